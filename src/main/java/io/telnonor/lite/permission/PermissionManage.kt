/*
 * Runs a fixed sequence of up to three permission screens (location, exercise and background boot)
 * for baseFragment, navigating to one screen at a time. requestPermission rebuilds actionList from
 * current permission checks and KVUser flags, and startPermission dispatches on its head. Each
 * screen's onComplete removes its type, calls finish on baseFragment and calls startPermission
 * again. When the list empties, a completion screen is shown only if at least one screen was
 * needed; otherwise the callback fires directly. actionList and isShowAnim are instance state
 * shared across these calls.
 */
package io.telnonor.lite.permission

import android.Manifest
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.PermissionChecker

/**
 *
 * 权限管理类
 *
 *
 */
class PermissionManage private constructor(
    private val baseFragment: BaseFragment,
    private val mPermissionCallBack: PermissionCallBack
) {

    private val TAG = "PermissionManage"

    /**
     * True when this run queued at least one screen. It is cleared once the completion screen is
     * shown, so that screen appears at most once per run.
     */
    private var isShowAnim = false

    companion object {
        /**
         * 构造权限请求的实例
         *
         * @param baseFragment
         * @param mPermissionCallBack
         * @return
         */
        fun init(
            baseFragment: BaseFragment,
            mPermissionCallBack: PermissionCallBack
        ): PermissionManage {
            return PermissionManage(
                baseFragment = baseFragment,
                mPermissionCallBack = mPermissionCallBack,
            )
        }
    }

    /**
     * 需要获取的权限类型，
     * 开发者尽可能以最小粒度去获取权限
     */
    enum class PermissionType {

        /**
         * 获取位置权限
         */
        LOCATION,

        /**
         * 运动与健身
         */
        EXERCISE,

        /**
         * 后台启动
         */
        BACKGROUND_BOOT,
    }

    /**
     * Holds the queued screens in the order LOCATION, EXERCISE, BACKGROUND_BOOT; the head is the
     * one currently being shown.
     */
    private val actionList = arrayListOf<PermissionType>()

    fun requestPermission() {
        // 每次进来重置以防万一
        actionList.clear()

        val fragmentActivity = baseFragment.requireContext();

        // 判断是是否有位置权限
        logi("是否有位置权限 === ${PermissionHelper.hasPermission(fragmentActivity, arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION))}", TAG)
        logi("是否有精确位置权限 === ${PermissionHelper.hasPermission(fragmentActivity, arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION))}", TAG)
        logi("是否有后台位置权限 === ${PermissionHelper.hasPermission(fragmentActivity, arrayListOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))}", TAG)
        // The logs above only report. LOCATION is queued unless hasAllLocationPermission holds.
        if (!PermissionHelper.hasAllLocationPermission(fragmentActivity)) {
            actionList.add(PermissionType.LOCATION)
        }

        // EXERCISE is queued only when ACTIVITY_RECOGNITION is missing and
        // KVUser.hasShowActivityRecognition is false.
        if (!PermissionChecker.checkSelfPermission(baseFragment.requireContext(), arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)) && !KVUser.hasShowActivityRecognition) {
            actionList.add(PermissionType.EXERCISE)
        }

        if (KVUser.hwPermissionBootIsResident && !KVUser.hasShowBackgroundBoot) {
            actionList.add(PermissionType.BACKGROUND_BOOT)
        }

        logi(actionList, TAG)

        // This is fixed before any screen runs. For example, if nothing was queued,
        // startPermission calls onComplete right away with no completion screen.
        isShowAnim = actionList.isNotEmpty()
        // 开始权限授权流程
        startPermission()
    }

    /**
     * 开始权限授权流程
     */
    private fun startPermission() {
        //没有任务了，直接代表全部权限获取成功
        if (actionList.isEmpty()) {
            if (isShowAnim) {
                isShowAnim = false
                val fragment = CommonPermissionCompleteFragment()
                // The callback fires only after the completion screen reports done, and only after
                // the finish call.
                fragment.onComplete = {
                    removeAllFragments()
                    mPermissionCallBack.onComplete()
                }
                baseFragment.navToFrag(fragment)
            } else {
                mPermissionCallBack.onComplete()
            }
            return
        }

        //获取当前优先级最高的权限，从数据源中取头节点
        val curPermissionType = actionList.first()

        when(curPermissionType) {
            PermissionType.LOCATION -> {
                startLocationPermission()
            }
            PermissionType.EXERCISE -> {
                startExercisePermission()
            }
            PermissionType.BACKGROUND_BOOT -> {
                startBackgroundPermission()
            }
        }

    }

    /**
     * 移除所有
     */
    private fun removeAllFragments() {
        baseFragment.finish()
    }

    private fun startBackgroundPermission() {
        val fragment = CommonBackgroundPermissionFragment()
        fragment.onComplete = {
            // On false the list is not advanced and the flow ends with onComplete, whether or not
            // all location permissions are held.
            if (it) {
                actionList.remove(PermissionType.BACKGROUND_BOOT)
                removeAllFragments()
                startPermission()
            } else {
                // 未完成时结束流程
                baseFragment.context?.let {
                    mPermissionCallBack.onComplete()
                }
            }
        }
        baseFragment.navToFrag(fragment)
    }

    private fun startExercisePermission() {
        val fragment = CommonExercisePermissionFragment()
        // On false, EXERCISE stays queued and the flow stops; onComplete is sent only if
        // baseFragment still has a context.
        fragment.onComplete = {
            if (it) {
                actionList.remove(PermissionType.EXERCISE)
                removeAllFragments()
                startPermission()
            } else {
                // 未完成时结束流程
                baseFragment.context?.let {
                    mPermissionCallBack.onComplete()
                }
            }
        }
        baseFragment.navToFrag(fragment)
    }

    private fun startLocationPermission() {
        val fragment = CommonLocationPermissionFragment()
        // Location advances the list whatever the screen reports, unlike the exercise and
        // background screens.
        fragment.onComplete = {
            actionList.remove(PermissionType.LOCATION)
            removeAllFragments()
            startPermission()
        }

        baseFragment.navToFrag(fragment)
    }


}
