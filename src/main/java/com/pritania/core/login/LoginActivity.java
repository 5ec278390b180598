/*
 * Signs the user in by phone number. start stores an optional callback in a static field and opens
 * the screen, and the login button posts the trimmed number. A good answer saves the user, gold
 * and active, refreshes their display, runs the stored callback once and closes the screen. Every
 * failure shows a toast and leaves the screen open for another try.
 */
package com.pritania.core.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.cache.user.UserInfoEntity;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Sign-in by phone number. The server answers the user with their gold and active, which are saved
 * before the caller's callback runs and the screen closes.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Static so the callback outlives the call to start until the answer arrives. Only one can be
     * pending: a second start replaces the first.
     */
    private static Runnable pendingCallBack;

    @BindView(R.id.et_login_phone)
    EditText etPhone;

    /**
     * callBack runs once the user has signed in; it may be null.
     */
    public static void start(Activity activity, Runnable callBack) {
        pendingCallBack = callBack;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initLayout() {
    }

    @OnClick(R.id.btn_login)
    void onLoginClicked() {
        String phone = etPhone.getText().toString().trim();
        // An empty or all-space number stops here and sends no request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        MyHttpUtil.postWithToken("user/login", map).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("登录失败，请稍后再试哦~");
            }

            @Override
            public void onResponse(Result<LoginBean> result, int id) {
                // Success needs resultCode 1 and a body. Otherwise the server's message is shown
                // when it has one, else the default failure text.
                if (result == null || result.getResultCode() != 1 || result.getResultBody() == null) {
                    ToastUtil.show(result != null && !TextUtils.isEmpty(result.getResultMsg()) ? result.getResultMsg() : "登录失败，请稍后再试哦~");
                    return;
                }
                LoginBean bean = result.getResultBody();
                SpUser.saveUserInfo(bean.user);
                SpScore.saveScore(bean.score);
                SpActive.saveActive(bean.active);
                BaseApplication.updateScore();
                BaseApplication.updateActive();
                // The field is cleared before the callback runs. So it fires at most once, and a
                // start made inside the callback keeps its own new callback. finish then closes
                // the screen whatever the callback did.
                Runnable callBack = pendingCallBack;
                pendingCallBack = null;
                if (callBack != null) {
                    callBack.run();
                }
                finish();
            }
        });
    }

    /**
     * Body of the login answer. Gson fills it by the field names user, score and active.
     */
    static class LoginBean {
        UserInfoEntity user;
        double score;
        int active;
    }
}
