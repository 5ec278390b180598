/*
 * Runs a board page on which a car moves one square per tap along a 29-square snake-shaped track,
 * using up a daily move allowance. The page also lets the user trade gold for activity points and
 * activity for gold. The current square lives in carPosition and is saved under CAR_POSITION.
 * getCarLeftMargin and getCarTopMargin turn it into pixel margins, using step sizes measured from
 * the first runway square. A tap increments the square, saves it and calls runCarPosition, which
 * slides the car and then redraws its art, arrows and finished cells. The arrival reward follows:
 * activity through addActive, or random gold through receiveMoney on square 29.
 */
package com.pritania.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.toast.ToastUtil;
import com.lanrotro.utils.SPUtils;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.MiaoshaActivity;
import com.pritania.cache.car.SpCar;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.core.login.LoginActivity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.util.AnimationUtil;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.MediaPlayerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CarFragment extends BaseFragment {

    /**
     * Takes no arguments; initLayout rebuilds the page from the saved position and from the shared
     * score and activity stores.
     */
    public static CarFragment newInstance() {
        return new CarFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_car;
    }

    private List<String> marList = new ArrayList<>();

    /**
     * 保存汽车位置的键
     */
    private static String CAR_POSITION = "car_position";
    private static MediaPlayer mediaPlayerCar;
    @BindView(R.id.ll_refresh_ball)
    LinearLayout mIvRefreshBall;
    /**
     * 积分
     */
    @BindView(R.id.tv_score)
    TextView mTvScore;
    ConstraintLayout mLlShare;
    /**
     * 活跃度
     */
    @BindView(R.id.tv_active)
    TextView mTvActive;
    /**
     * Registered with BaseApplication in initLayout next to mTvActive, before updateActive is
     * called.
     */
    @BindView(R.id.tv_active_cat)
    TextView mTvActiveCat;
    /**
     * 汽车
     */
    @BindView(R.id.iv_free_car)
    ImageView ivCar;
    /**
     * 下方箭头
     */
    @BindView(R.id.iv_free_car_down)
    SVGAImageView ivCarDown;
    /**
     * 左方箭头
     */
    @BindView(R.id.iv_free_car_left)
    SVGAImageView ivCarLeft;
    /**
     * 右方箭头
     */
    @BindView(R.id.iv_free_car_right)
    SVGAImageView ivCarRight;

    @BindView(R.id.iv_free_car_active)
    SVGAImageView ivCarActive;


    /**
     * Pulsed once with scaleBoxOne when the reward animation in addActive reaches frame 90.
     */
    @BindView(R.id.cl_active_info)
    ConstraintLayout clActiveInfo;

    /**
     * Tips 1 to 3 belong to the three double-reward markers and get their text in
     * initShowActiveTip; tip 4 belongs to the money box. All four change visibility only through
     * setTvShowActiveTipGone.
     */
    @BindView(R.id.tv_show_active_tip1)
    TextView tvShowActiveTip1;
    @BindView(R.id.tv_show_active_tip2)
    TextView tvShowActiveTip2;
    @BindView(R.id.tv_show_active_tip3)
    TextView tvShowActiveTip3;
    @BindView(R.id.tv_show_active_tip4)
    TextView tvShowActiveTip4;

    /**
     * 活跃度动画的背景
     */
    @BindView(R.id.v_free_bg)
    View vFreeBg;
    /**
     * 活跃度奖励动画
     */
    @BindView(R.id.svga_free_active)
    SVGAImageView svgaFreeActive;
    /**
     * 前进按钮
     */
    @BindView(R.id.iv_free_go)
    ImageView ivGo;
    /**
     * 汽车移动目标
     */
    @BindView(R.id.iv_free_car_to)
    SVGAImageView ivCarTo;
    /**
     * Money box at the end of the board; it pulses when ads are enabled and toggles tip 4 through
     * the listener set in initTvShowActiveTipListener.
     */
    @BindView(R.id.cl_free_money)
    ConstraintLayout clMoney;
    /**
     * 页面点击事件
     */
    @OnClick({R.id.iv_free_go_choujiang, R.id.ll_refresh_ball, R.id.tv_score_exchange_active, R.id.tv_active_exchange_score,
            R.id.iv_free_go, R.id.iv_free_car_to, R.id.iv_free_car_right, R.id.iv_free_car_left, R.id.iv_free_car_down,
            R.id.iv_free_double_active1, R.id.iv_free_double_active2, R.id.iv_free_double_active3, R.id.cl_free_money})
    public void onViewClicked(View view) {
        // Taps that FastClickUtil reports as too fast for this view id are dropped before any
        // state changes, which keeps a double tap from spending two moves.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        // Passing 0 matches no tip, so every accepted tap on this page first closes whichever tip
        // bubble is open.
        setTvShowActiveTipGone(0);
        switch (view.getId()) {
            // Lottery entry: opens MiaoshaActivity without a login check.
            case R.id.iv_free_go_choujiang:
                toLinkPageNormal(MiaoshaActivity.class);
                break;
            case R.id.ll_current_active:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                }
                break;
            case R.id.iv_free_car_right:
            case R.id.iv_free_car_left:
            case R.id.iv_free_car_down:
            case R.id.iv_free_car_to:
            case R.id.iv_free_go:
                // The go button, the car and the three arrows share one move handler; a move needs
                // a logged-in user.
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }
                // SpCar holds the daily allowance; at 0 or below the tap only shows a toast and
                // the position is left untouched.
                int carTimes = SpCar.getCarTimes();
                if (carTimes < 1) {
                    ToastUtil.showAtCenter("今天次数用完了哦，明天再来吧~");
                    return;
                }
                // While playing, the square runs from 1 to 29. A tap on 29 gives 30, so the board
                // is first redrawn empty at square 0 and the car then moves from 0 to 1. For
                // example, 29 becomes 1, not 30.
                if (++carPosition >= 30) {
                    initCarStartPosition(0);
                    carPosition = 1;
                }

                // Saved before the animation starts, so leaving the page mid-move still restores
                // the new square in initLayout.
                SPUtils.put(CAR_POSITION, carPosition);
                runCarPosition(carPosition);
                // The allowance is spent after the move has started, on each tap that passed the
                // checks above.
                SpCar.reduceTimes();
                break;
            case R.id.tv_score_exchange_active:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }

                // The gold price of 10 activity rises with current activity: below 70 costs 1000,
                // below 120 costs 1500, below 170 costs 2000, below 220 costs 2500, and anything
                // higher costs 3000. For example, activity 130 costs 2000.
                int exchangeScore = 1000;
                if (SpActive.getActive() < 70) {
                    exchangeScore = 1000;
                } else if (SpActive.getActive() < 120) {
                    exchangeScore = 1500;
                } else if (SpActive.getActive() < 170) {
                    exchangeScore = 2000;
                } else if (SpActive.getActive() < 220) {
                    exchangeScore = 2500;
                } else {
                    exchangeScore = 3000;
                }
                // Without enough gold an information dialog appears whose callback does nothing,
                // and the handler stops.
                if (ScoreManager.getInstance().getScore() < exchangeScore) {
                    DialogUtil.showFreeDialog(getContext(), String.format("金币达到%d后才可兑换成活跃", exchangeScore), "知道了", new CallBack() {
                        @Override
                        public void call(Object data) {

                        }
                    });
                    return;
                }
                // Copied into an effectively final local so the dialog callback can capture it.
                int finalExchangeScore = exchangeScore;
                DialogUtil.showFreeDialog(getContext(), String.format("确定使用%d金币兑换10活跃吗", exchangeScore), "确认兑换", new CallBack() {
                    @Override
                    public void call(Object data) {
                        // Checked again on confirm, because gold can change between opening the
                        // dialog and pressing the button.
                        if (ScoreManager.getInstance().getScore() < finalExchangeScore) {
                            ToastUtil.show(String.format("金币达到%d后才可兑换成活跃度", finalExchangeScore));
                            return;
                        }

                        // The steps are chained through callbacks: the 10 activity is added only
                        // from consumeScore's callback, and the reward dialog is shown only from
                        // the activity callback.
                        ScoreModel.getInstance().consumeScore(getActivity(), "1", String.valueOf(finalExchangeScore), bean -> {
                            ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_SCORE_EXCHANGE, 10, true, bean1 -> {
                                DialogUtil.showActiveLoopDialog(getContext(), 10, true);
                            });
                        });
                    }
                });

                break;
            case R.id.tv_active_exchange_score:
                if (!SpUser.checkLogin()) {
                    showLoginDialog();
                    return;
                }

                // The activity price of 1000 gold rises with current gold: below 7000 costs 10,
                // below 8500 costs 15, below 9500 costs 30, and anything higher costs 50. For
                // example, 8000 gold costs 15 activity.
                int exchangeActive = 30;
                if (ScoreManager.getInstance().getScore() < 7000) {
                    exchangeActive = 10;
                } else if (ScoreManager.getInstance().getScore() < 8500) {
                    exchangeActive = 15;
                } else if (ScoreManager.getInstance().getScore() < 9500) {
                    exchangeActive = 30;
                } else {
                    exchangeActive = 50;
                }

                // With too little activity an information dialog with an empty callback appears,
                // and the handler stops.
                if (SpActive.getActive() < exchangeActive) {
                    DialogUtil.showFreeDialog(getContext(), String.format("活跃度达到%d后才可兑换成金币", exchangeActive), "知道了", new CallBack() {
                        @Override
                        public void call(Object data) {

                        }
                    });
                    return;
                }
                int finalExchangeActive = exchangeActive;
                DialogUtil.showFreeDialog(getContext(), String.format("确定使用%d活跃度兑换1000金币吗", exchangeActive), "确认兑换", new CallBack() {
                    @Override
                    public void call(Object data) {
                        // Re-checked on confirm, since activity may have changed while the dialog
                        // was open.
                        if (SpActive.getActive() < finalExchangeActive) {
                            ToastUtil.show(String.format("活跃度达到%d后才可兑换成金币", finalExchangeActive));
                            return;
                        }
                        // Activity is charged through addActiveCheckLogin with the exchange type
                        // and the flag false. The 1000 gold is added only in that call's callback,
                        // and the dialog shows the reward score that addScore passes back.
                        ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_SCORE_ACTIVE_EXCHANGE, finalExchangeActive, false, bean -> {
                            ScoreModel.getInstance().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4, "1000", ScoreModel.TYPE_SCORE_ACTIVE_EXCHANGE, bean1 -> {
                                DialogUtil.showLoopDialog((BaseActivity) getContext(), bean1.getRewardScore(), false);
                            });

                        });
                    }
                });

                break;
        }
    }

    /**
     * 汽车刷新的位置
     */
    private int carPosition;

    /**
     * 无畏车刷新位置
     *
     * @param item
     */
    private void initCarStartPosition(int item) {
        // The margin helpers multiply by the step sizes, so these are measured first. If the
        // runway is not laid out yet, they stay 0 and the car lands on ivCar's own margins.
        initMoveParameter();
        initRunwayFinish(item);
        // Parsing is asynchronous: the margins below are applied at once, while the looping idle
        // art appears on ivCarTo only when parsing completes. A parse error leaves whatever art
        // was there.
        new SVGAParser(getContext()).decodeFromAssets(getCarName(item), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                ivCarTo.setVideoItem(svgaVideoEntity);
                ivCarTo.setVisibility(View.VISIBLE);
                ivCarTo.setLoops(0);
                ivCarTo.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, frameKey -> {

        });

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCarTo.getLayoutParams();
        // Left-facing art is shifted right by moveRightAdd, 15 percent of a square's width; with a
        // 100 px square that is 15 px.
        if (getCarName(item).equals("carone_left.svga")) {
            layoutParams.setMargins(getCarLeftMargin(item) + moveRightAdd, getCarTopMargin(item), layoutParams.rightMargin, layoutParams.bottomMargin);
        } else {
            layoutParams.setMargins(getCarLeftMargin(item), getCarTopMargin(item), layoutParams.rightMargin, layoutParams.bottomMargin);
        }
        ivCarTo.setLayoutParams(layoutParams);
        // setArrowDirection only turns one arrow on, so all three are hidden first.
        setArrowGone();
        setArrowDirection(item);
    }

    /**
     * 无畏车运行移动
     *
     * @param item 位置
     */
    private void runCarPosition(final int item) {
        // Assumes the car stands on item - 1. That holds because each accepted tap advances
        // carPosition by exactly one, and the wrap restarts the car at 0 before moving it to 1.
        initMoveParameter();
        float moveLeft = 0f;
        float moveTop = 0f;
        // The slide is the margin difference between the previous square and the new one. With 100
        // px columns and 72 px rows, moving from 6 to 7 gives (0, 72), straight down, and moving
        // from 10 to 11 gives (-100, 0), to the left.
        if (item > 0) {
            moveLeft = getCarLeftMargin(item) - getCarLeftMargin(item - 1);
            moveTop = getCarTopMargin(item) - getCarTopMargin(item - 1);
        }
        // The arrows stay hidden for the whole slide and come back in onAnimationEnd.
        setArrowGone();
        // While sliding, the car shows the driving art from getRunCarName, which uses the same
        // facing rule as getCarName for this square.
        new SVGAParser(getContext()).decodeFromAssets(getRunCarName(item), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                ivCarTo.setVideoItem(svgaVideoEntity);
                ivCarTo.setVisibility(View.VISIBLE);
                ivCarTo.setLoops(0);
                ivCarTo.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, frameKey -> {

        });

        // A TranslateAnimation moves only the drawing, not the layout, and lasts 1000 ms; the real
        // margins are set in onAnimationEnd.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, moveLeft, 0, moveTop);
        translateAnimation.setDuration(1000);
        ivCarTo.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared before the margins change, so only the new layout
                // position is drawn.
                ivCarTo.clearAnimation();
                // The idle art for the new square replaces the driving art; once it loads,
                // mediaPlayerCar is released if one is held.
                new SVGAParser(getContext()).decodeFromAssets(getCarName(item), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        ivCarTo.setVideoItem(svgaVideoEntity);
                        ivCarTo.setVisibility(View.VISIBLE);
                        ivCarTo.setLoops(0);
                        ivCarTo.startAnimation();
                        if (mediaPlayerCar != null) {
                            mediaPlayerCar.release();
                            mediaPlayerCar = null;
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }, frameKey -> {

                });
                //设置金刚车的位置
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) ivCarTo.getLayoutParams();
                if (getCarName(item).equals("carone_left.svga")) {
                    layoutParams1.setMargins(getCarLeftMargin(item) + moveRightAdd, getCarTopMargin(item), layoutParams1.rightMargin, layoutParams1.bottomMargin);
                } else {
                    layoutParams1.setMargins(getCarLeftMargin(item), getCarTopMargin(item), layoutParams1.rightMargin, layoutParams1.bottomMargin);
                }
                ivCarTo.setLayoutParams(layoutParams1);

                // Shows the arrow toward the next square, or none on square 29.
                setArrowDirection(item);
                //把上一格跑道标记为完成，终点时领取奖励
                initRunwayFinishStep(item);
                // Square 29 calls receiveMoney for random gold and grants no activity; every other
                // square goes through addActive.
                if (item == 29) {
                    receiveMoney();
                } else {
                    addActive(item);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Fills ivRunways in board order once; the isEmpty check stops a second call from appending
     * another 29 views. The runway painters require exactly 29 entries, so this must run before
     * initCarStartPosition.
     */
    private void initRunway() {
        if (ivRunways.isEmpty()) {
            ivRunways.add(ivRunway1);
            ivRunways.add(ivRunway2);
            ivRunways.add(ivRunway3);
            ivRunways.add(ivRunway4);
            ivRunways.add(ivRunway5);
            ivRunways.add(ivRunway6);
            ivRunways.add(ivRunway7);
            ivRunways.add(ivRunway8);
            ivRunways.add(ivRunway9);
            ivRunways.add(ivRunway10);
            ivRunways.add(ivRunway11);
            ivRunways.add(ivRunway12);
            ivRunways.add(ivRunway13);
            ivRunways.add(ivRunway14);
            ivRunways.add(ivRunway15);
            ivRunways.add(ivRunway16);
            ivRunways.add(ivRunway17);
            ivRunways.add(ivRunway18);
            ivRunways.add(ivRunway19);
            ivRunways.add(ivRunway20);
            ivRunways.add(ivRunway21);
            ivRunways.add(ivRunway22);
            ivRunways.add(ivRunway23);
            ivRunways.add(ivRunway24);
            ivRunways.add(ivRunway25);
            ivRunways.add(ivRunway26);
            ivRunways.add(ivRunway27);
            ivRunways.add(ivRunway28);
            ivRunways.add(ivRunway29);
        }
    }

    /**
     * 跑道列表
     */
    private List<ImageView> ivRunways = new ArrayList<>();
    private Random random = new Random();
    /**
     * 四个方向间移动的格子距离
     * 上下移动
     * 左右移动
     */
    private int moveBottom = 0, moveRight = 0, moveRightAdd = 0;

    /**
     * Measured lazily from the first runway square and then cached. A row step is 90 percent of
     * the square's height and a column step is its full width; a 100 x 80 px square gives
     * moveRight 100, moveBottom 72 and moveRightAdd 15. Before layout, the sizes read as 0, so the
     * check retries on the next call.
     */
    private void initMoveParameter() {
        if (moveBottom == 0 || moveRight == 0) {
            moveBottom = (int) (ivRunway1.getHeight() * 0.9);
            moveRight = ivRunway1.getWidth();
            moveRightAdd = (int) (ivRunway1.getWidth() * 0.15d);
        }
    }

    /**
     * Each of the three double-reward markers and the money box toggles its own tip bubble;
     * OnFastClickListener receives the taps.
     */
    private void initTvShowActiveTipListener() {
        ivDoubleActive1.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                setTvShowActiveTipGone(1);
            }
        });
        ivDoubleActive2.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                setTvShowActiveTipGone(2);
            }
        });
        ivDoubleActive3.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                setTvShowActiveTipGone(3);
            }
        });
        clMoney.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                setTvShowActiveTipGone(4);
            }
        });
    }

    /**
     * Tips 1 to 3 share the same two-line coloured text, parsed from HTML.
     */
    private void initShowActiveTip() {
        tvShowActiveTip1.setText(Html.fromHtml("到达即可领取<br/><font color='#C94EE2'>双倍活跃度</font>奖励"));
        tvShowActiveTip2.setText(Html.fromHtml("到达即可领取<br/><font color='#C94EE2'>双倍活跃度</font>奖励"));
        tvShowActiveTip3.setText(Html.fromHtml("到达即可领取<br/><font color='#C94EE2'>双倍活跃度</font>奖励"));
    }

    /**
     * The tip with the given number becomes visible if it was hidden and hidden if it was visible,
     * and every other tip is hidden. With 0, all four are hidden; a second tap on marker 2 closes
     * tip 2.
     */
    private void setTvShowActiveTipGone(final int tip) {
        if (tvShowActiveTip1.getVisibility() == View.GONE && tip == 1) {
            tvShowActiveTip1.setVisibility(View.VISIBLE);
        } else {
            tvShowActiveTip1.setVisibility(View.GONE);
        }

        if (tvShowActiveTip2.getVisibility() == View.GONE && tip == 2) {
            tvShowActiveTip2.setVisibility(View.VISIBLE);
        } else {
            tvShowActiveTip2.setVisibility(View.GONE);
        }

        if (tvShowActiveTip3.getVisibility() == View.GONE && tip == 3) {
            tvShowActiveTip3.setVisibility(View.VISIBLE);
        } else {
            tvShowActiveTip3.setVisibility(View.GONE);
        }

        if (tvShowActiveTip4.getVisibility() == View.GONE && tip == 4) {
            tvShowActiveTip4.setVisibility(View.VISIBLE);
        } else {
            tvShowActiveTip4.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the arrow toward the next square along the snake: right on squares 1 to 4, 13 to 16
     * and 25 to 28, and left on 7 to 10 and 19 to 22. It shows down on the turning squares 0, 5,
     * 6, 11, 12, 17, 18, 23 and 24, and none on 29. It never hides the others, so callers call
     * setArrowGone first.
     */
    private void setArrowDirection(int item) {
        if (item == 29) {
            setArrowGone();
        } else if ((item >= 1 && item < 5) || (item >= 13 && item < 17) || item >= 25) {
            ivCarRight.setVisibility(View.VISIBLE);
        } else if ((item >= 7 && item < 11) || (item >= 19 && item < 23)) {
            ivCarLeft.setVisibility(View.VISIBLE);
        } else {
            ivCarDown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all three direction arrows, changing each one only when it is not already gone.
     */
    private void setArrowGone() {
        if (ivCarRight.getVisibility() != View.GONE) {
            ivCarRight.setVisibility(View.GONE);
        }
        if (ivCarLeft.getVisibility() != View.GONE) {
            ivCarLeft.setVisibility(View.GONE);
        }
        if (ivCarDown.getVisibility() != View.GONE) {
            ivCarDown.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化跑道完成，到指定位置为止
     *
     * @param item
     */
    private void initRunwayFinish(int item) {
        // Full repaint, used when the board is shown or restarted, whereas initRunwayFinishStep
        // marks a single cell after a move. Both do nothing until ivRunways holds all 29 squares.
        initDoubleActive(item);
        if (item > 0 && ivRunways.size() == 29) {
            // For a car on square item, cells 0 to item - 1 are marked finished with the reward
            // icon of their tier. Cell i carries the icon matching getActive for square i + 1:
            // cell 5 shows active1 (square 6, 1 point) and cell 6 shows active3 (square 7, 3
            // points).
            for (int i = 0; i < item; i++) {
                ivRunways.get(i).setBackgroundResource(R.mipmap.ic_free_finish);
                if (i <= 5) {
                    ivRunways.get(i).setImageResource(R.mipmap.ic_free_active1);
                } else if (i <= 11) {
                    ivRunways.get(i).setImageResource(R.mipmap.ic_free_active3);
                } else if (i <= 17) {
                    ivRunways.get(i).setImageResource(R.mipmap.ic_free_active5);
                } else if (i <= 23) {
                    ivRunways.get(i).setImageResource(R.mipmap.ic_free_active7);
                } else {
                    ivRunways.get(i).setImageResource(R.mipmap.ic_free_active9);
                }
            }
        } else if (item == 0 && ivRunways.size() == 29) {
            // At 0, all 29 cells are cleared back to their tier background, which undoes a
            // finished board when the position wraps.
            for (int i = 0; i < 29; i++) {
                ivRunways.get(i).setImageResource(R.color.transparent);
                if (i <= 5) {
                    ivRunways.get(i).setBackgroundResource(R.mipmap.ic_free_one);
                } else if (i <= 11) {
                    ivRunways.get(i).setBackgroundResource(R.mipmap.ic_free_two);
                } else if (i <= 17) {
                    ivRunways.get(i).setBackgroundResource(R.mipmap.ic_free_three);
                } else if (i <= 23) {
                    ivRunways.get(i).setBackgroundResource(R.mipmap.ic_free_four);
                } else {
                    ivRunways.get(i).setBackgroundResource(R.mipmap.ic_free_five);
                }
            }

        }

    }

    /**
     * 初始化双倍活跃次数领取状态
     *
     * @param item
     */
    private void initDoubleActive(int item) {
        // The three markers stand for the double rewards on squares 10, 16 and 22. Each marker
        // whose square has been reached is greyed and stops pulsing, and the rest get the scaleBox
        // pulse. The getAnimation null checks keep a running pulse from restarting. For example,
        // item 17 greys markers 1 and 2 and leaves 3 pulsing.
        if (item >= 22) {
            ivDoubleActive1.setBackgroundResource(R.mipmap.ic_free_double_active_gray);
            ivDoubleActive2.setBackgroundResource(R.mipmap.ic_free_double_active_gray);
            ivDoubleActive3.setBackgroundResource(R.mipmap.ic_free_double_active_gray);
            ivDoubleActive1.clearAnimation();
            ivDoubleActive2.clearAnimation();
            ivDoubleActive3.clearAnimation();
        } else if (item >= 16) {
            ivDoubleActive1.setBackgroundResource(R.mipmap.ic_free_double_active_gray);
            ivDoubleActive2.setBackgroundResource(R.mipmap.ic_free_double_active_gray);
            ivDoubleActive3.setBackgroundResource(R.mipmap.ic_free_double_active);
            ivDoubleActive1.clearAnimation();
            ivDoubleActive2.clearAnimation();
            if (ivDoubleActive3.getAnimation() == null) {
                ivDoubleActive3.setAnimation(AnimationUtil.scaleBox());
            }
        } else if (item >= 10) {
            ivDoubleActive1.setBackgroundResource(R.mipmap.ic_free_double_active_gray);
            ivDoubleActive2.setBackgroundResource(R.mipmap.ic_free_double_active);
            ivDoubleActive3.setBackgroundResource(R.mipmap.ic_free_double_active);
            ivDoubleActive1.clearAnimation();
            if (ivDoubleActive2.getAnimation() == null) {
                ivDoubleActive2.setAnimation(AnimationUtil.scaleBox());
            }
            if (ivDoubleActive3.getAnimation() == null) {
                ivDoubleActive3.setAnimation(AnimationUtil.scaleBox());
            }
        } else {
            ivDoubleActive1.setBackgroundResource(R.mipmap.ic_free_double_active);
            ivDoubleActive2.setBackgroundResource(R.mipmap.ic_free_double_active);
            ivDoubleActive3.setBackgroundResource(R.mipmap.ic_free_double_active);
            if (ivDoubleActive1.getAnimation() == null) {
                ivDoubleActive1.setAnimation(AnimationUtil.scaleBox());
            }
            if (ivDoubleActive2.getAnimation() == null) {
                ivDoubleActive2.setAnimation(AnimationUtil.scaleBox());
            }
            if (ivDoubleActive3.getAnimation() == null) {
                ivDoubleActive3.setAnimation(AnimationUtil.scaleBox());
            }
        }
    }

    /**
     * 自增位置时，初始化双倍活跃的跑道状态
     *
     * @param item
     */
    private void initDoubleActiveStep(int item) {
        // Single-step counterpart of initDoubleActive that greys only the marker of the square
        // just reached. Moves onto 10, 16 and 22 therefore end in the same state a full repaint
        // would give.
        if (item == 22) {
            ivDoubleActive3.setBackgroundResource(R.mipmap.ic_free_double_active_gray);
            ivDoubleActive3.clearAnimation();
        } else if (item == 16) {
            ivDoubleActive2.setBackgroundResource(R.mipmap.ic_free_double_active_gray);
            ivDoubleActive2.clearAnimation();
        } else if (item == 10) {
            ivDoubleActive1.setBackgroundResource(R.mipmap.ic_free_double_active_gray);
            ivDoubleActive1.clearAnimation();
        }
    }

    /**
     * 初始化跑道完成，到指定位置的前一个为止
     *
     * @param item
     */
    private void initRunwayFinishStep(int item) {
        initDoubleActiveStep(item);
        // Marks only cell item - 1, which belongs to the square just reached, using the same tier
        // icons as initRunwayFinish; for item 7, cell 6 gets active3.
        if (item > 0 && ivRunways.size() == 29) {
            int i = item - 1;
            ivRunways.get(i).setBackgroundResource(R.mipmap.ic_free_finish);
            if (i <= 5) {
                ivRunways.get(i).setImageResource(R.mipmap.ic_free_active1);
            } else if (i <= 11) {
                ivRunways.get(i).setImageResource(R.mipmap.ic_free_active3);
            } else if (i <= 17) {
                ivRunways.get(i).setImageResource(R.mipmap.ic_free_active5);
            } else if (i <= 23) {
                ivRunways.get(i).setImageResource(R.mipmap.ic_free_active7);
            } else {
                ivRunways.get(i).setImageResource(R.mipmap.ic_free_active9);
            }
        }
    }

    /**
     * 获取金刚车移动的左边距
     *
     * @param item
     * @return
     */
    private int getCarLeftMargin(int item) {
        // Returns ivCar's left margin plus a whole number of columns along the snake. Squares 1 to
        // 5 run through columns 0 to 4, 6 stays at 4, and 7 to 11 run back from 4 to 0, so the
        // rows alternate direction. Squares 13 and 25, and any index outside 0 to 29, fall to
        // default, which is column 0. For example, square 9 gives left + 2 * moveRight.
        int left = ((ConstraintLayout.LayoutParams) ivCar.getLayoutParams()).leftMargin;
        switch (item) {
            case 0:
            case 1:
            case 11:
            case 12:
            case 23:
            case 24:
            default:
                left += moveRight * 0;
                break;
            case 2:
            case 10:
            case 14:
            case 22:
            case 26:
                left += moveRight * 1;
                break;
            case 3:
            case 9:
            case 15:
            case 21:
            case 27:
                left += moveRight * 2;
                break;
            case 4:
            case 8:
            case 16:
            case 20:
            case 28:
                left += moveRight * 3;
                break;
            case 5:
            case 7:
            case 19:
            case 17:
            case 18:
            case 6:
            case 29:
                left += moveRight * 4;
                break;
        }
        return left;
    }


    /**
     * 获取汽车移动的上边距
     *
     * @param item
     * @return
     */
    private int getCarTopMargin(int item) {
        // Returns ivCar's top margin plus a number of moveBottom steps. Squares on a horizontal
        // run share one row (1 to 5 on row 1, 7 to 11 on row 3, up to 25 to 29 on row 9). The
        // turning squares 6, 12, 18 and 24 sit on the even rows between them. Square 0 and
        // unlisted values keep ivCar's own top margin. For example, square 14 with 72 px rows
        // gives top + 360.
        int top = ((ConstraintLayout.LayoutParams) ivCar.getLayoutParams()).topMargin;
        switch (item) {
            case 0:
            default:
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                top += moveBottom * 1;
                break;
            case 6:
                top += moveBottom * 2;
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                top += moveBottom * 3;
                break;
            case 12:
                top += moveBottom * 4;
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                top += moveBottom * 5;
                break;
            case 18:
                top += moveBottom * 6;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                top += moveBottom * 7;
                break;
            case 24:
                top += moveBottom * 8;
                break;
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                top += moveBottom * 9;
                break;
        }
        return top;
    }

    /**
     * Opens LoginActivity rather than a dialog; the lambda passed to start posts a
     * LoginStatusEvent through EventBusHelper when LoginActivity invokes it.
     */
    private void showLoginDialog() {
        LoginActivity.start(getActivity(), () -> EventBusHelper.post(new LoginStatusEvent()));
    }

    /**
     * The score and activity views are registered with BaseApplication before updateScore and
     * updateActive are called.
     */
    @Override
    protected void initLayout() {
        BaseApplication.setFreeTakeScoreTv(mTvScore);
        BaseApplication.updateScore();
        BaseApplication.setTvActiveFreeTake(mTvActive);
        BaseApplication.setTvActiveCat(mTvActiveCat);
        BaseApplication.updateActive();
        initShowActiveTip();
        // Must come before initCarStartPosition, because the runway painters skip their work
        // unless all 29 squares are listed.
        initRunway();
        initTvShowActiveTipListener();
        // Restores the saved square, or 0 on first use. A board that finished on 29 is restored at
        // 29 and wraps on the next tap.
        carPosition = (int) SPUtils.get(CAR_POSITION, 0);
        initCarStartPosition(carPosition);
        
        // With ads disabled, the refresh ball is made invisible but keeps its space; otherwise it
        // and the money box pulse.
        if (!AdConfig.OPEN_AD) {
            mIvRefreshBall.setVisibility(View.INVISIBLE);
        } else {
            mIvRefreshBall.setAnimation(AnimationUtil.scaleBox());
            clMoney.setAnimation(AnimationUtil.scaleBox());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If initLayout ran before layout, every step was 0 and the car sat at ivCar's own
        // margins. Redraw once the sizes are known, after the next layout pass.
        if (moveBottom == 0 || moveRight == 0) {
            ivRunway1.post(() -> initCarStartPosition(carPosition));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @BindView(R.id.iv_free_double_active1)
    ImageView ivDoubleActive1;
    @BindView(R.id.iv_free_double_active2)
    ImageView ivDoubleActive2;
    @BindView(R.id.iv_free_double_active3)
    ImageView ivDoubleActive3;
    @BindView(R.id.iv_free_one_1)
    ImageView ivRunway1;
    @BindView(R.id.iv_free_one_2)
    ImageView ivRunway2;
    @BindView(R.id.iv_free_one_3)
    ImageView ivRunway3;
    @BindView(R.id.iv_free_one_4)
    ImageView ivRunway4;
    @BindView(R.id.iv_free_one_5)
    ImageView ivRunway5;
    @BindView(R.id.iv_free_one_6)
    ImageView ivRunway6;
    @BindView(R.id.iv_free_two_1)
    ImageView ivRunway7;
    @BindView(R.id.iv_free_two_2)
    ImageView ivRunway8;
    @BindView(R.id.iv_free_two_3)
    ImageView ivRunway9;
    @BindView(R.id.iv_free_two_4)
    ImageView ivRunway10;
    @BindView(R.id.iv_free_two_5)
    ImageView ivRunway11;
    @BindView(R.id.iv_free_two_6)
    ImageView ivRunway12;
    @BindView(R.id.iv_free_three_1)
    ImageView ivRunway13;
    @BindView(R.id.iv_free_three_2)
    ImageView ivRunway14;
    @BindView(R.id.iv_free_three_3)
    ImageView ivRunway15;
    @BindView(R.id.iv_free_three_4)
    ImageView ivRunway16;
    @BindView(R.id.iv_free_three_5)
    ImageView ivRunway17;
    @BindView(R.id.iv_free_three_6)
    ImageView ivRunway18;
    @BindView(R.id.iv_free_four_1)
    ImageView ivRunway19;
    @BindView(R.id.iv_free_four_2)
    ImageView ivRunway20;
    @BindView(R.id.iv_free_four_3)
    ImageView ivRunway21;
    @BindView(R.id.iv_free_four_4)
    ImageView ivRunway22;
    @BindView(R.id.iv_free_four_5)
    ImageView ivRunway23;
    @BindView(R.id.iv_free_four_6)
    ImageView ivRunway24;
    @BindView(R.id.iv_free_five_1)
    ImageView ivRunway25;
    @BindView(R.id.iv_free_five_2)
    ImageView ivRunway26;
    @BindView(R.id.iv_free_five_3)
    ImageView ivRunway27;
    @BindView(R.id.iv_free_five_4)
    ImageView ivRunway28;
    @BindView(R.id.iv_free_five_5)
    ImageView ivRunway29;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Scales by densityDpi / 160, the baseline density; at 480 dpi, 10 dp becomes 30 px.
     */
    public float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }


    /**
     * Inverse of convertDpToPixel: at 480 dpi, 30 px becomes 10 dp.
     */
    public float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Image shown inside the reward animation. Only getActive overwrites it, so it matches the
     * last square passed there, or ic_active_one before any call.
     */
    private int svgaActive = R.mipmap.ic_active_one;

    /**
     * Runs on a worker thread because Glide's submit().get() blocks until the bitmap is decoded.
     * The credit is granted from onStep; a failed load shows no animation and credits it directly.
     */
    public void addActive(final int position) {
        new Thread(() -> {
            try {
                // Called first for its side effect: it sets svgaActive, which the Glide load on
                // the next lines reads.
                getActive(position);
                RequestOptions requestOptions = new RequestOptions().override(100, 100).fitCenter();
                // The icon is decoded at a 100 x 100 px override, fitted to centre.
                Bitmap bitmap = Glide.with(getContext()).asBitmap().load(svgaActive).apply(requestOptions).submit().get();
                // SVGA parsing and the view changes run back on the main thread. On a parse error
                // nothing is shown and no activity is credited.
                ThreadHelper.runOnUiThread(() -> new SVGAParser(getContext()).decodeFromAssets("free_active.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // The bitmap replaces the image under the key picnum inside
                        // free_active.svga, so one animation file serves every reward amount.
                        dynamicEntity.setDynamicImage(bitmap, "picnum");
                        SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                        svgaFreeActive.setImageDrawable(svgaDrawable);
                        vFreeBg.setVisibility(View.VISIBLE);
                        svgaFreeActive.setVisibility(View.VISIBLE);
                        // Played once over the visible background view; onFinished hides both and
                        // re-arms the two one-shot flags.
                        svgaFreeActive.setLoops(1);
                        svgaFreeActive.startAnimation();
                        svgaFreeActive.setCallback(new SVGACallback() {
                            @Override
                            public void onFinished() {
                                svgaFreeActive.setVisibility(View.GONE);
                                vFreeBg.setVisibility(View.GONE);
                                runOne = true;
                                runScaleBox = true;
                            }

                            @Override
                            public void onRepeat() {
                            }

                            @Override
                            public void onPause() {
                            }

                            @Override
                            public void onStep(int i, double v) {
                                // onStep reports the frame index: sounds at frames 10 and 68, the
                                // info panel pulse at 90, and the credit at 105. The flags make
                                // the last two fire at most once per playback.
                                if (i == 10) {
                                    MediaPlayerUtil.playMusic(getContext(), R.raw.get_prize3);
                                }
                                if (i == 68) {
                                    MediaPlayerUtil.playMusic(getContext(), R.raw.get_prize);
                                }
                                if (i == 90 && runScaleBox) {
                                    runScaleBox = false;
                                    clActiveInfo.startAnimation(AnimationUtil.scaleBoxOne());
                                }
                                if (i == 105 && runOne) {
                                    runOne = false;
                                    // Credits getActive(position) points, for example 6 on square
                                    // 10, and plays a further sound from the callback.
                                    ActiveModel.getInstance().addActiveCheckLogin(getActivity(), ActiveModel.TYPE_ACTIVE_MINE_VIDEO, getActive(position), true, bean -> MediaPlayerUtil.playMusic(getContext(), R.raw.get_prize2));
                                }
                            }
                        });
                    }

                    @Override
                    public void onError() {
                    }
                }, frameKey -> {}));
            } catch (Exception e) {
                // No animation, but the arrival is still credited while the page is attached.
                Activity activity = getActivity();
                if (activity != null) {
                    ThreadHelper.runOnUiThread(() -> ActiveModel.getInstance().addActiveCheckLogin(activity, ActiveModel.TYPE_ACTIVE_MINE_VIDEO, getActive(position), true, bean -> {}));
                }
            }
        }).start();
    }

    /**
     * One-shot guards for frames 105 and 90 of the reward animation; each is set false when used
     * and true again in onFinished.
     */
    boolean runOne = true;
    boolean runScaleBox = true;

    /**
     * Returns the activity for arriving at position and sets svgaActive to its icon. The tiers
     * give 1 up to square 6, 3 up to 12, 5 up to 18, 7 up to 24 and 9 up to 28. Squares 10, 16 and
     * 22 pay double their tier: 6, 10 and 14. Square 29 and above return 0, since runCarPosition
     * pays gold there instead.
     */
    private int getActive(final int position) {
        if (position == 10 || position == 16 || position == 22) {
            if (position == 10) {
                svgaActive = R.mipmap.ic_active_six;
                return 6;
            } else if (position == 16) {
                svgaActive = R.mipmap.ic_active_ten;
                return 10;
            } else {
                svgaActive = R.mipmap.ic_active_fourteen;
                return 14;
            }
        }
        if (position <= 6) {
            svgaActive = R.mipmap.ic_active_one;
            return 1;
        } else if (position <= 12) {
            svgaActive = R.mipmap.ic_active_three;
            return 3;
        } else if (position <= 18) {
            svgaActive = R.mipmap.ic_active_five;
            return 5;
        } else if (position <= 24) {
            svgaActive = R.mipmap.ic_active_seven;
            return 7;
        } else if (position <= 28) {
            svgaActive = R.mipmap.ic_active_nine;
            return 9;
        } else {
            svgaActive = R.mipmap.ic_active_one;
            return 0;
        }
    }

    /**
     * Left-facing idle art is used for squares 6 to 11 and 18 to 23, the leftward runs plus the
     * turning squares leading into them; every other square faces right.
     */
    private String getCarName(int item) {
        if (item > 5 && (item < 12 || item > 17) && item < 24) {
            return "carone_left.svga";
        } else {
            return "carone.svga";
        }
    }

    /**
     * Driving art, chosen with the same facing rule as getCarName.
     */
    private String getRunCarName(int item) {
        if (item > 5 && (item < 12 || item > 17) && item < 24) {
            return "cartwo_left.svga";
        } else {
            return "cartwo.svga";
        }
    }

    /**
     * The money box at the end of the board pays random gold.
     */
    private void receiveMoney() {
        // The amount returned by addRandomScore is the value the dialog displays.
        double score = ScoreManager.getInstance().addRandomScore(getActivity());
        DialogUtil.showLoopDialog(getActivity(), score, false);
    }


}
