package com.pritania.model;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrotro.cache.score.SpScore;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseApplication;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ScoreBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.Callable;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Gold changes on the server. Each answer carries the new total, which is saved to SpScore and
 * shown before the caller is called back.
 */
public class ScoreModel {

    /**
     * Integral activity of the board and game rewards.
     */
    public static final String ID_ADD_SCORE_4 = "4";
    /**
     * Gold won at random.
     */
    public static final int TYPE_SCORE_1 = 1;
    /**
     * Gold bought with active.
     */
    public static final int TYPE_SCORE_ACTIVE_EXCHANGE = 2;

    private static final ScoreModel _instance = new ScoreModel();

    public static ScoreModel getInstance() {
        return _instance;
    }

    public interface AddScoreListener {
        void onSuccess(ScoreBean bean);
    }

    /**
     * Adds score gold of the given type; listener may be null.
     */
    public void addScore(Activity activity, String integralActivityId, String score, int type, AddScoreListener listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", integralActivityId);
        map.put("score", score);
        map.put("type", String.valueOf(type));
        post(activity, "score/add", map, bean -> {
            if (listener != null) {
                listener.onSuccess(bean);
            }
        });
    }

    /**
     * Spends score gold; the server refuses when the user has less.
     */
    public void consumeScore(Activity activity, String type, String score, Callable<ScoreBean> callable) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("score", score);
        post(activity, "score/consume", map, callable);
    }

    private void post(Activity activity, String path, HashMap<String, String> map, Callable<ScoreBean> callable) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        MyHttpUtil.postWithToken(path, map).execute(new ClassCallBack<Result<ScoreBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show("网络异常，请稍候重试");
            }

            @Override
            public void onResponse(Result<ScoreBean> result, int id) {
                loadingDialog.cancel();
                if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                    SpScore.saveScore(result.getResultBody().getScore());
                    BaseApplication.updateScore();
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
