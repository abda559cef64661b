/*
 * Logs messages to the Android console when the build flag allows it, and also writes debug,
 * warning and error calls to per-level xlog file instances. init must run before any d, w or e
 * call: it loads the native libraries, sets the log and cache directories, and installs the xlog
 * implementation. Each level's file instance is opened lazily on first use. Instances are keyed by
 * a prefix built from the current user id, or the device id when there is none, plus the process
 * name and level. The instance methods forward to the companion using their own tag.
 */
package io.cybezo.core.log

import android.content.Context
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import io.cybezo.core.BuildConfig
import io.cybezo.core.user.UserCenter
import java.util.Locale

class CTLog(var mTag:String) {
    /**
     * The no-arg constructor takes the companion's default tag "CTLog".
     */
    constructor() : this(Tag)
    fun d(msg:String) {
        d(mTag,msg)
    }
    fun w(msg:String) {
        w(mTag,msg)
    }
    fun i(msg:String) {
        i(mTag,msg)
    }
    fun e(msg:String?=null, e:Throwable?=null) {
        e(mTag,msg,e)
    }
    fun e(e:Throwable) {
        e(mTag,null,e)
    }

    companion object {
        private var Tag="CTLog"
        val enable: Boolean = BuildConfig.Log
        private var processName: String = ""
        private lateinit var logDir: String
        private lateinit var cacheDir: String
        /**
         * Holds the prefixes whose xlog instance is already open; it is only touched inside the
         * synchronized initOnlineLog.
         */
        private val initMap = mutableSetOf<String>()

        fun init(context: Context, procName: String) {
            // Strips dots and colons so the name fits a file prefix, e.g. "io.cybezo:push" becomes
            // "ioutownpush".
            processName = procName.replace(".", "")
                .replace(":", "").lowercase(Locale.ROOT)
            System.loadLibrary("c++_shared")
            System.loadLibrary("marsxlog")
            logDir = context.getExternalFilesDir("log")?.path.toString()
            cacheDir = context.externalCacheDir?.absolutePath + "/log"
            Log.setLogImp(Xlog())
            // Turns off xlog's console echo; console lines come only from the android.util.Log
            // calls gated by enable.
            Log.setConsoleLogOpen(false)
        }

        @Synchronized
        private fun initOnlineLog(level: String) {
            // The check is per prefix, so a change in user id opens a new instance instead of
            // reusing the old one.
            if (!initMap.contains(getPrefix(level))) {
                initOnlineLogLevel(level)
                initMap.add(getPrefix(level))
            }
        }

        private fun initOnlineLogLevel(level: String) {
            var levelInt = Log.LEVEL_NONE
            // Only the four spellings passed by d, w and e map to a level; any other string stays
            // LEVEL_NONE.
            when (level) {
                "error" -> levelInt = Log.LEVEL_ERROR
                "debug" -> levelInt = Log.LEVEL_DEBUG
                "war" -> levelInt = Log.LEVEL_WARNING
                "info" -> levelInt = Log.LEVEL_INFO
            }
            Log.openLogInstance(
                levelInt,
                0,
                cacheDir,
                logDir,
                getPrefix(level),
                0
            )
            Log.getImpl()
                .getXlogInstance(getPrefix(level)).apply {
                    // Keeps files for 7 days (7*24*60*60 = 604800 seconds) and caps each file at
                    // 1536*1024 = 1572864 bytes.
                    Log.getImpl().setMaxAliveTime(this, 7 * 24 * 60 * 60)
                    Log.getImpl().setMaxFileSize(this, 1536 * 1024)
                }
        }

        private fun getPrefix(level: String): String {
            // For example, uid 42 in process "app" at debug gives "42_app-debug"; with uid 0, the
            // device id without dashes takes its place.
            val prefix = if (UserCenter.currUid != 0L)
                "${UserCenter.currUid}_${processName}-${level}"
            else
                "${UserCenter.deviceId.replace("-", "")}_${processName}-${level}"
            return prefix
        }

        fun flushLog() {
            Log.appenderFlush()
        }

        fun i(msg: String) :Unit= i(Tag, msg)
        fun i(tag: String, msg: String) {
            // Info goes only to the console, and only when enabled; no file instance is ever
            // opened for it.
            if (enable) android.util.Log.i(tag, msg)
        }

        fun d(msg: String) = d(Tag, msg)
        fun d(tag: String, msg: String) {
            if (enable) android.util.Log.d(tag, msg)
            // File logging runs whatever the value of enable, and percent signs are stripped
            // before the message is written.
            initOnlineLog("debug")
            Log.getLogInstance(getPrefix("debug"))?.d(tag,msg.replace("%",""))
        }

        fun w(msg: String) = w(Tag, msg)
        fun w(tag: String, msg: String) {
            if (enable) android.util.Log.w(tag, msg)
            initOnlineLog("war")
            Log.getLogInstance(getPrefix("war"))?.w(tag,msg.replace("%",""))
        }


        /**
         * Uses the throwable's toString as the message, so file output carries its class name as
         * well as its message.
         */
        fun e(e:Throwable) :Unit=e(Tag,e.toString(),e)
        fun e(msg:String, e:Throwable?=null) :Unit=e(Tag,msg,e)
        fun e(tag: String, msg:String?=null, e:Throwable?=null) {
            if (enable) android.util.Log.e(tag, msg, e)
            initOnlineLog("error")
            // The file text falls back to the throwable's message, then to "unknown error"; the
            // stack trace reaches only the console.
            Log.getLogInstance(getPrefix("error"))?.e(tag,
                msg?.replace("%","") ?: e?.message?.replace("%","") ?: "unknown error"
            )
        }
    }
}
