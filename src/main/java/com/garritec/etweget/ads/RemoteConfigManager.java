/*
 * Singleton view over two PrefsStore flags. Each getter reads the store on every call, so values
 * written elsewhere take effect immediately; an unset main flag reads as enabled and an unset
 * extra flag as disabled.
 */
package com.garritec.etweget.ads;

/**
 * 广告远程开关，保存在 PrefsStore
 */
public class RemoteConfigManager {

    static final String KEY_ENABLED = "remote_ads_enabled";
    static final String KEY_EXTRA_ENABLED = "remote_ads_extra_enabled";

    private static RemoteConfigManager instance;

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public boolean getEnabled() {
        return PrefsStore.getDefault().getBoolean(KEY_ENABLED, true);
    }

    public boolean getExtraEnabled() {
        return PrefsStore.getDefault().getBoolean(KEY_EXTRA_ENABLED, false);
    }
}
