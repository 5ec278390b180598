/*
 * Runs a spin game with a daily play limit. The start button begins an endless one-second rotation
 * of an image. Stopping it, by the button or by tapping the game area, pays a random score only if
 * the turn stops near its starting angle. Each start writes the new play count to shared
 * preferences under a per-user, per-day key. After every start or stop, initGameBirdNum() reloads
 * that count to refresh the remaining-plays text and the button label, and gameState decides
 * whether a button tap starts or stops the spin.
 */
package com.pritania.fragment;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotro.utils.SPUtils;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.util.DateUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;

import java.util.Date;

public class GameBirdFragment extends BaseFragment {

    @BindView(R.id.btn_game_bird_start)
    Button mBtnGameBirdStart;
    @BindView(R.id.tv_game_bird_num)
    TextView mTvGameBirdNum;
    @BindView(R.id.iv_game_bird_2)
    ImageView mIvGameBird2;
    /**
     * Computed once when the fragment is created, so the key stays the same for the fragment's
     * whole life.
     */
    private String today = DateUtil.format("yyyyMMdd", new Date());
    // Play count is stored per user and per day
    private String key = "game_bird_time" + SpUser.getUserInfo().getId() + today;
    private float animatedFraction = 0;
    private ObjectAnimator mObjectAnimator;
    private int times = 0;
    /**
     * Daily cap; with times read as 3, the label shows 5 − 3 = 2 plays left.
     */
    private int timeMax = 5;
    private boolean gameState = false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_game_bird;
    }

    @Override
    protected void initLayout() {
        initGameBirdNum(gameState);
    }


    @OnClick({R.id.btn_game_bird_start, R.id.cy_game_bird})
    public void onViewClick(View view) {
        // Repeated taps on the same view in quick succession are ignored.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_game_bird_start:
                if (gameState) {
                    mObjectAnimator.pause();
                    animatedFraction = mObjectAnimator.getAnimatedFraction();
                    getReward(animatedFraction);
                    gameState = false;
                    initGameBirdNum(gameState);
                } else {
                    // times was loaded by the last initGameBirdNum() call, so it reflects the
                    // stored count.
                    if (times < timeMax) {
                        // Builds a fresh animator each round; the start() call below is what sets
                        // it turning.
                        startRotateAnimation(mIvGameBird2);
                        animatedFraction = mObjectAnimator.getAnimatedFraction();
                        mObjectAnimator.start();
                        // The incremented count is stored as the round begins, so a started round
                        // counts even if it is never stopped.
                        SPUtils.put(key, times + 1);
                        gameState = true;
                        initGameBirdNum(gameState);
                    } else {
                        DialogUtil.showFreeDialog(getContext(), "今天剩余游戏次数为0，明天再来哦~", "知道了", null);
                    }
                }
                break;
            case R.id.cy_game_bird:
                // Tapping the game area only stops a running spin; while the game is idle it does
                // nothing.
                if (gameState) {
                    mObjectAnimator.pause();
                    animatedFraction = mObjectAnimator.getAnimatedFraction();
                    getReward(animatedFraction);
                    gameState = false;
                    initGameBirdNum(gameState);
                }
                break;
        }
    }

    /**
     * Only configures the animator: 0 to 360 degrees over 1000 ms, linear, repeating without end.
     * The caller must still call start().
     */
    public void startRotateAnimation(View view) {
        mObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        mObjectAnimator.setDuration(1000);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    @Override
    public void onDestroyView() {
        // A spin left running would keep turning the old view after it is gone.
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
        super.onDestroyView();
    }

    private void getReward(float animatedFraction) {
        // The fraction is the position within the current turn, and with a linear spin it maps
        // straight to an angle. The winning window is therefore within 0.02 × 360 = 7.2 degrees of
        // the start: for example, 0.99 (356.4°) wins and 0.5 (180°) does not.
        if (animatedFraction < 0.02 || animatedFraction > 0.98) {
            double score = ScoreManager.getInstance().addRandomScore(getActivity());
            DialogUtil.showLoopDialog(getActivity(), score, false);
        } else {
            DialogUtil.showFreeDialog(getContext(), "亲,继续努力哈,只要重合就有奖励哦!~", "知道了", null);
        }
    }

    private void initGameBirdNum(boolean gameButton) {
        // Reads the int stored by the start path, defaulting to 0 when no play is recorded under
        // today's key.
        times = (int) SPUtils.get(key, 0);
        // A count at or above the cap shows zero plays left instead of a negative number.
        if (times < timeMax) {
            mTvGameBirdNum.setText("今天剩余次数" + (timeMax - times) + "次");
        } else {
            mTvGameBirdNum.setText("今天剩余次数0次");
        }
        if (gameButton) {
            mBtnGameBirdStart.setText("停止");
        } else {
            mBtnGameBirdStart.setText("开始");
        }
    }
}
