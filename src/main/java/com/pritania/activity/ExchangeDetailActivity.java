package com.pritania.activity;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 兑换详情: the page a ranking marquee line opens.
 */
public class ExchangeDetailActivity extends BaseActivity {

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
        mTvTitleName.setText("兑换详情");
        mToolbar.setNavigationOnClickListener(v -> finish());
    }
}
