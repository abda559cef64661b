package io.cybezo.core.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's key-value store, kept in SharedPreferences. Strings, Ints, Booleans, Floats and Longs
 * are stored as themselves; any other value is stored as its Gson JSON text.
 */
object UTSPStore {
    private const val SP_NAME = "ut_sp_store"
    private lateinit var sp: SharedPreferences

    /**
     * Must run before any other call. Calling it again keeps the same store.
     */
    fun init(context: Context) {
        sp = context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, Gson().toJson(value))
        }
        editor.apply()
    }

    fun saveObject(key: String, value: Any?) = put(key, value)

    /**
     * Reads the value of the default's type; any other default type gives null.
     */
    fun get(key: String, default: Any?): Any? {
        return when (default) {
            is String -> sp.getString(key, default)
            is Int -> sp.getInt(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            is Long -> sp.getLong(key, default)
            else -> null
        }
    }

    fun getString(key: String): String? = sp.getString(key, null)

    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)

    fun getLong(key: String): Long = sp.getLong(key, 0L)

    /**
     * Parses what put stored as JSON; an absent key gives null.
     */
    fun <T> getObject(key: String, cls: Class<T>): T? {
        val json = sp.getString(key, null) ?: return null
        return Gson().fromJson(json, cls)
    }

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }

    fun contains(key: String): Boolean = sp.contains(key)
}
