package io.branch.referral;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the Context passed to its package-private constructor; the ConcurrentHashMap built there
 * is not stored.
 */
public class OOoOu3007 {
    private final Context context;

    OOoOu3007(Context context) {
        new ConcurrentHashMap<>();
        this.context = context;
    }

}
