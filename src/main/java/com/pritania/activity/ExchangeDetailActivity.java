package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 兑换详情: the page a ranking marquee line opens.
 */
public class ExchangeDetailActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initLayout() {
        initTitleBar("兑换详情");
    }
}
