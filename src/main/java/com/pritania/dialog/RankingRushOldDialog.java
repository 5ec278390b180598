/*
 * Shows a centered dialog as wide as the screen, with an optional title, content line and confirm
 * button above an ad container. The four-argument constructor stores the strings. onCreateView
 * inflates the layout, and initView hides each text view whose string is null or empty, wires
 * confirm to dismiss the dialog and starts the ad in fl_ad. onStart then sizes and centers the
 * window, and onDestroyView empties fl_ad.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.pritania.cache.notice.SpNotice;

/**
 * 排行榜冲榜活动提示弹窗
 */
public class RankingRushOldDialog extends DialogFragment {

    private String title;
    private String content;
    private String confirm;
    /**
     * Passed with true to SpNotice.saveRanking24HourNoticed when initView shows the confirm
     * button.
     */
    private String name;

    private FrameLayout fl_ad;

    /**
     * Leaves all four strings null, so initView hides the title, content and confirm views and
     * only the ad container is filled.
     */
    public RankingRushOldDialog(){
    }

    public RankingRushOldDialog(String title,String content,String confirm,String name){
        this.title = title;
        this.content = content;
        this.confirm = confirm;
        this.name = name;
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
        View view = inflater.inflate(R.layout.ranking_rush_old_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_ranking_rush_title);
        TextView tvContent = view.findViewById(R.id.tv_ranking_rush_content);
        TextView tvConfirm = view.findViewById(R.id.tv_ranking_rush_confirm);
        fl_ad = view.findViewById(R.id.fl_ad);

        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        } else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if(TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        } else{
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(confirm)){
            tvConfirm.setVisibility(View.GONE);
        } else{
            // Confirm only closes the dialog; dismissAllowingStateLoss lets it close even after
            // the activity state has been saved.
            tvConfirm.setOnClickListener(v -> {
                dismissAllowingStateLoss();
            });
            tvConfirm.setText(confirm);
            // Runs while the view is built with a non-empty confirm, not on click, so each rebuild
            // of the view calls it again.
            SpNotice.saveRanking24HourNoticed(true,name);
            tvConfirm.setVisibility(View.VISIBLE);
        }

        InfoFlowAdHelper.initAd(getActivity(),fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The display size is read on every start, so the width follows the current screen, e.g.
        // 1080 pixels on a 1080-pixel-wide display.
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
        // Clears the ad views that initAd put in fl_ad; fl_ad is assigned in initView, which runs
        // from onCreateView.
        fl_ad.removeAllViews();
    }
}
