/*
 * Template for activities. onCreate sets the layout from getLayoutId, then calls initViews,
 * initData and initListeners in that fixed order, so views exist before data fills them and
 * listeners attach last.
 */
package com.garritec.etweget.ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 页面基类：设置布局后依次初始化视图、数据和监听器
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        initData();
        initListeners();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    /**
     * Key that scheduleFinishCheck passes to AdManager.showAd.
     */
    public abstract String getFeatureKey();

    /**
     * 展示 eCPM 最高的已就绪广告，然后结束页面
     */
    protected void scheduleFinishCheck() {
        AdManager.getInstance().showAd(this, getFeatureKey());
        // finish runs right after showAd returns, without checking its result, so the page closes
        // whether or not an ad appeared.
        finish();
    }
}
