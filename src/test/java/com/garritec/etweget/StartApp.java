/*
 * Walks the app's screens breadth-first from the launcher intent. Each intent is taken from a
 * queue and its activity is built and set up. The screen's visible texts are printed and a PNG is
 * drawn from its decor view. Ten seconds of main-looper time then run, and every activity it
 * started in that time is queued. A screen whose set-up throws is reported and skipped, so one
 * failing screen does not end the walk, and the loop stops once the queue is empty.
 */
package com.garritec.etweget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garritec.etweget.activity.splash.SplashActivity;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a user would (the README's start command): Robolectric creates MyApplication and
 * the launcher SplashActivity, the countdown runs on, and each screen that opens is started in turn.
 * Prints every screen reached with its texts, or the exception it stopped with, and writes a PNG of
 * each screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.awaitSdks();
        Deque<Intent> opened = new ArrayDeque<>();
        opened.add(new Intent(Intent.ACTION_MAIN).setClassName("com.garritec.etweget", SplashActivity.class.getName()));
        while (!opened.isEmpty()) {
            Intent next = opened.poll();
            // The class is taken from the intent's component name, so only intents with an
            // explicit component can be followed, and asSubclass throws if the named class is not
            // an Activity.
            Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen;
            try {
                screen = Robolectric.buildActivity(screenClass, next).setup().get();
            } catch (RuntimeException e) {
                System.out.println("Screen " + screenClass.getSimpleName() + " stopped with " + e);
                continue;
            }
            System.out.println("Screen " + screenClass.getSimpleName() + " shows " + texts(screen.getWindow().getDecorView()));
            writePng(screen, "target/" + screenClass.getSimpleName() + ".png");
            // Ten seconds of looper time let delayed posts such as countdowns fire, so the screens
            // they open are recorded before they are drained below.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            System.out.println("  after its countdown: " + texts(screen.getWindow().getDecorView()) + (screen.isFinishing() ? " (finished)" : ""));
            // getNextStartedActivity removes each intent as it returns it, so this loop queues
            // each screen this one started exactly once.
            for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
                opened.add(started);
            }
        }
    }

    /**
     * Collects texts depth-first in child order, each one quoted and followed by a space. A
     * TextView counts only while isShown is true, which means it and all its ancestors are
     * visible.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append('"').append(((TextView) view).getText()).append("\" ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void writePng(Activity screen, String path) throws Exception {
        View root = screen.getWindow().getDecorView();
        // A decor view that has not been laid out has a width or height of 0, and createBitmap
        // rejects a zero size, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + path);
    }
}
