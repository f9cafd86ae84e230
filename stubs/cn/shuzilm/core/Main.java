// Stand-in for the shuzilm device-identity SDK: its ids are derived on the device, from the
// device's ANDROID_ID (or, where the device has none, a random id made once and kept in the app's
// preferences) and the app's package: stable for one app on one device, different elsewhere.
// Callback forms answer on the main looper.
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Main {

    /** Receives an id (null when none could be made). */
    public interface Listener {
        void handler(String id);
    }

    private static final String TAG = "shuzilm";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> config = new HashMap<>();
    private static String apiKey;
    private static boolean sensorOpt;

    private Main() {
    }

    public static synchronized void init(Context context, String key, boolean sensorOption) {
        apiKey = key;
        sensorOpt = sensorOption;
        Log.i(TAG, "init, sensors " + (sensorOpt ? "on" : "off"));
    }

    public static synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    /** The device's query id, answered on the main looper. */
    public static void getQueryID(Context context, String channel, String message, boolean unused, Listener listener) {
        String id = getQueryID(context, channel, message);
        MAIN.post(() -> listener.handler(id));
    }

    /** The device's query id (32 hex digits). */
    public static String getQueryID(Context context, String channel, String message) {
        return hex(sha256("query:" + deviceBase(context) + ":" + context.getPackageName())).substring(0, 32);
    }

    /** The device's open anonymous id, in UUID form, answered on the main looper. */
    public static void getOpenAnmsID(Context context, Listener listener) {
        String id = UUID.nameUUIDFromBytes(("oaid:" + deviceBase(context)).getBytes(StandardCharsets.UTF_8)).toString();
        MAIN.post(() -> listener.handler(id));
    }

    /** As getOpenAnmsID, through the HMS route some devices need; the id is the same. */
    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        getOpenAnmsID(context, listener);
    }

    private static synchronized String deviceBase(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("cn.shuzilm.core", Context.MODE_PRIVATE);
        String made = prefs.getString("device_base", null);
        if (made == null) {
            made = UUID.randomUUID().toString();
            prefs.edit().putString("device_base", made).commit();
        }
        return made;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
