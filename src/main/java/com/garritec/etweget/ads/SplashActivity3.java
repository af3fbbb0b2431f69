/*
 * Splash screen that spins two loader images and counts down once per second through a Handler.
 * When the count ends it hides the skip area and calls the base class's scheduleFinishCheck(). The
 * countdown starts at 8 instead of 5 when tryLoadAds() reports that a load was started. Tapping
 * the countdown text shortens the remaining run and swaps the loading layout for the ad layout.
 * onDestroy drops pending messages so no tick runs after teardown.
 */
package com.garritec.etweget.ads;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garritec.etweget.R;
import com.garritec.etweget.StringDecryptor;

import java.lang.ref.WeakReference;

/**
 * 开屏页
 * 显示两个旋转加载动画和每秒更新的倒计时，倒计时结束后隐藏跳过布局
 */
public class SplashActivity3 extends BaseActivity {

    /** 倒计时秒数 */
    int countdown = 5;

    /** 倒计时显示控件（用于显示秒数和跳过文字） */
    TextView countdownText;
    
    /** 第一个加载动画 View */
    ImageView firstSpinner;
    
    /** 第二个加载动画 View */
    ImageView secondSpinner;
    
    /** 跳过按钮布局 */
    RelativeLayout skipLayout;
    
    /** 加载动画布局 */
    RelativeLayout loadingLayout;
    
    /** 广告容器布局 */
    RelativeLayout adLayout;
    
    /** 第一个旋转动画 */
    Animation firstSpinAnimation;
    
    /** 第二个旋转动画 */
    Animation secondSpinAnimation;
    
    /** 倒计时 Handler */
    private CountdownHandler handler = new CountdownHandler();

    /**
     * 倒计时结束时调用：隐藏跳过布局并交给基类处理
     */
    private void initAppState() {
        
        if (skipLayout != null){
            skipLayout.setVisibility(View.GONE);
        }
        scheduleFinishCheck();
    }

    @Override
    public String getFeatureKey() {
        return StringDecryptor.decrypt("");
    }

    /**
     * 初始化页面视图
     */
    @Override
    protected void initViews() {
        LogFacade.logMessage(StringDecryptor.decrypt(""));
        // Ad loading is requested before the views are looked up. A true result raises the
        // countdown to 8, so the skip area hides about 8 s after initData instead of about 5 s.
        if(AdManager.getInstance().tryLoadAds(SplashActivity3.this)) {
            // 如果需要加载广告，延长倒计时
            countdown = 8;
        }
        countdownText = (TextView) this.findViewById( R.id.countdown );
        firstSpinner = (ImageView) this.findViewById( R.id.spinner1 );
        secondSpinner = (ImageView) this.findViewById( R.id.spinner2 );
        skipLayout = (RelativeLayout) this.findViewById( R.id.rl_skip2 );
        loadingLayout = (RelativeLayout) this.findViewById( R.id.rl_loading );
        adLayout = (RelativeLayout) this.findViewById( R.id.splash_ad_layout );
    }

    /**
     * 页面销毁时调用
     * 清理 Handler 消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending tick, so handleMessage cannot touch the views
            // after destroy.
            handler.removeCallbacksAndMessages(null);
            if (handler.activityRef != null){
                handler.activityRef.clear();
            }
        }
       
    }

    /**
     * 初始化数据和交互
     */
    @Override
    protected void initData() {

        // The first tick comes after one second, and each tick posts the next, so at most one
        // message 1 is pending at a time.
        handler.sendEmptyMessageDelayed(1, 1000);

        // Rotates about the view's center, one full turn every 2000 ms, repeating without end
        // (repeat count -1).
        firstSpinAnimation = new RotateAnimation( 0, 360, Animation.RELATIVE_TO_SELF, (float)0.5, Animation.RELATIVE_TO_SELF, (float)0.5 );
        firstSpinAnimation.setDuration( 2000 );
        firstSpinAnimation.setRepeatCount( -1 );
        firstSpinAnimation.setInterpolator( new LinearInterpolator() );
        firstSpinner.startAnimation( firstSpinAnimation );

        secondSpinAnimation = new RotateAnimation( 0, 360, Animation.RELATIVE_TO_SELF, (float)0.5, Animation.RELATIVE_TO_SELF, (float)0.5 );
        secondSpinAnimation.setDuration( 2000 );
        secondSpinAnimation.setRepeatCount( -1 );
        secondSpinAnimation.setInterpolator( new LinearInterpolator() );
        secondSpinner.startAnimation( secondSpinAnimation );

        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap trace: the countdown becomes 3 and the pending tick is replaced by one 300
                // ms away. Ticks then show 3, 2 and 1, and the tick that shows 1 brings the count
                // to 0, so the skip area hides about 2.3 s after the tap.
                countdown = 3;
                if(handler != null){
                    // Removing the pending tick first keeps a second chain of ticks from running,
                    // which would decrement twice per second.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 300);
                }
                if (loadingLayout != null){
                    loadingLayout.setVisibility(View.GONE);
                }

                if (adLayout != null){
                    adLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 初始化监听器
     */
    @Override
    protected void initListeners() {

    }

    /**
     * 获取布局资源 ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.yui_activity_splash_custom;
    }

    /**
     * 倒计时 Handler
     */
    @SuppressLint("HandlerLeak")
    private class CountdownHandler extends Handler {
        
        /** Activity 弱引用 */
        private WeakReference<SplashActivity3> activityRef = new WeakReference<>(SplashActivity3.this);

        /**
         * Handler 消息处理
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
            try {
                if ( msg.what == 1 ) {
                    // 更新倒计时文本
                    countdownText.setText(getString(R.string.splash_skip) + StringDecryptor.decrypt("") + countdown + StringDecryptor.decrypt(""));
                    // With the pre-decrement, the text shows the value before it drops. Reaching
                    // exactly 0 ends the chain without posting another tick.
                    if ( --countdown == 0 ) {
                        // 倒计时结束
                        initAppState();
                    } else {
                        // 继续倒计时
                        sendEmptyMessageDelayed( 1, 1000 );
                    }
                }
            } catch (Exception ex) {
                // An exception here also stops the countdown, because the next tick is posted only
                // inside the try.
                ex.printStackTrace();
            }
        }
    }

}
