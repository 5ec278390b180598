package com.pritania.model;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrotro.cache.active.SpActive;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseApplication;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ActiveBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.Callable;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Active changes on the server, for signed-in users only.
 */
public class ActiveModel {

    /**
     * Active earned on the car board.
     */
    public static final int TYPE_ACTIVE_MINE_VIDEO = 1;
    /**
     * Active bought with gold.
     */
    public static final int TYPE_ACTIVE_SCORE_EXCHANGE = 2;
    /**
     * Active spent on gold.
     */
    public static final int TYPE_SCORE_ACTIVE_EXCHANGE = 3;
    /**
     * Active spent on a ranking try.
     */
    public static final int TYPE_ACTIVE_RANKING = 4;

    private static final ActiveModel _instance = new ActiveModel();

    public static ActiveModel getInstance() {
        return _instance;
    }

    /**
     * Signed out, opens sign-in and changes nothing. Otherwise adds (add true) or spends active; the
     * server refuses to spend more than the user has. The new total is saved to SpActive and shown
     * before callable runs.
     */
    public void addActiveCheckLogin(Activity activity, int type, int active, boolean add, Callable<ActiveBean> callable) {
        if (!SpUser.checkLogin()) {
            LoginActivity.start(activity, null);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("active", String.valueOf(active));
        map.put("add", String.valueOf(add));
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        MyHttpUtil.postWithToken("active/add", map).execute(new ClassCallBack<Result<ActiveBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show("网络异常，请稍候重试");
            }

            @Override
            public void onResponse(Result<ActiveBean> result, int id) {
                loadingDialog.cancel();
                if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                    SpActive.saveActive(result.getResultBody().getActive());
                    BaseApplication.updateActive();
                    callable.call(result.getResultBody());
                } else if (result != null && !TextUtils.isEmpty(result.getResultMsg())) {
                    ToastUtil.show(result.getResultMsg());
                } else {
                    ToastUtil.show("获取失败，请稍后再试哦~");
                }
            }
        });
    }
}
