package io.telnonor.lite.map.footstep.utils

import android.content.Context
import io.cybezo.core.user.UserCenter

/**
 * What the life-footstep import keeps across restarts, per account: the key of an import still
 * being analysed on the server (empty when none) and when the last import was saved.
 */
class SpUtils(context: Context) {

    private val sp = context.applicationContext
        .getSharedPreferences(FILE_NAME + UserCenter.currUid, Context.MODE_PRIVATE)

    val loopKey: String
        get() = sp.getString(KEY_LOOP, "") ?: ""

    fun saveLoopKey(key: String) {
        sp.edit().putString(KEY_LOOP, key).apply()
    }

    fun saveImportTime(time: Long) {
        sp.edit().putLong(KEY_IMPORT_TIME, time).apply()
    }

    companion object {
        private const val FILE_NAME = "life_footstep_"
        private const val KEY_LOOP = "loop_key"
        private const val KEY_IMPORT_TIME = "import_time"
    }
}
