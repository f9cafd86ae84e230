// Stand-in for the SigMob common library's JSON serializer: turns an object into JSON text: maps
// and collections as such, other objects field by field (by reflection, superclass fields too,
// leaving out static and transient ones).
package com.czhj.sdk.common.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

public final class JSONSerializer {

    private JSONSerializer() {
    }

    public static String Serialize(Object object) throws JSONException {
        Object value = toJson(object, new IdentityHashMap<>());
        return value == JSONObject.NULL ? "null" : value instanceof String ? JSONObject.quote((String) value) : value.toString();
    }

    private static Object toJson(Object value, IdentityHashMap<Object, Boolean> inProgress) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Boolean || value instanceof Number) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (inProgress.containsKey(value)) {
            throw new JSONException("cycle at " + value.getClass().getName());
        }
        inProgress.put(value, Boolean.TRUE);
        try {
            if (value instanceof Map) {
                JSONObject json = new JSONObject();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    json.put(String.valueOf(e.getKey()), toJson(e.getValue(), inProgress));
                }
                return json;
            }
            if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection<?>) value) {
                    array.put(toJson(item, inProgress));
                }
                return array;
            }
            if (value.getClass().isArray()) {
                JSONArray array = new JSONArray();
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    array.put(toJson(Array.get(value, i), inProgress));
                }
                return array;
            }
            if (value instanceof JSONObject || value instanceof JSONArray) {
                return value;
            }
            String name = value.getClass().getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                // Platform classes keep their fields to themselves: their text stands for them.
                return value.toString();
            }
            JSONObject json = new JSONObject();
            for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || json.has(field.getName())) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        json.put(field.getName(), toJson(field.get(value), inProgress));
                    } catch (IllegalAccessException | RuntimeException e) {
                        throw new JSONException("cannot read " + type.getName() + "." + field.getName() + ": " + e);
                    }
                }
            }
            return json;
        } finally {
            inProgress.remove(value);
        }
    }
}
