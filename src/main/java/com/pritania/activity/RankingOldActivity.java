/*
 * Shows one ranking round for an exchange item and lets the user climb it. getRankInfo loads the
 * standings, fills the top three slots, the rest of the list and the user's own row, stores
 * status, takeCount and limit, and starts a one-second countdown on mHandler. Clicks read those
 * fields to choose a path: each path plays a rewarded video, then calls addRank or useRushCard,
 * whose responses redraw the same views. When the countdown reaches zero or the server reports
 * status 2 or 3, freshFinshStatus hides the climbing controls; status 2 also claims the reward and
 * shows a result dialog.
 */
package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.config.AdConfigManager;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.RankingListOldAdapter;
import com.pritania.cache.notice.SpNotice;
import com.pritania.config.ConfigManager;
import com.pritania.dialog.RankingRemindOldDialog;
import com.pritania.entity.ActiveBean;
import com.pritania.entity.NewRankingOldBean;
import com.pritania.entity.RankingOldResultBean;
import com.pritania.entity.RushCardOldBean;
import com.pritania.model.ActiveModel;
import com.pritania.model.RankingOldModel;
import com.pritania.plugs.Callable;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.AESUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.log.KLog;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RankingOldActivity extends BaseActivity {


    /**
     * Intent extra keys that start writes and initLayout reads back.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_PRODUCT_NAME = "key_product_name";
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_third_name)
    TextView tvThirdName;
    @BindView(R.id.tv_first_count)
    TextView tvFirstCount;
    @BindView(R.id.tv_second_count)
    TextView tvSecondCount;
    @BindView(R.id.tv_third_count)
    TextView tvThirdCount;
    /**
     * Filled once in initLayout with seven lines and handed to the marquee.
     */
    private List<String> marList = new ArrayList<>();
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_first_white)
    ImageView mFirstIcon;
    @BindView(R.id.iv_second_white)
    ImageView mSecondIcon;
    @BindView(R.id.iv_third_white)
    ImageView mThirdIcon;

    @BindView(R.id.tv_exchange_good_name)
    TextView mExchangeName;

    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;

    @BindView(R.id.iv_my_rank_icon)
    ImageView ivMyIcon;
    @BindView(R.id.tv_my_rank_num)
    TextView tvMyNum;
    @BindView(R.id.tv_my_rank_count)
    TextView tvMyCount;
    @BindView(R.id.tv_ranking_take_count)
    TextView tvRankTakeCount;
    @BindView(R.id.tv_rank_alert_time)
    TextView tvRankTime;

    @BindView(R.id.cl_rank_rush)
    ConstraintLayout clRankRush;
    @BindView(R.id.tv_rush_num)
    TextView tvRushNum;

    @BindView(R.id.tv_onclick_rush)
    TextView tvOnclickRush;

    @BindView(R.id.tv_onclick_help)
    TextView tvOnclickHelp;

    @BindView(R.id.rl_bottom_rush)
    RelativeLayout rlBottomRush;

    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    @BindView(R.id.sc_rank_body)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Receives only the entries from fourth place onward; the first three go to the fixed
     * top-three views.
     */
    private RankingListOldAdapter rankingListAdapter;

    /**
     * Round status from the latest getRankInfo response; nothing else writes it. Values 2 and 3
     * mean the round is over, and both click cases on the rank cards return early for them.
     */
    private int status;

    /**
     * The countdown message most recently created; its arg1 holds the remaining seconds. It is
     * null until getRankInfo sees a running round, and the rush card click, addRank and
     * useRushCard read 0 in that case.
     */
    private Message mMessage;
    /**
     * Non-null only while the server reports an available sprint card; getRushCard clears it
     * before each fetch.
     */
    private RushCardOldBean mRushCardBean = null;
    String mProductName;
    /**
     * Free climbs left in this round, from the server. freshFinshStatus sets it to -1.
     */
    int takeCount = 0;
    /**
     * Compared with 20: below it, a climb can still be bought with one activity point once
     * takeCount is used up.
     */
    int limit = 0;

    /**
     * Sprint card id sent by useRushCard; set only when getRushCard finds a card.
     */
    int cardId = 0;
    /**
     * -1 when the intent has no KEY_ID, which makes initLayout show a toast and finish.
     */
    private int mId = -1;
    /**
     * Countdown ticker: each message's arg1 is the remaining seconds. handleMessage shows the
     * value, then reposts a copy one second lower after 1000 ms until the copy would reach zero.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the view field is null, no further tick is posted and the countdown stops.
            if (tvRankTime == null) {
                return;
            }
            // Splits seconds into h:m:s. Example: 3725 gives 3725/3600 = 1, 3725%3600 = 125,
            // 125/60 = 2 and 125%60 = 5, so the text is 01:02:05.
            tvRankTime.setText(String.format("%02d:%02d:%02d", msg.arg1 / 3600, (msg.arg1) % 3600 / 60, (msg.arg1) % 3600 % 60));
            // msg is still being dispatched and is recycled after handleMessage returns, so the
            // next tick needs a new message from this handler.
            mMessage = obtainMessage();
            --msg.arg1;
            mMessage.arg1 = msg.arg1;
            // At zero the ticker shows 00:00:00 and switches to the finished layout. It then
            // refetches the ranking so the server's final status, and any reward claim, is shown,
            // and drops any queued ticks.
            if (mMessage.arg1 <= 0) {
                tvRankTime.setText("00:00:00");
                freshFinshStatus();
                getRankInfo();
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            } else {
                // One tick per second; mMessage now points at this pending message, so readers get
                // the value the next tick will show.
                sendMessageDelayed(mMessage, 1000);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_old_ranking;
    }

    @Override
    protected void initLayout() {
        // Read both extras first: every later request uses mId, and the product name feeds the
        // header text.
        mId = getIntent().getIntExtra(KEY_ID, -1);
        mProductName = getIntent().getStringExtra(KEY_PRODUCT_NAME);
        // noFindExchangeInfo finishes the activity, but the rest of this method still runs;
        // getRushCard returns early for a non-positive id.
        if (mId == -1) {
            noFindExchangeInfo();
        }
        // A static setter, so this header creator applies to every SmartRefreshLayout created
        // after this point, not only this screen's.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.transparent, R.color.white);//全局设置主题颜色
            return new ClassicsHeader(context).setEnableLastTime(false);
        });
        // Pull-to-refresh reloads the ranking; getRankInfo's callbacks call finishRefresh to end
        // the spinner.
        mRefreshLayout.setOnRefreshListener(layout -> {
            getRankInfo();
        });
        mToolbar.setNavigationOnClickListener(v -> finish());
        // Opens the same rules page as the help row in onViewClicked.
        titleRight.setOnClickListener(v -> {
            startActivity(new Intent(RankingOldActivity.this, H5Activity.class)
                    .putExtra(H5Activity.KEY_URL, "http://www.rankapp.example/static/html/ranking_rule.html"));
        });

        if (!TextUtils.isEmpty(mProductName)) {
            // Replaces one coupon term with another in the product name before showing it.
            mExchangeName.setText(mProductName.replace("点券", "软妹券"));
        }

        // The adapter must be attached before getRankInfo, because its callback passes the list to
        // rankingListAdapter.
        rankingListAdapter = new RankingListOldAdapter();
        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        rvRanking.setAdapter(rankingListAdapter);
        getRankInfo();
        getRushCard();


        // The config flag selects which item names the marquee lines use. Both loops read indices
        // 0 to 6, so each array needs at least seven entries.
        if (ConfigManager.getInstance().getIS_SKIN()) {
            String[] arraySkin = {"萌熊伴侣", "阿斯顿马丁-金", "战令典藏进阶卡", "荣耀水晶", "孙悟空-全息碎影", "浪客战士", "精英手册豪华版"};

            for (int i = 0; i <= 6; i++) {
                // Each line pairs a name from
                // DesensitizationUtils.getShowName(CommonUtil.genUid()) with one item name.
                marList.add(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), arraySkin[i]));
            }
        } else {
            String[] arrays = {"iPhone13 Pro", "SK-II 臻致铂金套装", "iPad Pro", "iPad Pro", "Phone13", "米家空气净化器", "京东购物卡 ¥2000",
                    "Apple Watch Series 7", "HUAWEI 50 Pro", "小米笔记本 Pro X14", "MacBook Pro 新款", "米家扫地机器人2", "戴森吹风机Supersonic HD08紫红色护发", "戴森套装hs01自动美发造型器", "飞天茅台 53度 500ml", "HUAWEI 50 Pro", "iPhone12 Pro Max"};

            for (int i = 0; i <= 6; i++) {
                marList.add(String.format("恭喜用户%s成功兑换 %s    ", DesensitizationUtils.getShowName(CommonUtil.genUid()), arrays[i]));
            }
        }
        mMarqueeView.startWithList(marList);
        // Any marquee line opens ExchangeDetailActivity with no extras.
        mMarqueeView.setOnItemClickListener((position, textView) -> {
            Intent intent = new Intent();
            intent.setClass(RankingOldActivity.this, ExchangeDetailActivity.class);
            startActivity(intent);
        });

        // Ads are shown only when AdConfig.OPEN_AD is set: a small banner in mFlAd plus an
        // interstitial.
        if (AdConfig.OPEN_AD) {
            AdManage.getInstance().showBannerAd(this, AdConfigManager.getInstance().getGroMoreSmallBanner(), mFlAd, AdManage.BANNER_SMALL_HEIGHT, null);
            AdManage.getInstance().showInsertAd(this, null);
        }


    }

    /**
     * Handles the four tappable areas; FastClickUtil drops quick repeat taps on the same view id.
     */
    @OnClick({R.id.cl_my_rank_rush, R.id.tv_onclick_help, R.id.ll_ranking_help, R.id.cl_rank_rush})
    public void onViewClicked(View v) {
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.cl_rank_rush:
                // Climbing is blocked once the round is over (status 2 or 3).
                if (status == 2 || status == 3) return;
                // A free climb is used only after the rewarded video grants its reward, through
                // onReward then addRank.
                if (takeCount > 0) {
                    AdManage.getInstance().showRewardVideoAd(RankingOldActivity.this, new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            addRank();
                        }
                    });
                } else {
                    // With no free climbs and limit under 20, one activity point can be traded for
                    // a climb, but only if SpActive shows a positive balance.
                    if (limit < 20) {
                        if (SpActive.getActive() > 0) {
                            DialogUtil.showRankingRemindOldDialog(this, "温馨提示", "", "确定用1活跃度换取1层楼吗？", "看广告垒楼", "我不要", new RankingRemindOldDialog.Listener() {
                                @Override
                                public void onConfirm() {
                                    AdManage.getInstance().showRewardVideoAd(RankingOldActivity.this, new RewardVideoAdCallBackImpls() {
                                        @Override
                                        public void onReward() {
                                            // takeCount is checked again after the ad, since it
                                            // may have changed meanwhile. The steps chain in
                                            // order: spend one activity point, call addJump to get
                                            // a new takeCount, then addRank only if that count is
                                            // positive.
                                            if (takeCount == 0) {
                                                ActiveModel.getInstance().addActiveCheckLogin(RankingOldActivity.this, ActiveModel.TYPE_ACTIVE_RANKING, 1, false, new Callable<ActiveBean>() {
                                                    @Override
                                                    public void call(ActiveBean activeBean) {
                                                        RankingOldModel.getInstance().addJump(RankingOldActivity.this, mId, new CommonCallBack<NewRankingOldBean>() {
                                                            @Override
                                                            public void onCallBack(NewRankingOldBean o) {
                                                                takeCount = o.getTakeCount();
                                                                if (takeCount > 0)
                                                                    addRank();
                                                            }

                                                            @Override
                                                            public void onError() {

                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            ToastUtil.show("活跃度不足");
                        }
                    } else {
                        // Rebuilds the 0–23 hour from AM_PM and the 12-hour HOUR field. Example: 3
                        // PM gives AM_PM 1 and HOUR 3, so hour is 15. Hours 0–7 name 08:00 as the
                        // next refresh, 8–15 name 16:00, and 16–23 name 00:00.
                        Calendar a = Calendar.getInstance();
                        int hour;
                        if (a.get(Calendar.AM_PM) == 0)
                            hour = a.get(Calendar.HOUR);
                        else
                            hour = a.get(Calendar.HOUR) + 12;
                        if (hour <= 7) {
                            DialogUtil.showRankingTimeOutOldDialog(this, "啊噢~本时段的垒楼次数已经用完咯，<b><font color=\"#FB5E96\">08:00</font></b>会再次刷新垒楼次数，记得来保卫名次噢~", "确定");
                        } else if (hour <= 15) {
                            DialogUtil.showRankingTimeOutOldDialog(this, "啊噢~本时段的垒楼次数已经用完咯，<b><font color=\"#FB5E96\">16:00</font></b>会再次刷新垒楼次数，记得来保卫名次噢~", "确定");
                        } else {
                            DialogUtil.showRankingTimeOutOldDialog(this, "啊噢~本时段的垒楼次数已经用完咯，<b><font color=\"#FB5E96\">00:00</font></b>会再次刷新垒楼次数，记得来保卫名次噢~", "确定");

                        }
                    }
                }

                break;

            // Same rules page as the title bar's right action.
            case R.id.ll_ranking_help:
                startActivity(new Intent(RankingOldActivity.this, H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, "http://www.rankapp.example/static/html/ranking_rule.html"));
                break;
            case R.id.tv_onclick_help:
                // Shows the share text from getCopyStr so the user can copy it.
                DialogUtil.showRankingCopyDialog(this, getCopyStr());
                break;
            case R.id.cl_my_rank_rush:
                // Sprint card is also blocked once the round is over.
                if (status == 2 || status == 3) return;
                // With no card, only an explanation dialog is shown.
                if (mRushCardBean == null) {
                    DialogUtil.showRankingRemindOldDialog(RankingOldActivity.this, "温馨提示", "用户使用冲刺卡可以随机获得 20~50层楼层", "", "我知道了", "", null);
                } else {
                    // mMessage is null before any countdown starts, so the read is guarded and
                    // arg1 stays 0. A 0 falls in the under-24-hours case and the card is refused.
                    int arg1 = 0;
                    try {
                        arg1 = mMessage.arg1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 86400 is 24 × 3600, so a card can only be used while at least a full day
                    // remains.
                    if (arg1 < 86400) {
                        DialogUtil.showRankingRemindOldDialog(RankingOldActivity.this, "温馨提示", "场次结束前24小时不可使用冲刺卡", "", "我知道了", "", null);
                    } else {
                        // After confirmation and a rewarded video, useRushCard spends the card.
                        DialogUtil.showRankingRemindOldDialog(RankingOldActivity.this, "温馨提示", "", "确定使用冲刺卡吗？", "看广告使用冲刺卡", "暂不使用", new RankingRemindOldDialog.Listener() {
                            @Override
                            public void onConfirm() {
                                AdManage.getInstance().showRewardVideoAd(RankingOldActivity.this, new RewardVideoAdCallBackImpls() {
                                    @Override
                                    public void onReward() {
                                        useRushCard();
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                }
                break;

        }
    }

    /**
     * Loads the user's sprint card for this round; skipped for a missing id.
     */
    private void getRushCard() {
        if (mId <= 0) {
            return;
        }
        // Cleared first, so a null response or an error leaves no usable card. The label shows x0
        // only for a null response; onError leaves it as it was.
        mRushCardBean = null;
        RankingOldModel.getInstance().getRushCard(RankingOldActivity.this, String.valueOf(mId), new CommonCallBack<RushCardOldBean>() {
            @Override
            public void onCallBack(RushCardOldBean o) {
                if (o == null) {
                    tvRushNum.setText("x0");
                    return;
                }
                // Reads getSprintCard() directly, so a non-null response is expected to include a
                // card.
                KLog.e(o.getSprintCard().getId() + "  " + o.getSprintCard().getQueueId());
                mRushCardBean = o;
                // The label shows at most one card: x1 whenever a card exists.
                tvRushNum.setText("x1");
                cardId = o.getSprintCard().getId();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Fetches the standings. This is the only method that updates status and starts the countdown;
     * addRank and useRushCard reuse what it stored.
     */
    private void getRankInfo() {
        RankingOldModel.getInstance().getRankingList(this, mId, new CommonCallBack<NewRankingOldBean>() {
            @Override
            public void onCallBack(NewRankingOldBean result) {
                // A null response only ends the refresh; the views keep their old data.
                if (result == null) {
                    finishRefresh();
                    return;
                }
                // When the user's own row is present, the list loses its element at index 10 (the
                // eleventh) if there is one. A single removal, so a 12-entry list ends with 11.
                if (result.getJumpInfo() != null) {
                    NewRankingOldBean.JumpInfo myInfo = result.getJumpInfo();
                    tvMyNum.setText("NO." + myInfo.getPosition());
                    ImageUtils.loadCornersImage(ivMyIcon, myInfo.getImg(), 8);
                    tvMyCount.setText(String.valueOf(myInfo.getCount()));
                    if (result.getList().size() > 10) {
                        result.getList().remove(10);
                    }
                }

                // Stored before the branches below and read later by clicks, addRank and
                // useRushCard.
                status = result.getStatus();

                //设置前三名数据
                if (result.getList().size() > 0) {
                    NewRankingOldBean.Item firstItem = result.getList().get(0);
                    ImageUtils.loadCornersImage(mFirstIcon, firstItem.getImg(), 8);
                    tvFirstName.setText(firstItem.getName());
                    tvFirstCount.setText(String.valueOf(firstItem.getCount()));
                }

                if (result.getList().size() > 1) {
                    NewRankingOldBean.Item secondItem = result.getList().get(1);
                    ImageUtils.loadCornersImage(mSecondIcon, secondItem.getImg(), 8);
                    tvSecondName.setText(secondItem.getName());
                    tvSecondCount.setText(String.valueOf(secondItem.getCount()));
                }

                if (result.getList().size() > 2) {
                    NewRankingOldBean.Item thirdItem = result.getList().get(2);
                    ImageUtils.loadCornersImage(mThirdIcon, thirdItem.getImg(), 8);
                    tvThirdName.setText(thirdItem.getName());
                    tvThirdCount.setText(String.valueOf(thirdItem.getCount()));
                }

                //从列表移除前三名
                result.getList().subList(0, Math.min(3, result.getList().size())).clear();

                rankingListAdapter.setNewData(result.getList());

                // The round number appears in the title and also keys the one-time 24-hour notice.
                mTvTitleName.setText(result.getNum());

                // A finished round hides the climbing controls. Only status 2 also claims the
                // reward.
                if (status == 3 || status == 2) {
                    freshFinshStatus();
                    if (status == 2) {
                        // The claim sends the round's id and type. Type 2 shows a result with a
                        // count and name; other types show the integral gained. Negative values or
                        // a null name show nothing.
                        RankingOldModel.getInstance().receiveReward(RankingOldActivity.this, String.valueOf(result.getId())
                                , String.valueOf(result.getType())
                                , new CommonCallBack<RankingOldResultBean>() {
                            @Override
                            public void onCallBack(RankingOldResultBean o) {
                                if (result.getType() != 2) {
                                    if (o.getGetIntegral() >= 0) {
                                        DialogUtil.showRankingResultOldDialog(RankingOldActivity.this, String.valueOf(o.getRanking()), o.getGetIntegral(), null);
                                    }
                                } else {

                                    if (o.getCount() >= 0 && o.getName() != null) {
                                        DialogUtil.showRankingFragmentResultOldDialog(RankingOldActivity.this, String.valueOf(o.getRanking()), o.getCount(), o.getName(), null);

                                    }
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }


                } else {
                    // getCountDown() is in milliseconds and becomes whole seconds. Example: 90500
                    // gives 90. mMessage is set now so clicks can read the value before the first
                    // tick.
                    Message msg = mHandler.obtainMessage();
                    msg.arg1 = (int) (result.getCountDown() / 1000);
                    mMessage = msg;
                    // Inside the last day, the rush-phase dialog appears unless SpNotice says it
                    // was already shown for this round number.
                    if (msg.arg1 < 86400) {
                        if (!SpNotice.isRanking24HourNoticed(result.getNum()) && status != 3) {
                            DialogUtil.showRankingRushOldDialog(RankingOldActivity.this, "冲刺阶段", "恭喜用户进入本场次的最后24小时。 将为你开启好友助力获得无限垒楼模式。 祝你可以挺进前十获得兑换奖品。", "确定", result.getNum());
                        }
                    }
                    // Clears any running countdown before posting the new one, so repeated
                    // refreshes never run two tickers at once.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendMessageDelayed(msg, 1000);

                    // Kept in fields for onViewClicked's choice between a free climb, buying one,
                    // or the time-out dialog.
                    takeCount = result.getTakeCount();
                    limit = result.getLimit();
                    int second = msg.arg1;

                    tvRankTakeCount.setVisibility(View.VISIBLE);
                    tvOnclickRush.setVisibility(View.VISIBLE);
                    // Inside the last 24 hours, the help button shows and the card uses the short
                    // background; before that, help is hidden.
                    if (second < 86400) {
                        tvOnclickHelp.setVisibility(View.VISIBLE);
                        clRankRush.setBackgroundResource(R.mipmap.bg_rank_rush_short);
                    } else {
                        tvOnclickHelp.setVisibility(View.GONE);
                        clRankRush.setBackgroundResource(R.mipmap.bg_rank_rush);
                    }

                    // The label shows remaining free climbs, the activity-point price when limit
                    // is under 20, or the next refresh time.
                    if (takeCount > 0) {
                        tvRankTakeCount.setText(String.format("本轮剩余次数：%d/10", takeCount));
                    } else {
                        if (limit < 20) {
                            tvRankTakeCount.setText("兑换一次:1活跃度");
                        } else {
                            Calendar a = Calendar.getInstance();
                            int hour;
                            if (a.get(Calendar.AM_PM) == 0)
                                hour = a.get(Calendar.HOUR);
                            else
                                hour = a.get(Calendar.HOUR) + 12;
                            if (hour <= 7) {
                                tvRankTakeCount.setText("次数将在08:00之后刷新");
                            } else if (hour <= 15) {
                                tvRankTakeCount.setText("次数将在16:00之后刷新");
                            } else {
                                tvRankTakeCount.setText("次数将在00:00之后刷新");
                            }
                        }

                    }
                }

                // Reached by both the finished and running branches, so the pull-to-refresh
                // spinner always ends after a non-null response.
                finishRefresh();
            }

            @Override
            public void onError() {
                finishRefresh();
            }
        });


    }

    /**
     * Finished layout: takeCount and limit become -1, the climbing controls are hidden, and help
     * stays visible but not clickable.
     */
    private void freshFinshStatus() {
        takeCount = -1;
        limit = -1;
        rlBottomRush.setVisibility(View.GONE);
        tvRankTakeCount.setVisibility(View.GONE);
        tvOnclickRush.setVisibility(View.GONE);
        tvOnclickHelp.setVisibility(View.VISIBLE);
        tvOnclickHelp.setClickable(false);
    }

    /**
     * Spends one climb on the server and redraws the same views that getRankInfo fills from the
     * response. It neither changes status nor restarts the countdown.
     */
    private void addRank() {
        RankingOldModel.getInstance().jumpRanking(RankingOldActivity.this, mId, new CommonCallBack<NewRankingOldBean>() {
            @Override
            public void onCallBack(NewRankingOldBean result) {
                if (result == null) {
                    return;
                }
                // Same own-row update and single removal at index 10 as in getRankInfo.
                if (result.getJumpInfo() != null) {
                    NewRankingOldBean.JumpInfo myInfo = result.getJumpInfo();
                    tvMyNum.setText("NO." + myInfo.getPosition());
                    ImageUtils.loadCornersImage(ivMyIcon, myInfo.getImg(), 8);
                    tvMyCount.setText(String.valueOf(myInfo.getCount()));

                    if (result.getList().size() > 10) {
                        result.getList().remove(10);
                    }
                }

                //设置前三名数据

                if (result.getList().size() > 0) {
                    NewRankingOldBean.Item firstItem = result.getList().get(0);
                    ImageUtils.loadCornersImage(mFirstIcon, firstItem.getImg(), 8);
                    tvFirstName.setText(firstItem.getName());
                    tvFirstCount.setText(String.valueOf(firstItem.getCount()));
                }

                if (result.getList().size() > 1) {
                    NewRankingOldBean.Item secondItem = result.getList().get(1);
                    ImageUtils.loadCornersImage(mSecondIcon, secondItem.getImg(), 8);
                    tvSecondName.setText(secondItem.getName());
                    tvSecondCount.setText(String.valueOf(secondItem.getCount()));
                }

                if (result.getList().size() > 2) {
                    NewRankingOldBean.Item thirdItem = result.getList().get(2);
                    ImageUtils.loadCornersImage(mThirdIcon, thirdItem.getImg(), 8);
                    tvThirdName.setText(thirdItem.getName());
                    tvThirdCount.setText(String.valueOf(thirdItem.getCount()));
                }
                //从列表移除前三名
                result.getList().subList(0, Math.min(3, result.getList().size())).clear();

                rankingListAdapter.setNewData(result.getList());

                // Uses the status stored by the last getRankInfo, since this response does not
                // update it.
                if (status == 3 || status == 2) {
                    freshFinshStatus();
                } else {

                    // The server's new counts replace the stored ones, so the next click sees the
                    // climb already spent.
                    takeCount = result.getTakeCount();
                    limit = result.getLimit();
                    // Reads the remaining seconds from the ticker's pending message; with no
                    // countdown loaded, 0, as the rush card's click reads it.
                    int second = mMessage != null ? mMessage.arg1 : 0;
                    tvRankTakeCount.setVisibility(View.VISIBLE);
                    tvOnclickRush.setVisibility(View.VISIBLE);
                    // Same 24-hour threshold as getRankInfo for the help button and background.
                    if (second < 86400) {
                        tvOnclickHelp.setVisibility(View.VISIBLE);
                        clRankRush.setBackgroundResource(R.mipmap.bg_rank_rush_short);
                    } else {
                        tvOnclickHelp.setVisibility(View.GONE);
                        clRankRush.setBackgroundResource(R.mipmap.bg_rank_rush);
                    }
                    if (takeCount > 0) {
                        tvRankTakeCount.setText(String.format("本轮剩余次数：%d/10", takeCount));
                    } else {
                        if (limit < 20) {
                            tvRankTakeCount.setText("兑换一次:1活跃度");
                        } else {
                            // Same hour rebuild and refresh-time buckets as in onViewClicked.
                            Calendar a = Calendar.getInstance();
                            int hour;
                            if (a.get(Calendar.AM_PM) == 0)
                                hour = a.get(Calendar.HOUR);
                            else
                                hour = a.get(Calendar.HOUR) + 12;
                            if (hour <= 7) {
                                tvRankTakeCount.setText("次数将在08:00之后刷新");
                            } else if (hour <= 15) {
                                tvRankTakeCount.setText("次数将在16:00之后刷新");
                            } else {
                                tvRankTakeCount.setText("次数将在00:00之后刷新");
                            }
                        }

                    }
                }

            }


            @Override
            public void onError() {

            }
        });
    }

    /**
     * Spends the sprint card identified by cardId and redraws the views from the response.
     */
    private void useRushCard() {
        if (mId <= 0) return;
        RankingOldModel.getInstance().useRushCard(RankingOldActivity.this, String.valueOf(mId), String.valueOf(cardId), new CommonCallBack<NewRankingOldBean>() {
            @Override
            public void onCallBack(NewRankingOldBean result) {
                if (result == null) {
                    return;
                }
                if (result.getJumpInfo() != null) {
                    NewRankingOldBean.JumpInfo myInfo = result.getJumpInfo();
                    try {
                        // Floors gained = new count minus the count still on screen. Example: 130
                        // against a shown 100 gives "30". Any failure of the cast or parse is
                        // caught, so the dialog is skipped and the update below still runs.
                        DialogUtil.showRankingRushResultOldDialog(RankingOldActivity.this, String.valueOf(myInfo.getCount() - Integer.parseInt((String) tvMyCount.getText())), "我知道了");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The own row is updated after the gain is computed, because the computation
                    // needs the old count text.
                    tvMyNum.setText("NO." + myInfo.getPosition());
                    ImageUtils.loadCornersImage(ivMyIcon, myInfo.getImg(), 8);
                    tvMyCount.setText(String.valueOf(myInfo.getCount()));

                    if (result.getList().size() > 10) {
                        result.getList().remove(10);
                    }
                }

                //设置前三名数据

                if (result.getList().size() > 0) {
                    NewRankingOldBean.Item firstItem = result.getList().get(0);
                    ImageUtils.loadCornersImage(mFirstIcon, firstItem.getImg(), 8);
                    tvFirstName.setText(firstItem.getName());
                    tvFirstCount.setText(String.valueOf(firstItem.getCount()));
                }

                if (result.getList().size() > 1) {
                    NewRankingOldBean.Item secondItem = result.getList().get(1);
                    ImageUtils.loadCornersImage(mSecondIcon, secondItem.getImg(), 8);
                    tvSecondName.setText(secondItem.getName());
                    tvSecondCount.setText(String.valueOf(secondItem.getCount()));
                }

                if (result.getList().size() > 2) {
                    NewRankingOldBean.Item thirdItem = result.getList().get(2);
                    ImageUtils.loadCornersImage(mThirdIcon, thirdItem.getImg(), 8);
                    tvThirdName.setText(thirdItem.getName());
                    tvThirdCount.setText(String.valueOf(thirdItem.getCount()));
                }
                //从列表移除前三名
                result.getList().subList(0, Math.min(3, result.getList().size())).clear();

                rankingListAdapter.setNewData(result.getList());

                // Status again comes from the last getRankInfo, not from this response.
                if (status == 3 || status == 2) {
                    freshFinshStatus();
                } else {

                    // Refreshes the stored counts from the response for the next click.
                    takeCount = result.getTakeCount();
                    limit = result.getLimit();
                    int second = mMessage != null ? mMessage.arg1 : 0;
                    tvRankTakeCount.setVisibility(View.VISIBLE);
                    tvOnclickRush.setVisibility(View.VISIBLE);
                    // Reads the remaining seconds the same way as addRank, with 0 before any
                    // countdown.
                    if (second < 86400) {
                        tvOnclickHelp.setVisibility(View.VISIBLE);
                        clRankRush.setBackgroundResource(R.mipmap.bg_rank_rush_short);
                    } else {
                        tvOnclickHelp.setVisibility(View.GONE);
                        clRankRush.setBackgroundResource(R.mipmap.bg_rank_rush);
                    }
                    if (takeCount > 0) {
                        tvRankTakeCount.setText(String.format("本轮剩余次数：%d/10", takeCount));
                    } else {
                        if (limit < 20) {
                            tvRankTakeCount.setText("兑换一次:1活跃度");
                        } else {
                            // Same hour-to-refresh-time mapping as the other two branches.
                            Calendar a = Calendar.getInstance();
                            int hour;
                            if (a.get(Calendar.AM_PM) == 0)
                                hour = a.get(Calendar.HOUR);
                            else
                                hour = a.get(Calendar.HOUR) + 12;
                            if (hour <= 7) {
                                tvRankTakeCount.setText("次数将在08:00之后刷新");
                            } else if (hour <= 15) {
                                tvRankTakeCount.setText("次数将在16:00之后刷新");
                            } else {
                                tvRankTakeCount.setText("次数将在00:00之后刷新");
                            }
                        }

                    }
                }

                // Refetches the card so the label and mRushCardBean reflect the card just spent.
                getRushCard();

            }

            @Override
            public void onError() {

            }
        });


    }

    /**
     * Tells the user the exchange record cannot be found and closes the screen.
     */
    private void noFindExchangeInfo() {
        ToastUtil.show("查询不到您的兑奖信息或商品已下架，您可从\"我的\"->\"兑换记录\"查询哦");
        finish();
    }


    /**
     * Entry point: packs the exchange id and product name that initLayout reads back.
     */
    public static void start(Context context, int id, String productName) {
        context.startActivity(new Intent(context, RankingOldActivity.class)
                .putExtra(KEY_ID, id)
                .putExtra(KEY_PRODUCT_NAME, productName));
    }

    /**
     * Builds the share text: mId encrypted by AESUtils.encrypt, placed between arrows, then steps
     * and the download URL from ConfigManager.
     */
    private String getCopyStr() {

        String encodeValue = AESUtils.encrypt(String.valueOf(mId));

        return "我马上就要免费获得好礼了，快来帮我助力一下！\n" +
                "你也可以拿到" + "→" + encodeValue + "←" + "\n" +
                "1.长按-复制这段话\n" +
                "2.点下面的链接下载安装app，然后打开就行了！\n" +
                ConfigManager.getInstance().getFIR_URL();
    }

    /**
     * Drops queued ticks so the countdown stops posting once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Ends the spinner only when one is showing, so calls from the initial load or the countdown's
     * reload do nothing visible.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }
}
