/*
 * Shows a centered, screen-wide dialog with an alert line, an optional confirm button and an ad
 * container. The constructor stores the two strings. onCreateView inflates the layout, and
 * initView hides each text view whose string is null or empty, embeds alert into fixed HTML
 * markup, lets confirm dismiss the dialog and starts the ad in fl_ad. onStart sizes the window,
 * and onDestroyView empties fl_ad.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.pritania.R;

/**
 * 排行榜冲榜成功入榜提示弹窗
 */
public class RankingRushResultOldDialog extends DialogFragment {

    private String alert;
    private String confirm;

    private FrameLayout fl_ad;

    /**
     * Leaves alert and confirm null, so both text views stay hidden and only the ad container is
     * filled.
     */
    public RankingRushResultOldDialog(){
    }

    public  RankingRushResultOldDialog(String alert, String confirm){
        this.alert = alert;
        this.confirm = confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_rush_result_old_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvRankingRushResultAlert = view.findViewById(R.id.tv_ranking_rush_result_alert);
        TextView tvRankingRushResultConfirm = view.findViewById(R.id.tv_ranking_rush_result_confirm);
        fl_ad = view.findViewById(R.id.fl_ad);

        if(TextUtils.isEmpty(alert)){
            tvRankingRushResultAlert.setVisibility(View.GONE);
        } else{
            // alert is concatenated into the markup as is, e.g. "12" becomes the fixed prefix,
            // then 12 in bold with font color #F25250, then the fixed suffix.
            tvRankingRushResultAlert.setText(Html.fromHtml("成功冲刺<b><font color=\"#F25250\">"+alert+"</font></b>楼"));
            tvRankingRushResultAlert.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(confirm)){
            tvRankingRushResultConfirm.setVisibility(View.GONE);
        } else{
            // Confirm only closes the dialog, using dismissAllowingStateLoss so it still works
            // after state is saved.
            tvRankingRushResultConfirm.setOnClickListener(v -> {
                dismissAllowingStateLoss();
            });
            tvRankingRushResultConfirm.setText(confirm);
            tvRankingRushResultConfirm.setVisibility(View.VISIBLE);
        }
        InfoFlowAdHelper.initAd(getActivity(),fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width comes from the activity's display metrics on each start, e.g. 720 pixels on a
        // 720-pixel-wide screen.
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        // Full screen width.
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the ad views that initAd placed in fl_ad; fl_ad is assigned in initView during
        // onCreateView.
        fl_ad.removeAllViews();
    }
}
