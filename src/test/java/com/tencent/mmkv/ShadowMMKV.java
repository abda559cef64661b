package com.tencent.mmkv;

import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stands in for MMKV's native library (libmmkv), which has no build for this machine: each store
 * id is an in-memory map, kept until Robolectric resets between tests.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Map<String, Object>> stores = new HashMap<>();
    private static long nextHandle = 1;

    @RealObject private MMKV realMMKV;
    private Map<String, Object> store = new HashMap<>();

    @Implementation
    protected static MMKV mmkvWithID(String mmapID) {
        MMKV mmkv = ReflectionHelpers.callConstructor(
                MMKV.class, ClassParameter.from(long.class, nextHandle++));
        ShadowMMKV shadow = Shadow.extract(mmkv);
        synchronized (stores) {
            shadow.store = stores.computeIfAbsent(mmapID, k -> new HashMap<>());
        }
        return mmkv;
    }

    @Resetter
    public static void reset() {
        synchronized (stores) {
            stores.clear();
        }
    }

    private Object read(String key) {
        synchronized (stores) {
            return store.get(key);
        }
    }

    private SharedPreferences.Editor write(String key, Object value) {
        synchronized (stores) {
            if (value == null) store.remove(key); else store.put(key, value);
        }
        return realMMKV;
    }

    @Implementation
    protected String getString(String key, String defaultValue) {
        Object v = read(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @Implementation
    protected SharedPreferences.Editor putString(String key, String value) { return write(key, value); }

    @Implementation
    protected int getInt(String key, int defaultValue) {
        Object v = read(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    @Implementation
    protected SharedPreferences.Editor putInt(String key, int value) { return write(key, value); }

    @Implementation
    protected long getLong(String key, long defaultValue) {
        Object v = read(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    @Implementation
    protected SharedPreferences.Editor putLong(String key, long value) { return write(key, value); }

    @Implementation
    protected float getFloat(String key, float defaultValue) {
        Object v = read(key);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    @Implementation
    protected SharedPreferences.Editor putFloat(String key, float value) { return write(key, value); }

    @Implementation
    protected boolean getBoolean(String key, boolean defaultValue) {
        Object v = read(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected SharedPreferences.Editor putBoolean(String key, boolean value) { return write(key, value); }

    @Implementation
    protected SharedPreferences.Editor remove(String key) { return write(key, null); }

    @Implementation
    protected boolean contains(String key) { return read(key) != null; }

    @Implementation
    protected boolean containsKey(String key) { return read(key) != null; }
}
