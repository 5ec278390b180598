/*
 * Shows a centered, screen-wide dialog with optional HTML content, an optional confirm button and
 * an ad container. The constructor stores the two strings. onCreateView inflates the layout, and
 * initView hides each text view whose string is null or empty, renders content as HTML, lets
 * confirm dismiss the dialog and starts the ad in fl_ad. onStart then centers the window and
 * widens it to the screen.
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
 * 排行榜冲榜活动结束提示弹窗
 */
public class RankingTimeOutOldDialog extends DialogFragment {

    /**
     * Parsed with Html.fromHtml, so tags such as <b> in it render as styling instead of showing as
     * text.
     */
    private String content;
    private String confirm;

    private FrameLayout fl_ad;

    /**
     * Leaves both strings null, so the content and confirm views are hidden.
     */
    public RankingTimeOutOldDialog(){
    }

    public RankingTimeOutOldDialog(String content,String confirm){
        this.content = content;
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
        // Clears the window background so nothing is painted behind the inflated layout; onStart
        // sets it again.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_time_out_old_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView tvContent = view.findViewById(R.id.tv_ranking_time_out_content);
        TextView tvConfirm = view.findViewById(R.id.tv_ranking_time_out_confirm);
        fl_ad = view.findViewById(R.id.fl_ad);


        if(TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        } else{
            tvContent.setText(Html.fromHtml(content));
            tvContent.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(confirm)){
            tvConfirm.setVisibility(View.GONE);
        } else{
            // Confirm only closes the dialog; dismissAllowingStateLoss lets it close after state
            // is saved.
            tvConfirm.setOnClickListener(v -> {
                dismissAllowingStateLoss();
            });
            tvConfirm.setText(confirm);
            tvConfirm.setVisibility(View.VISIBLE);
        }

        InfoFlowAdHelper.initAd(getActivity(),fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = this.getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Display metrics are read on every start, so the width tracks the screen the activity is
        // on at that time.
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        // Full screen width.
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
    }
}
