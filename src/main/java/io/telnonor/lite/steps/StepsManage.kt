/*
 * Picks a step-count source for the device's vendor and sends permission checks, permission
 * requests and today's step reads to it. init must run first: it sets up CustomStepsManage and
 * creates at most one vendor manager, for Samsung, Xiaomi or Huawei/Honor, chosen by the ROM. On
 * Xiaomi devices the other methods call the Xiaomi manager. On all other devices they call
 * CustomStepsManage. Results come back through the callback, or as the return value of the suspend
 * read.
 */
package io.telnonor.lite.steps

import com.blankj.utilcode.util.RomUtils
import io.telnonor.lite.stepss.XiaomiStepsManage
import io.telnonor.lite.user.CustomStepsManage
import io.telnonor.lite.user.StepsManageProxy
import io.telnonor.lite.utils.PermissionHelper
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment

object StepsManage : StepsManageProxy {
    private var xiaomiStepsManage: XiaomiStepsManage? = null
    private var samsungStepsManage: SamsungStepsManage? = null
    private var hwStepsManage: HWStepsManage? = null

    /**
     * The checks run in order, so a device matched as Samsung never gets the Xiaomi or Huawei
     * manager.
     */
    override fun init() {
        CustomStepsManage.init(BaseApplication.appContext)

        if (RomUtils.isSamsung()) {
            samsungStepsManage = SamsungStepsManage()
        } else if (RomUtils.isXiaomi()) {
            xiaomiStepsManage = XiaomiStepsManage()
        } else if (PermissionHelper.isHwOrHonor()) {
            hwStepsManage = HWStepsManage()
        }
    }

    /**
     * Only CustomStepsManage is released; the vendor manager fields keep their instances until a
     * later init replaces them.
     */
    override fun destroy() {
        CustomStepsManage.destroy()
    }

    override fun checkPermissionInMain(
        baseFragment: BaseFragment,
        onCallback: (Boolean) -> Unit
    ) {
        // Off Xiaomi this reports true without any check. On Xiaomi a null manager, because init
        // has not run, makes the comparison false.
        onCallback.invoke(
            if (RomUtils.isXiaomi())
                xiaomiStepsManage?.checkPermission() == true
            else
                true
        )
    }

    /**
     * The == true comparison turns a null result into a denial.
     */
    override fun checkPermission(baseFragment: BaseFragment, onCallback: (Boolean) -> Unit) {
        if (RomUtils.isSamsung()) {
            onCallback.invoke(CustomStepsManage.checkPermission() == true)
        } else if (RomUtils.isXiaomi()) {
            onCallback.invoke(xiaomiStepsManage?.checkPermission() == true)
        } else if (PermissionHelper.isHwOrHonor()) {
            onCallback.invoke(CustomStepsManage.checkPermission() == true)
        } else {
            onCallback.invoke(CustomStepsManage.checkPermission() == true)
        }
    }

    override fun requestPermissions(baseFragment: BaseFragment, onCallback: (Boolean) -> Unit) {
        if (RomUtils.isSamsung()) {
            CustomStepsManage.requestPermissions(baseFragment, onCallback)
        } else if (RomUtils.isXiaomi()) {
            // The var field is copied to a local so that the null check and the call use the same
            // instance.
            val manage = xiaomiStepsManage
            if (manage == null) {
                // Without a manager the request is reported as denied instead of being attempted.
                onCallback.invoke(false)
                return
            }
            manage.requestPermissions(baseFragment, onCallback)
        } else if (PermissionHelper.isHwOrHonor()) {
            CustomStepsManage.requestPermissions(baseFragment, onCallback)
        } else {
            CustomStepsManage.requestPermissions(baseFragment, onCallback)
        }
    }

    override suspend fun readTodaySteps(): Int {
        return if (RomUtils.isSamsung()) {
            CustomStepsManage.readTodaySteps()
        } else if (RomUtils.isXiaomi()) {
            // If init has not created the Xiaomi manager, the count comes from CustomStepsManage
            // instead.
            xiaomiStepsManage?.readTodaySteps() ?: CustomStepsManage.readTodaySteps()
        } else if (PermissionHelper.isHwOrHonor()) {
            CustomStepsManage.readTodaySteps()
        } else {
            CustomStepsManage.readTodaySteps()
        }
    }
}
