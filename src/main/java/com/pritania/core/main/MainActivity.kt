package com.pritania.core.main

import com.pritania.BaseActivity
import com.pritania.R

/**
 * The launcher: shows the car board that CarFragmentCreator gives.
 */
class MainActivity : BaseActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_main
    }

    override fun initLayout() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_main_content, CarFragmentCreator())
            .commit()
    }
}
