package com.privelix.weiyedai.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Base for activities whose layout comes from getLayoutId. Views are bound with ButterKnife, then
 * set up in initView, initData and initListener, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private View loadingPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 默认白色状态栏、深色图标; pages with a header image change it in initView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * 对应的布局ID
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 显示页面的主加载状态
     */
    public void showLoadingPage() {
        showLoadingPage((ViewGroup) findViewById(android.R.id.content));
    }

    /**
     * 有特殊页面的唯一id 就传 相应的id
     */
    public void showLoadingPage(int loadingPageId) {
        showLoadingPage((ViewGroup) findViewById(loadingPageId));
    }

    public void showLoadingPage(ViewGroup viewGroup) {
        removeLoadingPage();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(0x66000000);
        // Touches stay on the loading page, not on the views below it.
        page.setClickable(true);
        page.addView(new ProgressBar(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(this);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        page.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewGroup.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingPage = page;
    }

    /**
     * 移除加载状态, nothing happens when none is shown
     */
    public void removeLoadingPage() {
        if (loadingPage != null && loadingPage.getParent() != null) {
            ((ViewGroup) loadingPage.getParent()).removeView(loadingPage);
        }
        loadingPage = null;
    }

    /**
     * Fragments that ask for a permission through their activity get the result here; only the
     * one that the user sees is told.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
