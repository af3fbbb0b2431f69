package com.garritec.etweget.activity.splash;

import com.garritec.etweget.ads.SplashActivity4;

/**
 * 从后台回到前台时的启动页
 */
public class SplashActivity2 extends SplashActivity4 {
}
