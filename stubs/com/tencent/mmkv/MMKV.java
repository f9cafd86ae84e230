// Stand-in for the MMKV key-value store (its native library is an Android build that no JVM
// loads): the same calls, kept in the host's SharedPreferences so values survive a restart.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";

    private static Context appContext;
    private static MMKV defaultInstance;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /**
     * Looked up on each call from the context given to the latest initialize(), so an instance
     * kept by a caller follows a re-initialised host (a new Application).
     */
    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    /** Must run before defaultMMKV(); answers the folder the values live in. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        synchronized (MMKV.class) {
            // The next defaultMMKV() opens the store afresh from what is kept on the device.
            defaultInstance = null;
        }
        return appContext.getDataDir().getAbsolutePath() + "/shared_prefs";
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        synchronized (MMKV.class) {
            if (defaultInstance == null) {
                defaultInstance = new MMKV(DEFAULT_ID);
            }
            return defaultInstance;
        }
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            return prefs().edit().remove(key).commit();
        }
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    /** SharedPreferences has no double: kept as its exact bit pattern in a long. */
    public boolean encode(String key, double value) {
        return prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    /** Bytes are kept as Base64 text. */
    public boolean encode(String key, byte[] value) {
        if (value == null) {
            return prefs().edit().remove(key).commit();
        }
        return prefs().edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs().getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return prefs().getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return prefs().getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs().getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        if (!prefs().contains(key)) {
            return defaultValue;
        }
        try {
            return Double.longBitsToDouble(prefs().getLong(key, 0L));
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return prefs().getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String text;
        try {
            text = prefs().getString(key, null);
        } catch (ClassCastException e) {
            return defaultValue;
        }
        if (text == null) {
            return defaultValue;
        }
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }
}
