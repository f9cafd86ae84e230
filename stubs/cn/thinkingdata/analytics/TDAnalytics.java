// Stand-in for the ThinkingData analytics SDK: keeps the analytics state (ids, super and user
// properties) and the tracked events on the device; each event and user update is written to the
// log under the tag "TDAnalytics" as JSON, and the latest events are kept in memory. Nothing is
// sent anywhere. Calls before init are dropped, as they would be by the real service.
package cn.thinkingdata.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.UUID;

public final class TDAnalytics {

    private static final String TAG = "TDAnalytics";
    private static final int KEPT_EVENTS = 500;

    private static Context context;
    private static String appId;
    private static String serverUrl;
    private static String distinctId;
    private static String accountId;
    private static int autoTrackTypes;
    private static final JSONObject superProperties = new JSONObject();
    private static final JSONObject userProperties = new JSONObject();
    private static final Deque<JSONObject> events = new ArrayDeque<>();

    private TDAnalytics() {
    }

    public static synchronized void init(Context ctx, String appIdValue, String serverUrlValue) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        appId = appIdValue;
        serverUrl = serverUrlValue;
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
        }
        Log.i(TAG, "init appId=" + appId + " serverUrl=" + serverUrl);
    }

    public static synchronized void login(String loginId) {
        if (notReady("login")) return;
        accountId = loginId;
        Log.i(TAG, "login " + loginId);
    }

    public static synchronized void setDistinctId(String id) {
        if (notReady("setDistinctId")) return;
        distinctId = id;
        Log.i(TAG, "distinct id " + id);
    }

    /** Records which automatic events (a bit set of event kinds) are collected. */
    public static synchronized void enableAutoTrack(int types) {
        if (notReady("enableAutoTrack")) return;
        // The bits are only stored and logged here. In the ThinkingData SDK this call starts
        // automatic collection of events such as app start and end, which this stub never
        // produces.
        autoTrackTypes |= types;
        Log.i(TAG, "auto track " + autoTrackTypes);
    }

    public static synchronized void setSuperProperties(JSONObject properties) {
        if (notReady("setSuperProperties") || properties == null) return;
        merge(superProperties, properties, false);
        Log.i(TAG, "super properties " + superProperties);
    }

    public static synchronized void userSet(JSONObject properties) {
        if (notReady("userSet") || properties == null) return;
        merge(userProperties, properties, false);
        Log.i(TAG, "user_set " + properties);
    }

    /** Sets only the user properties not set before. */
    public static synchronized void userSetOnce(JSONObject properties) {
        if (notReady("userSetOnce") || properties == null) return;
        merge(userProperties, properties, true);
        Log.i(TAG, "user_setOnce " + properties);
    }

    public static synchronized void track(String eventName, JSONObject properties) {
        if (notReady("track")) return;
        JSONObject event = new JSONObject();
        try {
            JSONObject all = new JSONObject();
            merge(all, superProperties, false);
            if (properties != null) {
                merge(all, properties, false);
            }
            event.put("event", eventName);
            event.put("time", System.currentTimeMillis());
            event.put("distinct_id", distinctId);
            event.put("account_id", accountId == null ? JSONObject.NULL : accountId);
            event.put("properties", all);
        } catch (JSONException e) {
            Log.w(TAG, "track " + eventName + " dropped: " + e);
            return;
        }
        events.addLast(event);
        while (events.size() > KEPT_EVENTS) {
            events.removeFirst();
        }
        Log.i(TAG, "track " + event);
    }

    private static boolean notReady(String call) {
        if (context == null) {
            Log.w(TAG, call + " before init: dropped");
            return true;
        }
        return false;
    }

    private static void merge(JSONObject into, JSONObject from, boolean onlyNew) {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (onlyNew && into.has(key)) {
                continue;
            }
            try {
                into.put(key, from.opt(key));
            } catch (JSONException e) {
                Log.w(TAG, "property " + key + " dropped: " + e);
            }
        }
    }
}
