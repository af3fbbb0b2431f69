/*
 * Stand-in for an ad SDK's own full-screen ad screen, shared by the local ad stand-ins: it shows the ad
 * ("Ad" on a dark screen) in an activity of its own, which outlives the screen that asked for it. A tap
 * on it closes the screen and runs what the ad that opened it does on a tap.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class LocalAdActivity extends Activity {

    private static final String EXTRA_TAP = "tap";
    private static final Map<Integer, Runnable> taps = new HashMap<>();
    private static int lastTap;

    /** Opens a new ad screen over the given activity; onTap runs when the ad on it is tapped. */
    public static void show(Activity activity, Runnable onTap) {
        taps.put(++lastTap, onTap);
        activity.startActivity(new Intent(activity, LocalAdActivity.class).putExtra(EXTRA_TAP, lastTap));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Runnable onTap = taps.remove(getIntent().getIntExtra(EXTRA_TAP, 0));
        TextView adView = new TextView(this);
        adView.setText("Ad");
        adView.setGravity(Gravity.CENTER);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setTextColor(Color.WHITE);
        adView.setOnClickListener(v -> {
            finish();
            onTap.run();
        });
        setContentView(adView);
    }
}
