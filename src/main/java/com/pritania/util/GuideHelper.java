/*
 * Builds first-run tutorial overlays: each public method inflates a set of step layouts into a
 * caller-supplied FrameLayout, shows the first step and moves through the rest as the user taps.
 * The click listeners share only the local step views and the container they capture, so each call
 * is self-contained. Tapping the final step stores a completion flag through SpGuide, runs the
 * caller's GuideFinish callback, and hides and empties the container. Views are added on top of
 * whatever the container already holds, and it is left empty again only when a tour reaches its
 * end.
 */
package com.pritania.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanrotro.cache.score.SpScore;
import com.pritania.R;
import com.pritania.cache.guide.SpGuide;
import com.pritania.listener.OnFastClickListener;

import java.util.Calendar;

public class GuideHelper {

    /**
     * Runs a three-step ranking tour, filling the last step with either the remaining take count
     * or the next refresh time worked out from the device clock.
     */
    public static  void  guideRanking(Activity context, FrameLayout container, long countDown, int takeCount, GuideFinish guideFinish) {
        View guide0 = LayoutInflater.from(context).inflate(R.layout.include_ranking_guide_0, null);
        View guide1 = LayoutInflater.from(context).inflate(R.layout.include_ranking_guide_1, null);
        View guide2 = LayoutInflater.from(context).inflate(R.layout.include_ranking_guide_2, null);
        container.addView(guide0);
        container.addView(guide1);
        container.addView(guide2);

        ConstraintLayout clGuide0 = guide0.findViewById(R.id.cl_ranking_guide0);
        ConstraintLayout clGuide1 = guide1.findViewById(R.id.cl_ranking_guide1);
        ConstraintLayout clGuide2 = guide2.findViewById(R.id.cl_ranking_guide2);

        TextView tvHelp = guide2.findViewById(R.id.tv_onclick_help2);
        TextView tvTip = guide2.findViewById(R.id.tv_ranking_take_count2);
        ConstraintLayout clRush = guide2.findViewById(R.id.cl_rank_rush2);

        // Only step 0 starts visible, and the container is shown after the step visibilities are
        // set, so step 0 is the first thing drawn.
        clGuide0.setVisibility(View.VISIBLE);
        clGuide1.setVisibility(View.GONE);
        clGuide2.setVisibility(View.GONE);

        container.setVisibility(View.VISIBLE);

        // The threshold is 86400 seconds, one day. Below it the help text is INVISIBLE and still
        // takes its layout space; otherwise it is GONE and the layout collapses around it.
        if (countDown < 24 * 3600L) {
            tvHelp.setVisibility(View.INVISIBLE);
        } else {
            tvHelp.setVisibility(View.GONE);
        }

        if (takeCount > 0) {
            tvTip.setText(String.format("本轮剩余次数：%d", takeCount));

        } else {
            // Calendar.HOUR runs 0–11, so 12 is added when AM_PM is not 0 to get a 24-hour value;
            // at 3:40 PM HOUR is 3, giving 15.
            Calendar calendar = Calendar.getInstance();
            int hour;
            if (calendar.get(Calendar.AM_PM) == 0) {
                //上午
                hour = calendar.get(Calendar.HOUR);
            } else {
                //下午
                hour = calendar.get(Calendar.HOUR) + 12;
            }
            // Hours 0–7 announce 08:00 today, 8–15 announce 16:00 today and 16–23 announce 00:00
            // tomorrow; at 15:59 the hour is 15, so the 16:00 text is shown.
            if (hour <= 7) {
                tvTip.setText("次数将在今日08:00刷新");
            } else if (hour <= 15) {
                tvTip.setText("次数将在今日16:00刷新");
            } else {
                tvTip.setText("次数将在次日00:00刷新");
            }
        }

        clGuide0.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.VISIBLE);
                clGuide2.setVisibility(View.GONE);
            }
        });

        clGuide1.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.GONE);
                clGuide2.setVisibility(View.VISIBLE);
            }
        });

        // The step-2 root has no listener, so only the rush view ends the tour. The flag is stored
        // before the callback runs, and the container is cleared last so a later call starts
        // empty.
        clRush.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.GONE);
                clGuide2.setVisibility(View.GONE);
                SpGuide.setGuideRanking(true);
                guideFinish.finish();
                container.setVisibility(View.GONE);
                container.removeAllViews();
            }
        });
    }

    /**
     * Runs a two-step tour for the bidding exchange screen. The first tap also moves the
     * underlying pager, so the second overlay sits over that page.
     */
    public static  void  guideExchangeRBidding(Activity context, FrameLayout container, ViewPager2 viewPager2, TabLayout tabLayout, GuideFinish guideFinish) {
        View guide0 = LayoutInflater.from(context).inflate(R.layout.include_guide_bidding_my, null);
        View guide1 = LayoutInflater.from(context).inflate(R.layout.include_guide_exchange_bidding_record, null);
        container.addView(guide0);
        container.addView(guide1);

        ConstraintLayout clGuide0 = guide0.findViewById(R.id.cl_guide_bidding_my);
        ConstraintLayout clGuide1 = guide1.findViewById(R.id.cl_guide_exchange_bidding_record);

        clGuide0.setVisibility(View.VISIBLE);
        clGuide1.setVisibility(View.GONE);

        container.setVisibility(View.VISIBLE);

        clGuide0.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.VISIBLE);

                // The pager page and the tab are both set to index 3 so the tab indicator matches
                // the page shown behind the second step.
                viewPager2.setCurrentItem(3);
                tabLayout.selectTab(tabLayout.getTabAt(3));
            }
        });

        clGuide1.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.GONE);
                // The bidding flag is stored before the callback, so the callback already sees the
                // tour as finished.
                SpGuide.setGuideExchangeBidding(true);
                guideFinish.finish();
                container.setVisibility(View.GONE);
                container.removeAllViews();
            }
        });
    }

    /**
     * Same two-step flow as the bidding tour, with different layouts, ending by storing the
     * exchange flag.
     */
    public static  void  guideExchangeRecord(Activity context, FrameLayout container, ViewPager2 viewPager2, TabLayout tabLayout, GuideFinish guideFinish) {
        View guide0 = LayoutInflater.from(context).inflate(R.layout.include_guide_my, null);
        View guide1 = LayoutInflater.from(context).inflate(R.layout.include_guide_exchange_record, null);
        container.addView(guide0);
        container.addView(guide1);

        ConstraintLayout clGuide0 = guide0.findViewById(R.id.cl_guide_my);
        ConstraintLayout clGuide1 = guide1.findViewById(R.id.cl_guide_exchange_record);

        clGuide0.setVisibility(View.VISIBLE);
        clGuide1.setVisibility(View.GONE);

        container.setVisibility(View.VISIBLE);

        clGuide0.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.VISIBLE);

                viewPager2.setCurrentItem(3);
                tabLayout.selectTab(tabLayout.getTabAt(3));
            }
        });

        clGuide1.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                clGuide0.setVisibility(View.GONE);
                clGuide1.setVisibility(View.GONE);
                SpGuide.setGuideExchange(true);
                guideFinish.finish();
                container.setVisibility(View.GONE);
                container.removeAllViews();
            }
        });
    }

    /**
     * Runs the two-step main-screen tour, showing the current score and the given price inside the
     * overlays.
     */
    public static  void  guideMain(Activity context, FrameLayout container, int currentPrice, GuideFinish guideFinish) {
        View guide2 = LayoutInflater.from(context).inflate(R.layout.include_main_guide_2, null);
        View guide3 = LayoutInflater.from(context).inflate(R.layout.include_main_guide_3, null);
        container.addView(guide2);
        container.addView(guide3);

        ConstraintLayout clGuide2 = guide2.findViewById(R.id.cl_guide2);

        // Both steps are hidden while the texts are filled; step 2 is made visible only after the
        // container is shown.
        clGuide2.setVisibility(View.GONE);

        ConstraintLayout clGuide3 = guide3.findViewById(R.id.cl_guide3);

        clGuide3.setVisibility(View.GONE);

        TextView coinGuide = guide2.findViewById(R.id.tv_main_coin_num);
        // The score text comes from SpScore.getNoZeroScoreStr, and the price is shown as a plain
        // decimal integer.
        coinGuide.setText(SpScore.getNoZeroScoreStr());

        TextView tvPrice = guide3.findViewById(R.id.tv_current_price3);
        tvPrice.setText(String.valueOf(currentPrice));

        container.setVisibility(View.VISIBLE);

        clGuide2.setVisibility(View.VISIBLE);

        clGuide2.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                clGuide2.setVisibility(View.GONE);
                clGuide3.setVisibility(View.VISIBLE);
            }
        });

        clGuide3.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Unlike the other tours, the container is hidden before the flag is stored, and
                // the callback runs last, after the views have been removed.
                clGuide2.setVisibility(View.GONE);
                clGuide3.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
                SpGuide.setGuide(true);
                container.removeAllViews();
                guideFinish.finish();
            }
        });
    }
    /**
     * Callback run once when the final step of a tour is tapped, from the click listener on the UI
     * thread.
     */
    public interface GuideFinish {
        void finish();
    }
}
