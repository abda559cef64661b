/*
 * Sets the contract for a step source: start and stop, read today's count with a suspending call,
 * and check or request its permission through a fragment. Two members have empty default bodies.
 * isAppInstalled has a shared default implementation.
 */
package io.telnonor.lite.user

import android.content.pm.PackageManager
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment

interface StepsManageProxy {

    fun init()

    fun destroy()

    suspend fun readTodaySteps(): Int

    fun readTodaySteps(baseFragment: BaseFragment) {
        // default empty
    }

    fun registerForActivityResult(baseFragment: BaseFragment) {
        // default empty
    }

    fun checkPermission(
        baseFragment: BaseFragment,
        onCallback: (granted: Boolean) -> Unit
    )

    fun requestPermissions(
        baseFragment: BaseFragment, onCallback: (granted: Boolean) -> Unit
    )

    fun checkPermissionInMain(
        baseFragment: BaseFragment,
        onCallback: (Boolean) -> Unit
    )

    /**
     * Returns true when the package manager finds the package and false on NameNotFoundException.
     * Any other exception propagates to the caller.
     */
    fun isAppInstalled(packageName: String): Boolean {
        return try {
            BaseApplication.appContext.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
