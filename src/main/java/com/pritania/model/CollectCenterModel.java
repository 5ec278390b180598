/*
 * Adds or removes a favourite for an item id (pid) while a LoadingDialog from the given Context is
 * on screen. getCollectState calls app/cancelCollect when collect is true and app/addCollect
 * otherwise, and both requests send only the pid. On resultCode 1 the callback receives "success"
 * and HttpConfig.deleteCache runs. Any other outcome is toasted, and the callback is not invoked.
 */
package com.pritania.model;

import android.content.Context;
import android.text.TextUtils;

import com.lanrotro.http.ClassCallBack;
import com.lanrotro.toast.ToastUtil;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.HttpConfig;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.Callable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 收藏中心
 */
public class CollectCenterModel {
    private static volatile CollectCenterModel _instance;

    public static CollectCenterModel getInstance() {
        if (_instance == null) {
            synchronized (CollectCenterModel.class) {
                _instance = new CollectCenterModel();
            }
        }
        return _instance;
    }

    /**
     * 收藏或取消收藏（collect 为 true 时取消收藏）
     */
    public void getCollectState(Context context, int pid, Boolean collect, Callable callBack) {
        Map<String, String> map = new HashMap<>();

        // The dialog is cancelled as the first step of every handler below, so it stays up until
        // the server answers or the request fails.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        map.put("pid", String.valueOf(pid));

        // collect is a boxed Boolean, so passing null throws NullPointerException here when it is
        // unboxed.
        if (collect) {
            MyHttpUtil.postWithToken("app/cancelCollect", map)
                    .execute(new ClassCallBack<Result<String>>() {
                        @Override
                        public void onError(Call call, Exception e, int p) {
                            loadingDialog.cancel();
                            ToastUtil.show("取消收藏失败，请稍后再试哦~");
                        }

                        @Override
                        public void onResponse(Result<String> result, int p) {
                            loadingDialog.cancel();
                            // Only resultCode 1 counts as success, and the body is ignored; the
                            // caller is notified before deleteCache runs.
                            if (result != null && result.getResultCode() == 1) {
                                if (callBack != null) {
                                    callBack.call("success");
                                }
                                HttpConfig.deleteCache();
                            } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                                ToastUtil.show(result.getResultMsg());
                            } else {
                                ToastUtil.show("取消收藏失败，请稍后再试哦~");
                            }
                        }
                    });
        } else {
            MyHttpUtil.postWithToken("app/addCollect", map)
                    .execute(new ClassCallBack<Result<String>>() {
                        @Override
                        public void onError(Call call, Exception e, int p) {
                            loadingDialog.cancel();
                            ToastUtil.show("收藏失败，请稍后再试哦~");
                        }

                        @Override
                        public void onResponse(Result<String> result, int p) {
                            // Only this branch wraps its handling in try/catch, so an exception
                            // from the callback or deleteCache is printed and not rethrown.
                            try {
                                loadingDialog.cancel();
                                if (result != null && result.getResultCode() == 1) {
                                    if (callBack != null) {
                                        callBack.call("success");
                                    }
                                    HttpConfig.deleteCache();
                                } else {
                                    ToastUtil.show("收藏失败，请稍后再试哦~");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

}
