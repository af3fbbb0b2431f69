package io.branch.referral;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class OOoOu3007 {
    private final Context oOO〇〇o;

    OOoOu3007(Context context) {
        new ConcurrentHashMap<>();
        this.oOO〇〇o = context;
    }

}
