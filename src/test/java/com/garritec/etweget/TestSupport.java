package com.garritec.etweget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.LocalAdActivity;
import com.garritec.etweget.ads.AdManager2;
import com.garritec.etweget.ads.EventLogger;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Helpers shared by the tests. */
public final class TestSupport {

    /** MyApplication starts the SDKs on a background thread: waits until this test's app is done. */
    public static void awaitSdks() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100 && (AdManager2.listener == null || AdManager2.listener.application != app); i++) {
            Thread.sleep(50);
        }
        assertSame("SDK set-up did not finish", app, AdManager2.listener.application);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the ad screen that the caller started, as the system would, checks that it shows the ad, and taps it. */
    public static void tapShownAd(Activity caller) {
        Intent shown = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(LocalAdActivity.class.getName(), shown.getComponent().getClassName());
        Activity adScreen = Robolectric.buildActivity(LocalAdActivity.class, shown).setup().get();
        TextView ad = (TextView) ((ViewGroup) adScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(ad.isShown());
        assertEquals("Ad", ad.getText().toString());
        ad.performClick();
        assertTrue(adScreen.isFinishing());
    }

    /** Puts a Play Store on the device whose install-referrer service answers with the given referrer. */
    public static void installPlayStoreReferrer(Application app, String referrer) {
        String vending = "com.android.vending";
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = vending;
        playStore.versionCode = 80837300;
        Shadows.shadowOf(app.getPackageManager()).installPackage(playStore);
        ComponentName service = new ComponentName(vending, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service);
        ResolveInfo resolved = new ResolveInfo();
        resolved.serviceInfo = new ServiceInfo();
        resolved.serviceInfo.packageName = vending;
        resolved.serviceInfo.name = service.getClassName();
        resolved.serviceInfo.exported = true;
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, resolved);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", referrer);
                return answer;
            }
        });
    }

    /**
     * ProcessHelper reads the WebView directories' names from hidden strings, so at start it turns an
     * empty data dir (Robolectric's; a device's never is) into a file: makes it a dir again.
     */
    public static void restoreDataDir(Context context) {
        File dataDir = context.getDataDir();
        if (dataDir.isFile()) {
            assertTrue(dataDir.delete() && dataDir.mkdirs());
        }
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
