/*
 * Keeps one process-wide Tencent instance and sends QQ login, user info and sharing through it.
 * init must run first to create the instance; until then, or if creation throws, every call made
 * through mTencent does nothing. The init block runs on first access to the object, before any
 * method, to set the SDK permission flag. Each share method builds a parameter Bundle and passes
 * it to the SDK with a BaseUiListener that only logs the outcome.
 */
package io.telnonor.lite.third.auth

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.UriUtils
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.log.CTLog
import java.util.regex.Pattern

object QQHelper {

    init {
        Tencent.setIsPermissionGranted(true,Build.MODEL)
    }

    private const val TAG = "QQHelper"

    private var mTencent: Tencent? = null
    private const val APP_ID = "YOUR_QQ_APP_ID"
    private const val SCOPE = "all"

    fun getTencent(): Tencent? {
        return mTencent
    }

    fun init(context:Context){
        try {
            val authority = context.packageName+".file_provider"
            mTencent = Tencent.createInstance(APP_ID, context.applicationContext, "cn.telnonor.main.file_provider")
        }catch (e:Exception){
        }
    }

    fun login(activity: Activity, listener: IUiListener) {
        // Logs out and clears cached QQ and TIM app info before logging in. The SDK return value
        // is only logged, and results arrive through listener.
        logout(activity)
        // 清除 QQ/TIM 应用信息缓存
        Tencent.resetTargetAppInfoCache();
        Tencent.resetQQAppInfoCache();
        Tencent.resetTimAppInfoCache();
        val success = mTencent?.login(activity,
            SCOPE,
            listener)
        CTLog.d(TAG,"login:"+success)
    }


    fun logout(context: Context) {
        mTencent?.logout(context)
    }

    fun isQQInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        // Detects QQ by asking the package manager for its app info; a missing package throws and
        // maps to false.
        return try {
            packageManager.getApplicationInfo("com.tencent.mobileqq", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getUserInfo(context: Context, listener: IUiListener) {
        val token = mTencent?.getQQToken()
        UserInfo(context, token).getUserInfo(listener)
    }

    fun shareText(context: Context, text:String) {
        val split: MutableList<String> = mutableListOf()
        val urlRegex = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
                        + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                        + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
                Pattern.CASE_INSENSITIVE)
        val urlMatcher = urlRegex.matcher(text)
        while (urlMatcher.find()) {
            val url = text.substring(urlMatcher.start(1), urlMatcher.end())
            split.add(url)
        }
        // Text without any URL is not shared. If there are several URLs, only the first becomes
        // targetUrl, while the whole text fills title and summary.
        if (split.isEmpty()) return

        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", text)// 标题
        params.putString("summary", text)// 摘要
        params.putString("targetUrl", split[0])// 内容地址
        params.putString("appName", context.resources.getString(R.string.app_name))// 应用名称

        // context must be an Activity; otherwise the cast throws, and nothing here catches it.
        mTencent?.shareToQQ(context as Activity, params, BaseUiListener())
    }


    fun shareImage(context: Context, imageUri: Uri?) {
        try {
            CTLog.d(TAG,imageUri.toString())
            val params = Bundle()
            params.putInt("req_type", 5)
            // Conversion or share errors, including a non-Activity context, are caught and only
            // logged.
            params.putString("imageLocalUrl", UriUtils.uri2File(imageUri).path) // 本地图片路径
            params.putString("appName", context.resources.getString(R.string.app_name))// 应用名称
            mTencent?.shareToQQ(context as Activity, params, BaseUiListener())
        }catch (e:Exception){
            CTLog.d(TAG, "shareImage failed: " + e)
        }
    }

    fun shareImageToQZone(context: Context, imageUri: Uri?) {
        try {
            CTLog.d(TAG,imageUri.toString())
            val imgUrlList: ArrayList<String> = arrayListOf()
            imgUrlList.add(UriUtils.uri2File(imageUri).path)

            val params = Bundle()
            params.putInt("req_type", 3)
            params.putStringArrayList("imageUrl", imgUrlList)
            mTencent?.publishToQzone(context as Activity, params, BaseUiListener())
        }catch (e:Exception){
            CTLog.d(TAG, "shareImageToQZone failed: " + e)
        }
    }
}
