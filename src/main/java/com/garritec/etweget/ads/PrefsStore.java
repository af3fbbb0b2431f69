/*
 * Wraps named SharedPreferences files in per-name cached instances. Every method catches
 * exceptions, prints them, and returns the supplied default, null, false or nothing. get maps a
 * blank name to one default file name and builds each instance on first request. The constructor
 * takes its Context from AdFacade first, then the AdManager2 listener's application, then
 * AdManager2.findApplication. Writes use apply, so they reach memory at once and reach disk in the
 * background.
 */
package com.garritec.etweget.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.garritec.etweget.StringDecryptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PrefsStore {

    /**
     * Stays null when no Context was found at construction. Every call then throws
     * NullPointerException inside its try and falls back to its default, and because the instance
     * is cached this lasts for that name.
     */
    private SharedPreferences prefs;
    /**
     * Keyed by the resolved file name; entries are added on first use and never removed.
     */
    private static Map<String, PrefsStore> instances = new HashMap();


    /**
     * @param prefName The name of the preferences file.
     */
    private PrefsStore(String prefName) {
        Context ctx;
        if (AdFacade.getContext() != null) {
            ctx = AdFacade.getContext();
        } else if (AdManager2.listener != null) {
            if(AdManager2.listener.application != null){
                ctx = AdManager2.listener.application;
            }else{
                ctx = AdManager2.findApplication();
            }
        } else {
            ctx = AdManager2.findApplication();

        }
        if (ctx != null) {
            // MODE_MULTI_PROCESS asks Android to reload the file when it has been changed by
            // another process.
            this.prefs = ctx.getSharedPreferences(prefName, android.content.Context
                    .MODE_MULTI_PROCESS);
        }
    }

    public static PrefsStore getDefault() {
        // "" counts as blank, so this returns the same instance as get(null) or get("  ").
        return get("");
    }

    public static PrefsStore get(String prefsName) {
        if (isBlank(prefsName)) {
            prefsName = StringDecryptor.decrypt("");
        }
        PrefsStore instance = instances.get(prefsName);
        if (instance == null) {
            instance = new PrefsStore(prefsName);
            instances.put(prefsName, instance);
        }
        return instance;
    }

    // True for null, empty or whitespace-only strings
    private static boolean isBlank(String value) {
        if (value == null) {
            return true;
        }
        int length = value.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * -1 serves as the "missing" result, so a stored -1 cannot be told apart from an absent key.
     */
    public float getFloatOrMinusOne(String key) {return getFloat(key, (float) -1);}

    public float getFloat(String key, float defValue) {
        try {
            return this.prefs.getFloat(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return this.prefs.getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return this.prefs.getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public String getString(String key) {
        return getStringOr(key, "");
    }

    public String getStringOr(String key, String val) {
        try {
            return this.prefs.getString(key, val);
        } catch (Exception e) {
            e.printStackTrace();
            return val;
        }
    }

    /**
     * Unlike the typed getters, this returns null on failure rather than an empty map.
     */
    public Map<String, ?> getAll() {
        Map<String, ?> re = null;
        try {
            re = this.prefs.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * SharedPreferences requires that the returned set is not modified by the caller.
     */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        try {
            return this.prefs.getStringSet(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return this.prefs.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public boolean getBooleanFalse(String key) {
        return getBoolean(key, false);
    }

    /**
     * Returns false both when the key is absent and when the lookup throws.
     */
    public boolean contains(String key) {
        boolean re = false;
        try {
            re = this.prefs.contains(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    public int getIntOrMinusOne(String key) {
        return getInt(key, -1);
    }


    public void clearAll() {
        try {
            this.prefs.edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setter opens its own editor and applies at once, so several related values are written
     * as separate, non-atomic edits.
     */
    public void setFloat(String key, float val) {
        try {
            this.prefs.edit().putFloat(key, val).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInt(String key, int val) {
        try {
            this.prefs.edit().putInt(key, val).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLong(String key, long val) {
        try {
            this.prefs.edit().putLong(key, val).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setString(String key, String val) {
        try {
            this.prefs.edit().putString(key, val).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStringSet(String key, Set<String> val) {
        try {
            this.prefs.edit().putStringSet(key, val).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBoolean(String key, boolean val) {
        try {
            this.prefs.edit().putBoolean(key, val).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public long getLongOrMinusOne(String key) {
        return getLong(key, -1);
    }

    public void remove2(String key) {
        try {
            this.prefs.edit().remove(key).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default is an immutable empty set, so callers must copy it before adding to it.
     */
    public Set<String> getStringSetOrEmpty(String key) {
        return getStringSet(key, Collections.<String>emptySet());
    }
}
