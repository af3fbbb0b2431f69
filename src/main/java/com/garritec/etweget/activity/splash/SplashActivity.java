package com.garritec.etweget.activity.splash;

import android.content.Intent;

import com.garritec.etweget.activity.home.HomeActivity;
import com.garritec.etweget.ads.SplashActivity3;

/**
 * 启动页：结束时打开首页
 */
public class SplashActivity extends SplashActivity3 {

    @Override
    public void finish() {
        // The home activity is started before super.finish, so every route that ends this splash
        // screen still leads to the home screen.
        startActivity(new Intent(this, HomeActivity.class));
        super.finish();
    }
}
