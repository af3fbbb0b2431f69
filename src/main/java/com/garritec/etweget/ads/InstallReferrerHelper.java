/*
 * Asks the Play install referrer service for the install referrer and stores the answer in two
 * static fields. The answer arrives asynchronously, so both fields stay null until the callback
 * succeeds, and readers must allow for null.
 */
package com.garritec.etweget.ads;

import android.content.Context;
import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

/**
 * 读取安装来源：referrerValue 为完整 referrer，organicSource 为其中的 utm_source
 */
public class InstallReferrerHelper {

    public static String referrerValue;
    public static String organicSource;

    static void fetch(Context context) {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any answer other than OK leaves both fields null.
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    return;
                }
                try {
                    referrerValue = client.getInstallReferrer().getInstallReferrer();
                    // Prefixing ? makes Uri read the raw referrer as a query string. For
                    // utm_source=abc&utm_medium=x this yields abc; a referrer with no utm_source
                    // parameter yields null.
                    organicSource = Uri.parse("?" + referrerValue).getQueryParameter("utm_source");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached both after a successful read and after a caught exception, so the
                // connection is closed once the answer has been handled.
                client.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
