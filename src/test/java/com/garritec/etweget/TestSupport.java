package com.garritec.etweget;

import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.garritec.etweget.ads.AdManager2;
import com.garritec.etweget.ads.EventLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Shadows;

/** Helpers shared by the tests. */
public final class TestSupport {

    /** MyApplication starts the SDKs on a background thread: waits until it is done. */
    public static void awaitSdks() throws InterruptedException {
        for (int i = 0; i < 100 && AdManager2.listener == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull("SDK set-up did not finish", AdManager2.listener);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets a static field back, so that a singleton starts anew in the next test. */
    public static void resetStatic(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Keeps what the app logs through LogFacade. */
    public static class RecordingLogger implements EventLogger {
        public final List<String> events = new ArrayList<>();
        public final List<Map<String, String>> fields = new ArrayList<>();
        public final List<Throwable> errors = new ArrayList<>();

        @Override
        public void trackEvent(String eventName) {
            events.add(eventName);
        }

        @Override
        public void trackEventWithParams(String eventName, Map<String, String> params) {
            events.add(eventName);
            fields.add(params);
        }

        @Override
        public void logError(Throwable throwable) {
            errors.add(throwable);
        }
    }
}
