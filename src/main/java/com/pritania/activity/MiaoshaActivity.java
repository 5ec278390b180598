package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 限时秒杀: the snap-up page the car board's draw button opens.
 */
public class MiaoshaActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initLayout() {
        initTitleBar("限时秒杀");
    }
}
