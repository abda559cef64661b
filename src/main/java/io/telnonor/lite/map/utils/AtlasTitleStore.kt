/*
 * Keeps one boolean per planet id in the private atlas_title preferences, under keys like
 * atlas_title_42, behind a single shared instance.
 */
package io.telnonor.lite.map.utils

import android.content.Context
import android.content.SharedPreferences

class AtlasTitleStore {
    companion object {
        private var instance:AtlasTitleStore = AtlasTitleStore()
        private var FILE_NAME = "atlas_title"
        private var KEY_ATLAS_TITLE_PREFIX = "atlas_title_"

        fun get():AtlasTitleStore {
            return instance
        }

        fun clear() {
            instance.clear()
        }

        private fun key(planetId: Long):String {
            return KEY_ATLAS_TITLE_PREFIX + planetId
        }
    }

    /**
     * Null until init runs and again after clear. While it is null, save does nothing and get
     * returns false.
     */
    private var sp: SharedPreferences? = null

    fun init(context: Context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 保存
     */
    fun save(planetId: Long, complete: Boolean) {
        sp?.edit()?.putBoolean(key(planetId), complete)?.apply()
    }

    /**
     * 获取
     */
    fun get(planetId: Long):Boolean {
        return sp?.getBoolean(key(planetId), false) ?: false
    }

    /**
     * Drops the preferences handle without erasing stored values, so init must run again before
     * use.
     */
    fun clear() {
        sp = null
    }
}
