/*
 * Splash screen with a countdown on the skip label; when the countdown reaches zero it hides the
 * loading layout. A click on the label starts a looping slide animation, swaps the skip layout for
 * the result layout, sets the countdown to 3, and starts a five-frame image loop. One TimerHandler
 * drives both loops, with message 1 for the countdown and message 2 for the frames, and onDestroy
 * empties its queue. initViews calls tryLoadAds and raises the countdown from 5 to 8 when that
 * returns true. initData uses countdownText, so it must run after initViews.
 */
package com.garritec.etweget.ads;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garritec.etweget.R;
import com.garritec.etweget.StringDecryptor;

import java.lang.ref.WeakReference;

public class SplashActivity4 extends BaseActivity {
    public static final String EXTRA_FLAG = StringDecryptor.decrypt("");
    RelativeLayout loadingLayout;
    TextView countdownText;
    ImageView frameImage;
    /**
     * Cycles through 0 to 4 as an index into frameResIds.
     */
    int frameIndex = 0;
    int[] frameResIds = {R.mipmap.frame_1, R.mipmap.frame_2, R.mipmap.frame_3, R.mipmap.frame_4, R.mipmap.frame_5};
    private TimerHandler timerHandler = new TimerHandler();
    ImageView bounceImage;
    TranslateAnimation slideAnimation;
    RelativeLayout skipLayout;
    LinearLayout resultLayout;
    /**
     * Seconds still to show: 5 by default, 8 after a successful tryLoadAds, and 3 after a skip
     * click.
     */
    int countdown = 5;

    private void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        scheduleFinishCheck();
    }

    @Override
    protected void initData() {
        // 开始倒计时
        timerHandler.sendEmptyMessageDelayed(1, 1000);
        // 点击跳过
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动动画
                initAppState();
                // 点击跳过后倒计时改为3
                countdown = 3;
                // The frame loop starts 300 ms after the click and then reposts itself every 200
                // ms until onDestroy removes it.
                if (timerHandler != null){
                    timerHandler.sendEmptyMessageDelayed(2, 300);
                }
                if (skipLayout != null){
                    skipLayout.setVisibility(View.GONE);
                }
                if (resultLayout != null){
                    resultLayout.setVisibility(View.VISIBLE);
                }
            }


        });
    }

    private void initAppState() {
        // Moves the image from a y offset of 50 down to 500 pixels over 1 second and back again,
        // repeating without end.
        slideAnimation = new TranslateAnimation(0, 0, 50, 500);
        slideAnimation.setDuration(1000);
        slideAnimation.setFillAfter(true);
        slideAnimation.setRepeatMode(Animation.REVERSE);
        slideAnimation.setRepeatCount(Animation.INFINITE);
        bounceImage.startAnimation(slideAnimation);
    }

    @SuppressLint("HandlerLeak")
    private class TimerHandler extends Handler {
        private WeakReference<SplashActivity4> activityRef = new WeakReference<>(SplashActivity4.this);

        public TimerHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:
                        // Example: with countdown 5 and the first message sent after 1 s, the
                        // label shows 5, 4, 3, 2, 1 at seconds 1 to 5. hideLoading runs on the
                        // fifth tick instead of showing 0.
                        countdownText.setText(getString(R.string.skip) + StringDecryptor.decrypt("") + countdown + StringDecryptor.decrypt(""));
                        if (--countdown == 0) {
                            hideLoading();
                        } else {
                            sendEmptyMessageDelayed(1, 1000);
                        }
                        break;
                    case 2:
                        // 切换图片资源
                        frameImage.setBackgroundResource(frameResIds[frameIndex]);
                        // 更新索引
                        frameIndex++;
                        // Wraps after frame index 4, so the five frames repeat in order.
                        if (frameIndex >= frameResIds.length) {
                            frameIndex = 0; // 回到第一帧
                        }
                        // 200毫秒后再次执行
                        sendEmptyMessageDelayed(2, 200);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            // Drops pending message 1 and message 2 so neither loop touches views after
            // destruction.
            timerHandler.removeCallbacksAndMessages(null);
            if (timerHandler.activityRef != null) {
                timerHandler.activityRef.clear();
            }
        }

    }

    // 初始化界面
    @Override
    protected void initViews() {
        // Runs before any view is found, so the countdown length is fixed before initData starts
        // the timer.
        boolean hasLoad = AdManager.getInstance().tryLoadAds(this);
        if (hasLoad){
            countdown = 8;
        }
        boolean isBackground = false;
        if (getIntent() != null){
            isBackground = getIntent().getBooleanExtra(EXTRA_FLAG, false);
        }
        // Logs one of two messages depending on whether the intent set EXTRA_FLAG.
        LogFacade.logMessage(StringDecryptor.decrypt((isBackground)? "" : ""));
        countdownText = this.findViewById(R.id.countdown_text);
        frameImage = this.findViewById(R.id.frameImage);
        bounceImage = this.findViewById(R.id.bounceImage);
        loadingLayout = this.findViewById(R.id.loadingLayout);
        skipLayout = this.findViewById(R.id.skip_layout);
        resultLayout = this.findViewById(R.id.result_layout);

    }

    // 获取布局
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash4;
    }

    @Override
    public String getFeatureKey() {
        return StringDecryptor.decrypt("");
    }

    // 初始化监听器
    @Override
    protected void initListeners() {

    }

}
