package com.pritania;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

/**
 * Inflates getLayout(), binds its views and then runs initLayout().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayout();

    protected abstract void initLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        initLayout();
    }

    protected void toLinkPageNormal(Class<?> page) {
        startActivity(new Intent(this, page));
    }

    /**
     * Shows title in the layout's title bar, whose back arrow closes the page.
     */
    protected void initTitleBar(String title) {
        ((TextView) findViewById(R.id.tv_title_name)).setText(title);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
    }
}
