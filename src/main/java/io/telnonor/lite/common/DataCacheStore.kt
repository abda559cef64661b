/*
 * Saves strings, or objects turned into JSON by Gson, in a private SharedPreferences file and
 * reads them back, parsing into a requested type on demand. init must run first: sp is lateinit,
 * so any earlier call throws.
 */
package io.telnonor.lite.common

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

object DataCacheStore {

    private const val FILE_NAME = "DATA_CACHE"
    private lateinit var sp: SharedPreferences

    const val CACHE_KEY_EMOJI = "emoji"
    const val CACHE_KEY_EFFECT = "effect_new"


    /**
     * 初始化
     */
    fun init(context: Context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 保存数据
     */
    fun saveData(key: String, data: String) {
        val edit: SharedPreferences.Editor = sp.edit()
        edit.putString(key, data)
        // apply updates the in-memory copy at once and writes to disk in the background.
        edit.apply()
    }


    /**
     * 保存数据
     */
    fun saveData(key: String, data: Any) {
        val dataStr = Gson().toJson(data)
        saveData(key, dataStr)
    }

    /**
     * 获取数据
     */
    fun getData(key: String): String? = if (sp.contains(key)) {
        sp.getString(key, null)
    } else null


    /**
     * 获取数据并将 JSON 解析为 T
     */
    inline fun <reified T> getData_2(key: String): T?{
        val data = getData(key)
        // A missing or empty value returns null without parsing.
        return if(data.isNullOrEmpty()) null
        else Gson().fromJson(data, T::class.java)
    }
}
