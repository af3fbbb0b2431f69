/*
 * Tests HomeActivity's tool buttons, permission path, more menu and memory gauge, and also
 * WebActivity's page. Set-up builds the home screen, but its create step is expected to throw a
 * NullPointerException naming ActivityManager. Each test therefore works on an activity whose
 * create stopped partway, and relies on the views and listeners that were set before that point.
 * Started screens are read one at a time, in order, from the application's shadow.
 */
package com.garritec.etweget.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.garritec.etweget.R;
import com.garritec.etweget.TestSupport;
import com.garritec.etweget.activity.home.ani.FourActivity;
import com.garritec.etweget.activity.home.ani.OneActivity;
import com.garritec.etweget.activity.home.ani.ThreeActivity;
import com.garritec.etweget.activity.home.ani.TwoActivity;
import com.garritec.etweget.model.IndexedString;
import com.hjq.permissions.PermissionFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.awaitSdks();
        app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        try {
            // Only create is run, so the activity never reaches start or resume. The message is
            // checked so that any other crash in create still fails the test.
            controller.create();
            fail("the memory service's name is a hidden string");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("ActivityManager"));
        }
        // get returns the partly created instance, and the tests drive it directly.
        home = controller.get();
    }

    /**
     * Throws a NullPointerException rather than failing an assertion when nothing was started.
     */
    private String nextScreen() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void toolButtonsOpenTheirScreensOnceThePermissionIsGranted() {
        // Scan and boost open their screens without any permission granted.
        home.findViewById(R.id.layoutScan).performClick();
        assertEquals(TwoActivity.class.getName(), nextScreen());
        home.findViewById(R.id.layoutBoost).performClick();
        assertEquals(ThreeActivity.class.getName(), nextScreen());

        // The storage permission's name is a hidden string too: it reads as "".
        shadowOf(app).grantPermissions("");
        // With the permission granted under that name, clean, explain and the alternate clean
        // button all go ahead, and the last two both lead to OneActivity.
        home.findViewById(R.id.layoutClean).performClick();
        assertEquals(FourActivity.class.getName(), nextScreen());
        home.findViewById(R.id.layoutExplain).performClick();
        assertEquals(OneActivity.class.getName(), nextScreen());
        home.findViewById(R.id.layoutCleanAlt).performClick();
        assertEquals(OneActivity.class.getName(), nextScreen());
    }

    @Test
    public void refusedPermissionShowsAToast() {
        // Without the grant, clean goes through the permissions library's fragment, and idling the
        // looper lets that fragment be committed before it is looked up by tag.
        home.findViewById(R.id.layoutClean).performClick();
        ShadowLooper.idleMainLooper();
        PermissionFragment request = (PermissionFragment) home.getFragmentManager().findFragmentByTag(PermissionFragment.TAG);
        // The result is delivered to the fragment directly, as the system would, with the denied
        // state for the single empty-named permission. The request code is passed as it stands.
        request.onRequestPermissionsResult(1025, new String[] {""}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreMenuOpensTheAgreementPage() {
        home.findViewById(R.id.moreBtn).performClick();
        // Robolectric keeps the last popup menu, so the menu the button opened can be read without
        // looking for its view.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Agreement", menu.getMenu().getItem(0).getTitle().toString());
        assertEquals("Privacy", menu.getMenu().getItem(1).getTitle().toString());
        // The item click is sent through the listener stored on the shadow.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(WebActivity.class.getName(), nextScreen());
    }

    @Test
    public void gaugeDropsWhenAToolReportsItsWork() {
        // From 50, one report must lower the gauge to a value from 40 to 49. From 20, the same
        // report leaves it at 20. Each assertion right after post relies on the event being
        // handled before post returns.
        home.memoryPercent = 50;
        EventBus.getDefault().post(new IndexedString(1, ""));
        assertTrue(home.memoryPercent < 50 && home.memoryPercent >= 40);

        home.memoryPercent = 20;
        EventBus.getDefault().post(new IndexedString(1, ""));
        assertEquals(20, home.memoryPercent);
    }

    @Test
    public void webPageShowsTitleLoadsThePageAndGoesBack() {
        // Title and address share one hidden extra key.
        Intent intent = new Intent(app, WebActivity.class).putExtra("", "page-address");
        // Because both values come from the one extra, the same string appears as the title and is
        // loaded as the address.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("page-address", ((TextView) page.findViewById(R.id.titleView)).getText().toString());
        assertEquals("page-address", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // With a single page loaded, the back button finishes the activity.
        page.findViewById(R.id.backBtn).performClick();
        assertTrue(page.isFinishing());
    }
}
