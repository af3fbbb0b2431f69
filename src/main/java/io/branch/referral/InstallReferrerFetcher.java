/*
 * Reads install referrer details from the Play referrer service into static fields and completes
 * the stored callback once, either when the service answers or when a 1500 ms timer fires,
 * whichever happens first. Each handled non-OK answer, and any exception while reading details,
 * sets erroredOut before completing. Completion casts the callback to Branch and calls
 * onReferrerFetched, so the callback passed to fetch must be a Branch instance.
 */
package io.branch.referral;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.Timer;
import java.util.TimerTask;

public class InstallReferrerFetcher extends SystemHelper {
    /**
     * Set as soon as fetch starts and never cleared here.
     */
    static boolean fetchStarted = false;
    static boolean erroredOut = false;

    /**
     * Both timestamps stay Long.MIN_VALUE unless an OK answer with details replaces them, so that
     * value marks them as not fetched.
     */
    static Long clickTimestamp = Long.MIN_VALUE;
    static Long installBeginTimestamp = Long.MIN_VALUE;

    /**
     * Stays null unless an OK answer with non-null details arrives.
     */
    static String installReferrer = null;

    private static ReferrerCallback referrerCallback;

    static void onReferrerClientError() {
        // Set before completing, so it is already true when onReferrerFetched runs.
        erroredOut = true;
        onReferrerClientFinished();
    }

    interface ReferrerCallback {
    }

    public static void onReferrerClientFinished() {
        // Taken and cleared under one lock, so the timeout and the referrer answer complete it once.
        ReferrerCallback current;
        synchronized (InstallReferrerFetcher.class) {
            current = referrerCallback;
            referrerCallback = null;
        }
        if (current != null) {
            ((Branch) current).onReferrerFetched();
        }
    }

    public static void fetch(Context context, ReferrerCallback callback) {
        referrerCallback = callback;
        fetchStarted = true;
        // A one-element array lets the anonymous listener reach the client.
        final InstallReferrerClient[] client = new InstallReferrerClient[1];
        client[0] = InstallReferrerClient.newBuilder(context).build();
        client[0].startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Codes not listed below do nothing here, and the timer then completes the fetch
                // without marking an error.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            final ReferrerDetails referrerDetails = client[0].getInstallReferrer();
                            // Null details leave the fields at their defaults but still complete
                            // normally rather than as an error.
                            if (referrerDetails != null) {
                                installReferrer = referrerDetails.getInstallReferrer();
                                clickTimestamp = referrerDetails.getReferrerClickTimestampSeconds();
                                installBeginTimestamp = referrerDetails.getInstallBeginTimestampSeconds();
                            }

                            onReferrerClientFinished();
                        } catch(RemoteException rex) {
                            rex.getMessage();
                            onReferrerClientError();
                        } catch(Exception ex) {
                            ex.getMessage();
                            onReferrerClientError();
                        } finally {
                            // Closes the connection on the OK path whether reading succeeded or
                            // failed; the other answers skip this.
                            client[0].endConnection();
                        }
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        onReferrerClientError();
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        onReferrerClientError();
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                        onReferrerClientError();
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                        onReferrerClientError();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });

        // Gives up waiting for the referrer after a timeout.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // If the service already answered, the callback was cleared and this does nothing.
                // If not, the fetch completes here without setting erroredOut, and a later answer
                // still fills the static fields.
                onReferrerClientFinished();
            }
        }, 1500);

    }
}
