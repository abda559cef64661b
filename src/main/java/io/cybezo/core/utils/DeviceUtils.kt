package io.cybezo.core.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import io.cybezo.core.base.BaseApplication
import java.util.Locale

/**
 * Facts about the device and the apps installed on it.
 */
object DeviceUtils {

    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Google services count as present when the Play services package is installed.
     */
    fun hasGoogleService(context: Context): Boolean = isAppInstalled(context, "com.google.android.gms")

    /** The Android version, e.g. "14". */
    fun getSDKVersionName(): String = Build.VERSION.RELEASE

    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    fun getDevice(): String = Build.DEVICE

    /** The default locale's language code, e.g. "en" or "zh". */
    fun getLanguage(): String = Locale.getDefault().language

    /** The default locale's country code, e.g. "US". */
    fun getCountry(): String = Locale.getDefault().country

    fun vibrate(milliseconds: Long) {
        val vibrator = BaseApplication.appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
