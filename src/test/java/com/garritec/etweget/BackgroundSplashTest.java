/*
 * Checks that returning a screen from the background sends the user through a splash screen. A
 * WebActivity is stopped and restarted, and the intent this starts must name SplashActivity2 and
 * carry the flag extra. That splash screen is then built from the same intent and driven through
 * its countdown label, the tap on it and its frame animation.
 */
package com.garritec.etweget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garritec.etweget.activity.home.WebActivity;
import com.garritec.etweget.activity.splash.SplashActivity2;
import com.garritec.etweget.ads.SplashActivity4;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** In a class of its own: the foreground count that it relies on spans every activity of the run. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSplashTest {

    @Test
    public void backFromBackgroundOpensSplashActivity2() throws Exception {
        TestSupport.awaitSdks();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class).setup();
        // Stopping the only open screen leaves no activity in the foreground, and the next
        // assertion checks that leaving alone starts nothing.
        screen.pause().stop();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Starting and resuming the same screen again is the return from the background that
        // should open the splash.
        screen.start().resume();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity2.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(SplashActivity4.EXTRA_FLAG, false));

        // The splash is built from the intent that was actually started, so it sees the same flag
        // extra.
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class, opened).setup().get();
        // One second of main-looper time lets the splash's posted work run, so the label has its
        // text before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView countdown = splash.findViewById(R.id.countdown_text);
        assertTrue(countdown.getText().toString().startsWith("Skip"));
        View frame = splash.findViewById(R.id.frameImage);
        // Tapping the countdown label starts the bounce animation and shows the result layout, as
        // the next two assertions check.
        countdown.performClick();
        assertNotNull(splash.findViewById(R.id.bounceImage).getAnimation());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.result_layout).getVisibility());
        // The frame's background resource id is read at 300 ms and again 200 ms later, and the two
        // must differ, which shows that the frames change over time.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        int firstFrame = shadowOf(frame.getBackground()).getCreatedFromResId();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNotEquals(firstFrame, shadowOf(frame.getBackground()).getCreatedFromResId());
    }
}
