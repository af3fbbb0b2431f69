/*
 * Runs a timed loading screen where two images spin without end and a countdown ticks once a
 * second; at zero the loading layout is hidden and scheduleFinishCheck is called. initViews binds
 * the views and sets the start count, and initData must run after it because it writes to those
 * views and posts the first tick. The handler and the click listener share remainingSeconds on the
 * main thread, and onDestroy drops any pending tick.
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
import java.util.Random;

public class LoadingActivity extends BaseActivity {
    /**
     * Boolean intent extra read in initViews; true makes initData show the fixed message instead
     * of the one with a random number.
     */
    public static final String EXTRA_KEY = StringDecryptor.decrypt("");
    ImageView imageSecondary;

    TextView textCountdown;

    RelativeLayout layoutLoading;

    RelativeLayout layoutResult;
    TextView textMessage;
    ImageView imageSpinner;
    Animation animSecondary;
    Animation animSpinner;
    RelativeLayout layoutPrompt;
    boolean isDirectLaunch;
    /**
     * The handler shows this value and then decrements it, so a start of 5 shows 5, 4, 3, 2, 1 and
     * ends about five seconds after the first post.
     */
    int remainingSeconds = 5;

    /**
     * Reached only when a tick's decrement lands on zero; the null check covers a layout that was
     * not bound.
     */
    private void initAppState() {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.GONE);
        }
        scheduleFinishCheck();
    }

    @Override
    public String getFeatureKey() {
        return StringDecryptor.decrypt("");
    }

    // Updates the countdown text once per second and finishes loading when it reaches zero.
    @SuppressLint("HandlerLeak")
    private class CountdownHandler extends Handler {

        private WeakReference<LoadingActivity> activityRef = new WeakReference<>(LoadingActivity.this);

        public CountdownHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {

                    textCountdown.setText(getString(R.string.skip) + StringDecryptor.decrypt("") +
                            remainingSeconds + StringDecryptor.decrypt(""));
                    remainingSeconds--;
                    // The chain stops only on exact zero; every other value re-posts the next tick
                    // one second later.
                    if (remainingSeconds == 0) {

                        initAppState();
                    } else {

                        sendEmptyMessageDelayed(1, 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {

        {
            LogFacade.logMessage(StringDecryptor.decrypt(""));
        }

        {
            // A true result lengthens the countdown from 5 to 8 seconds before any tick runs.
            if (AdManager.getInstance().tryLoadAds(this)) {

                remainingSeconds = 8;

            }
        }

        if (getIntent() != null) {
            isDirectLaunch = getIntent().getBooleanExtra(EXTRA_KEY, false);
        }
        textCountdown = findViewById(R.id.bug_onpause);

        textMessage = findViewById(R.id.bug_onrestart);
        imageSpinner = findViewById(R.id.bug_loading_center);
        imageSecondary = findViewById(R.id.bug_loading);
        layoutLoading = findViewById(R.id.layout_loading_root);
        layoutPrompt = findViewById(R.id.bug_loading1);

        layoutResult = findViewById(R.id.bug_loading2);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownHandler != null) {

            // Passing null removes every pending tick, so no handleMessage runs against the views
            // of a destroyed activity.
            countdownHandler.removeCallbacksAndMessages(null);

            if (countdownHandler.activityRef != null) {
                countdownHandler.activityRef.clear();
            }
        }
    }

    /**
     * Built with the activity on the main thread, so it exists before initData posts to it and its
     * messages run on the main looper.
     */
    private CountdownHandler countdownHandler = new CountdownHandler();

    @Override
    protected void initData() {

        Random random = new Random();

        if (isDirectLaunch) {

            textMessage.setText(getString(R.string.bug_onresume));
        } else {

            // nextInt(400) yields 0 to 399, so the number changes on each launch.
            textMessage.setText(getString(R.string.bug_onrestart) + random.nextInt(400) + StringDecryptor.decrypt(""));
        }
        // Only the first tick is posted here; the handler re-posts each later one itself.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);

        // Turns about the view's centre, one full turn every 2 seconds at constant speed,
        // repeating until cleared.
        animSpinner = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        animSpinner.setDuration(2000);

        animSpinner.setRepeatCount(Animation.INFINITE);

        animSpinner.setInterpolator(new LinearInterpolator());

        imageSpinner.startAnimation(animSpinner);

        animSecondary = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animSecondary.setDuration(2000);

        animSecondary.setRepeatCount(Animation.INFINITE);

        animSecondary.setInterpolator(new LinearInterpolator());

        imageSecondary.startAnimation(animSecondary);

        // Tapping the countdown shortens the wait and swaps the prompt for the result view.
        textCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the tick 300 ms after the tap shows 3 and leaves 2, then a second later
                // 2 leaves 1, then 1 reaches zero, so loading ends about 2.3 seconds after the
                // tap.
                remainingSeconds = 3;

                if (countdownHandler != null) {

                    // Removing the pending tick keeps a single chain; with two chains, the one
                    // whose decrement misses zero would keep counting below it.
                    countdownHandler.removeMessages(1);
                    countdownHandler.sendEmptyMessageDelayed(1, 300);
                }
                if (layoutPrompt != null) {

                    layoutPrompt.setVisibility(View.GONE);
                }
                if (layoutResult != null) {

                    layoutResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bug_onchanged_api_version;
    }

    @Override
    protected void initListeners() {
    }
}
