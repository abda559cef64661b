/*
 * Reads and writes typed values in the shared MMKV store, picking the accessor from the runtime
 * type of the default or value. Doubles are kept as strings, and any other type passed to put is
 * stored as Gson JSON, which getValue reads back.
 */
package io.cybezo.core.utils.mmkv

import com.google.gson.Gson
import io.cybezo.core.log.CTLog

class MMKVStore {
    companion object {
        fun get(key: String, defaultObject: Any): Any? {
            // Types not listed here give null without touching the store, so a default such as a
            // List always reads as null.
            return when (defaultObject) {
                is String -> {
                    MMKV.getInstance().mmkv.getString(key, defaultObject)
                }
                is Int -> {
                    MMKV.getInstance().mmkv.getInt(key, defaultObject)
                }
                is Float -> {
                    MMKV.getInstance().mmkv.getFloat(key, defaultObject)
                }
                is Boolean -> {
                    MMKV.getInstance().mmkv.getBoolean(key, defaultObject)
                }
                is Long -> {
                    MMKV.getInstance().mmkv.getLong(key, defaultObject)
                }
                is Double -> {
                    val value = MMKV.getInstance().mmkv.getString(key, defaultObject.toString())
                    value?.toDouble()
                }
                else -> {
                    null
                }
            }
        }

        fun <T> getValue(key: String, cls: Class<T>): T? {
            // Expects JSON written by the else branch of put; a missing key gives null without
            // calling Gson.
            val string = MMKV.getInstance().mmkv.getString(key, null)
            return if (string == null) null else  Gson().fromJson(string, cls)
        }

        fun <E> put(key: String, value: E?) {
            // A null value falls through to the else branch, where Gson writes it as the JSON text
            // null.
            when (value) {
                is String -> {
                    MMKV.getInstance().mmkv.putString(key, value)
                }
                is Int -> {
                    MMKV.getInstance().mmkv.putInt(key, value)
                }
                is Boolean -> {
                    MMKV.getInstance().mmkv.putBoolean(key, value)
                }
                is Float -> {
                    MMKV.getInstance().mmkv.putFloat(key, value)
                }
                is Long -> {
                    MMKV.getInstance().mmkv.putLong(key, value)
                }
                is Double -> {
                    MMKV.getInstance().mmkv.putString(key, value.toString())
                }
                else -> {
                    val json = Gson().toJson(value)
                    CTLog.d(" MMKVStore json ${json} ")
                    MMKV.getInstance().mmkv.putString(key, json);
                }
            }
        }
        fun remove(key: String) {
            MMKV.getInstance().mmkv.remove(key);
        }
    }
}
