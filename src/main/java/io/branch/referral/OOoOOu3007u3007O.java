package io.branch.referral;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.Timer;
import java.util.TimerTask;

public class OOoOOu3007u3007O extends oOOu3007u3007o_2 {
    static boolean Ooooo = false;
    static boolean 〇〇oo〇o〇 = false;

    static Long 〇 = Long.MIN_VALUE;
    static Long Oo〇〇o〇o = Long.MIN_VALUE;

    static String oOo〇O〇oo = null;

    private static Ooooo_2 o〇oo〇o〇;

    static void Ooooo() {
        〇〇oo〇o〇 = true;
        〇();
    }

    interface Ooooo_2 {
    }

    public static void 〇() {
        // Taken and cleared under one lock, so the timeout and the referrer answer complete it once.
        Ooooo_2 current;
        synchronized (OOoOOu3007u3007O.class) {
            current = o〇oo〇o〇;
            o〇oo〇o〇 = null;
        }
        if (current != null) {
            ((Branch) current).Ooooo〇();
        }
    }

    public static void 〇〇oo〇o〇(Context context, Ooooo_2 callback) {
        o〇oo〇o〇 = callback;
        Ooooo = true;
        final InstallReferrerClient[] client = new InstallReferrerClient[1];
        client[0] = InstallReferrerClient.newBuilder(context).build();
        client[0].startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            final ReferrerDetails referrerDetails = client[0].getInstallReferrer();
                            if (referrerDetails != null) {
                                oOo〇O〇oo = referrerDetails.getInstallReferrer();
                                〇 = referrerDetails.getReferrerClickTimestampSeconds();
                                Oo〇〇o〇o = referrerDetails.getInstallBeginTimestampSeconds();
                            }
                            final String referrer = oOo〇O〇oo;
                            final long clickTs = 〇;
                            final long installTs = Oo〇〇o〇o;
                            final String clientPkgName = client[0].getClass().getName();

                            〇();
                        } catch(RemoteException rex) {
                            rex.getMessage();
                            Ooooo();
                        } catch(Exception ex) {
                            ex.getMessage();
                            Ooooo();
                        } finally {
                            client[0].endConnection();
                        }
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Ooooo();
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Ooooo();
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                        Ooooo();
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                        Ooooo();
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
                〇();
            }
        }, 1500);

    }
}
