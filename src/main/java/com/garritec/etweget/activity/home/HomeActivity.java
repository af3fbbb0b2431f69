/*
 * Builds the home screen: four tiles, a more button and a circular gauge, with each click routed
 * to another activity. Two of the tiles first ask for a runtime permission. onCreate reads system
 * memory figures once and turns them into a used-memory percentage kept in memoryPercent. Each
 * IndexedString event posted on the default EventBus then lowers that percentage by a random step
 * and redraws the gauge. The start, resume and new-intent callbacks are passed to AdManager2 after
 * the SharedInstance singleton is checked to be non-null.
 */
package com.garritec.etweget.activity.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.garritec.etweget.R;
import com.garritec.etweget.SharedInstance;
import com.garritec.etweget.StringDecryptor;
import com.garritec.etweget.activity.home.ani.FourActivity;
import com.garritec.etweget.activity.home.ani.OneActivity;
import com.garritec.etweget.activity.home.ani.ThreeActivity;
import com.garritec.etweget.activity.home.ani.TwoActivity;
import com.garritec.etweget.model.IndexedString;
import com.garritec.etweget.ads.AdManager2;
import com.garritec.etweget.wight.view.CirclePercentView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each of these views is found in onCreate and gets this activity as its click listener, so
     * onClick tells them apart only by view id, not by field.
     */
    private LinearLayout layoutOne;
    private LinearLayout btnTwo;
    private LinearLayout layoutThree;
    private LinearLayout layoutFour;

    /**
     * Holds this activity and is set in onCreate; the popup listener uses it to start WebActivity.
     */
    public Context activityContext;
    private ImageView moreButton;

    /**
     * Built in onCreate and anchored to moreButton, so a click on the more button before onCreate
     * has run would hit a null field.
     */
    public XPopup.Builder popupView;

    public CirclePercentView progressView;

    private RelativeLayout layoutOneAlt;

    /**
     * Dispatches on the clicked view's id and returns after the first match, so each click starts
     * at most one action; an id matching no branch does nothing.
     */
    @Override
    public void onClick(View v) {

        int i1 = v.getId();
        if (i1 == R.id.layoutScan) {
            startActivity(new Intent(HomeActivity.this, TwoActivity.class));
            return;
        }
        if (i1 == R.id.layoutBoost) {
            startActivity(new Intent(HomeActivity.this, ThreeActivity.class));
            return;
        }

        if (i1 == R.id.moreBtn) {

            // The order of this array sets the positions passed to onSelect: 0 is the agreement
            // entry and 1 the privacy entry.
            popupView.asAttachList(new String[]{
                    getResources().getString(R.string.agreement),
                    getResources().getString(R.string.privacy),
            }, null, new OnSelectListener() {
                @Override
                public void onSelect(int position, String item) {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(activityContext, WebActivity.class);
                            // Both entries open WebActivity with a title extra and a second extra,
                            // both under keys from StringDecryptor that WebActivity reads back in
                            // onCreate.
                            intent.putExtra(StringDecryptor.decrypt(""), getResources().getString(R.string.agreement));
                            intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            activityContext.startActivity(intent);
                            break;
                        case 1:
                            Intent intent2 = new Intent(activityContext, WebActivity.class);
                            intent2.putExtra(StringDecryptor.decrypt(""), getResources().getString(R.string.privacy));
                            intent2.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            activityContext.startActivity(intent2);
                            break;

                    }
                }
            }).show();


            return;
        }
        if (i1 == R.id.layoutClean) {
            // FourActivity is started only from onGranted, so it never opens while the permission
            // is refused.
            XXPermissions permissions = XXPermissions.with(this);
            permissions.permission(StringDecryptor.decrypt(""));
            permissions.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {

                    startActivity(new Intent(HomeActivity.this, FourActivity.class));
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // never is true when the user has refused for good, so that case gets its own
                    // message and the plain refusal gets the other.
                    if (never) {
                        Toast.makeText(HomeActivity.this.getApplicationContext(), HomeActivity.this.getResources().getString(R.string.toastPermsDenied), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HomeActivity.this.getApplicationContext(), HomeActivity.this.getResources().getString(R.string.toastPermsDeniedFail), Toast.LENGTH_SHORT).show();

                    }
                }
            });
            return;
        }
        // Two separate views lead to the same flow: ask for the permission, then open OneActivity.
        if (i1 == R.id.layoutExplain || i1 == R.id.layoutCleanAlt) {
            XXPermissions permissions = XXPermissions.with(this);
            permissions.permission(StringDecryptor.decrypt(""));
            permissions.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {

                    startActivity(new Intent(HomeActivity.this, OneActivity.class));

                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        Toast.makeText(HomeActivity.this.getApplicationContext(), HomeActivity.this.getResources().getString(R.string.toastPermsDenied), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(HomeActivity.this.getApplicationContext(), HomeActivity.this.getResources().getString(R.string.toastPermsDeniedFail), Toast.LENGTH_SHORT).show();

                    }
                }
            });
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        activityContext = this;

        // Registering here and unregistering in onDestroy keeps event delivery tied to this
        // activity's life; without the unregister, the bus would keep the activity reachable after
        // it is destroyed.
        EventBus.getDefault().register(this);


        layoutOne = findViewById(R.id.layoutExplain);
        btnTwo = findViewById(R.id.layoutScan);

        layoutThree = findViewById(R.id.layoutBoost);
        layoutFour = findViewById(R.id.layoutClean);
        moreButton = findViewById(R.id.moreBtn);
        progressView = findViewById(R.id.circle_view);
        layoutOneAlt = findViewById(R.id.layoutCleanAlt);
        layoutOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        layoutThree.setOnClickListener(this);
        layoutFour.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        layoutOneAlt.setOnClickListener(this);
        // The builder is kept in a field so every click on the more button reuses the same anchor.
        popupView = new XPopup.Builder(this);
        popupView.atView(moreButton);


        // The memory figures are read once here, so the gauge does not follow later changes in
        // free memory; only onMessageEvent moves it afterwards.
        ActivityManager manager = (ActivityManager) getSystemService(StringDecryptor.decrypt(""));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);

        //单位B 要展示的话就得除1024
        long availableSpace = memoryInfo.availMem / (1024);

        // The first line of this file is split on a separator, and the second token is taken as
        // the total; any IOException leaves total at 0.
        String filePath = StringDecryptor.decrypt("");
        long total = 0;
        try {
            FileReader fileReader = new FileReader(filePath);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String line = bufferedReader.readLine();
            String[] arrays = line.split(StringDecryptor.decrypt(""));
            total = Integer.valueOf(arrays[1]);
            //完成之后一定要关闭
            bufferedReader.close();
        } catch (IOException e) {

        }

        // Used share of the total as a whole percent, e.g. total 4000000 and availableSpace
        // 1000000 give (3000000 / 4000000) * 100 = 75.
        memoryPercent = (int) ((total - availableSpace) * 1.0f / Float.valueOf(total) * 100);
        progressView.setTextColor(memoryPercent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set in onCreate and lowered by onMessageEvent; the gauge shows it after each change.
     */
    public int memoryPercent = 0;

    /**
     * Runs on the main thread because it updates progressView; the event's content is not read,
     * only its arrival.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexedString event) {
        Objects.requireNonNull(event);
        // The percentage only falls while it is above 20, so repeated events stop changing it once
        // it reaches 20 or below. Each step is Math.ceil of a random value in [0, 1) times 10,
        // almost always 1 to 10, e.g. 75 with a step of 4 becomes 71.
        if (memoryPercent > 20) {
            if ((memoryPercent - (int) Math.ceil(Math.random() * 10)) > 0) {
                memoryPercent -= (int) Math.ceil(Math.random() * 10);
            } else {
                memoryPercent -= 1;
            }
        }

        progressView.setTextColor(memoryPercent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // requireNonNull throws if the shared singleton has not been created yet, so the
        // AdManager2 call only runs with it in place.
        Objects.requireNonNull(SharedInstance.getInstance());
        AdManager2.handleNewIntent(this, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Objects.requireNonNull(SharedInstance.getInstance());
        AdManager2.handleResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(SharedInstance.getInstance());
        AdManager2.handleStart(this);
    }

}
