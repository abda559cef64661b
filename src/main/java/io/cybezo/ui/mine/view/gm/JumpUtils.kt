package io.cybezo.ui.mine.view.gm

import android.content.Context
import android.content.Intent

/**
 * Opens the China contact channels' apps (only offered when installed, see RedView and TikTokView).
 */
object JumpUtils {

    private const val PACKAGE_XHS = "com.xingin.xhs"
    private const val PACKAGE_DOUYIN = "com.ss.android.ugc.aweme"

    fun jumpXHS(context: Context) {
        launchApp(context, PACKAGE_XHS)
    }

    fun jumpDouyin(context: Context) {
        launchApp(context, PACKAGE_DOUYIN)
    }

    /**
     * Starts the app's launcher activity; an app that is gone or cannot be started leaves the tap
     * without effect.
     */
    private fun launchApp(context: Context, packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
