package com.pritania.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 限时秒杀: the snap-up page the car board's draw button opens.
 */
public class MiaoshaActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initLayout() {
        mTvTitleName.setText("限时秒杀");
        mToolbar.setNavigationOnClickListener(v -> finish());
    }
}
