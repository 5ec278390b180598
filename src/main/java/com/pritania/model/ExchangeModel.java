/*
 * Loads the user's exchanges from the server and reports them through a CommonCallBack. Success
 * gives the parsed body. Any failure calls onError, after a server message, if there is one, has
 * been shown as a toast. A loading dialog is built on every call but shown only when asked.
 */
package com.pritania.model;

import android.content.Context;
import android.text.TextUtils;

import com.lanrotro.toast.ToastUtil;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyExchangeBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CommonCallBack;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The user's exchanges.
 */
public class ExchangeModel {
    private static final ExchangeModel _instance = new ExchangeModel();

    public static ExchangeModel getInstance() {
        return _instance;
    }

    /**
     * 获取兑换记录; showLoading shows the loading dialog while the request runs.
     */
    public void getExchangeList(Context context, boolean showLoading, CommonCallBack<MyExchangeBean> callBack) {
        // The dialog is created even when it stays hidden, so both answers can cancel it without
        // checking showLoading.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        if (showLoading) {
            loadingDialog.show();
        }
        MyHttpUtil.postWithToken("exchange/getExchangeList", new HashMap<>())
                .execute(new ClassCallBack<Result<MyExchangeBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int p) {
                        loadingDialog.cancel();
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Result<MyExchangeBean> result, int p) {
                        loadingDialog.cancel();
                        // Success needs resultCode 1 and a body. A body whose list is null still
                        // counts as success, so onCallBack may get a bean with a null list.
                        if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                            callBack.onCallBack(result.getResultBody());
                        } else {
                            // A network error shows no toast here; only a server answer that
                            // carries a message does.
                            if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            }
                            callBack.onError();
                        }
                    }
                });
    }
}
