/*
 * Walks a caller-supplied list of media permission types and shows one
 * CommonMediaPermissionFragment prompt at a time until the list is empty. requestPermission first
 * drops every type whose Android permissions are already held. startAuthorization then takes the
 * head of the list, clears any prompt fragments from the top activity and adds a prompt for that
 * head in the same transaction. Each prompt's onComplete removes its type and recurses, while
 * onClose clears the prompts and reports onFault. The list passed in is shared state: it is
 * modified in place, so the caller's list shrinks as the flow proceeds.
 */
package io.telnonor.lite.permission

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.utils.PermissionHelper
import io.cybezo.core.base.BaseFragment

/**
 * 权限管理类
 */
class MediaPermissionManage private constructor(
    private val baseFragment: BaseFragment,
    private val fragmentLayoutId: Int,
    private val needPermissions: ArrayList<PermissionType>,
    private val mPermissionCallBack: PermissionCallBack
) {

    private val TAG = "MediaPermissionManage"

    companion object {
        /**
         * Container view id used for prompts whenever fragmentLayoutId is -1. It is shared by all
         * instances, so it has to hold the target container before such a request starts.
         */
        var permissionRootId: Int = 0

        /**
         *
         * 构造权限请求的实例
         *
         * @param baseFragment
         * @param fragmentLayoutId
         * @param needPermissions
         * @param mPermissionCallBack
         * @return
         */
        @Deprecated("")
        fun init(
            baseFragment: BaseFragment,
            fragmentLayoutId: Int,
            needPermissions: ArrayList<PermissionType>,
            mPermissionCallBack: PermissionCallBack
        ): MediaPermissionManage {
            // Only builds the manager; nothing is checked or shown until requestPermission is
            // called on it.
            return MediaPermissionManage(
                baseFragment = baseFragment,
                fragmentLayoutId = -1,
                needPermissions = needPermissions,
                mPermissionCallBack = mPermissionCallBack
            )
        }

        /**
         *
         * 直接开始请求权限
         *
         * @param baseFragment
         * @param fragmentLayoutId
         * @param needPermissions
         * @param mPermissionCallBack
         * @return
         */
        @Deprecated("")
        fun requestPermission(
            baseFragment: BaseFragment,
            fragmentLayoutId: Int,
            needPermissions: ArrayList<PermissionType>,
            mPermissionCallBack: PermissionCallBack
        ): MediaPermissionManage {
            val mediaPermissionManage = MediaPermissionManage(
                baseFragment = baseFragment,
                fragmentLayoutId = -1,
                needPermissions = needPermissions,
                mPermissionCallBack = mPermissionCallBack
            )
            mediaPermissionManage.requestPermission()
            return mediaPermissionManage
        }

        /**
         *
         * 直接开始请求权限
         *
         * @param baseFragment
         * @param needPermissions
         * @param mPermissionCallBack
         * @return
         */
        fun requestPermission(
            baseFragment: BaseFragment,
            needPermissions: ArrayList<PermissionType>,
            mPermissionCallBack: PermissionCallBack
        ): MediaPermissionManage {
            // Passes -1 as the layout id, so the prompts go into permissionRootId. The check and
            // prompt flow start before the instance is returned.
            val mediaPermissionManage = MediaPermissionManage(
                baseFragment,
                -1,
                needPermissions,
                mPermissionCallBack
            )
            mediaPermissionManage.requestPermission()
            return mediaPermissionManage
        }
    }

    /**
     * 需要获取的权限类型，
     * 开发者尽可能以最小粒度去获取权限
     */
    enum class PermissionType {
        CAMERA, //获取拍照权限

        /**
         * 获取媒体权限
         */
        MEDIA, //获取媒体的读写权限

        /**
         * 获取音频权限
         */
        RECORD,

        /**
         * 无权限
         */
        NULL,

        /**
         * 获取媒体权限
         */
        MEDIA_INFO, //获取媒体的读写权限,包括地理位置
    }

    /**
     * Example: with [CAMERA, RECORD] and the camera permission already granted, the list becomes
     * [RECORD] and only the RECORD prompt is shown. If both are granted, the list is empty and
     * onComplete fires at once.
     */
    fun requestPermission() {
        // An explicit iterator lets granted types be removed from needPermissions while it is
        // being walked; removing inside a for loop over the ArrayList would throw
        // ConcurrentModificationException.
        val iterator = needPermissions.iterator()
        while (iterator.hasNext()) {
            // NULL falls through the when without a check, so it is never removed here and gets a
            // prompt of its own.
            when (iterator.next()) {

                PermissionType.CAMERA -> { //开启拍照权限校验
                    if (PermissionHelper.hasPermission(
                            baseFragment.requireContext(),
                            arrayListOf(Manifest.permission.CAMERA)
                        )
                    ) {
                        iterator.remove() //当前权限已获取
                    }
                }

                PermissionType.MEDIA -> { //开启媒体权限校验
                    if (PermissionHelper.hasPermission(
                            baseFragment.requireContext(),
                            PermissionHelper.getRedWithWritePermissions()
                        )
                    ) {
                        iterator.remove() //当前权限已获取
                    }
                }

                PermissionType.MEDIA_INFO -> { //开启媒体权限校验
                    // ACCESS_MEDIA_LOCATION is added to the list from getRedWithWritePermissions
                    // only from Android Q (API 29) on. On older versions, MEDIA_INFO is checked
                    // exactly like MEDIA.
                    val permissions = PermissionHelper.getRedWithWritePermissions()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        permissions.add(Manifest.permission.ACCESS_MEDIA_LOCATION)
                    }
                    if (PermissionHelper.hasPermission(
                            baseFragment.requireContext(),
                            permissions
                        )
                    ) {
                        iterator.remove() //当前权限已获取
                    }
                }

                PermissionType.RECORD -> { //开启音频权限校验
                    if (PermissionHelper.hasPermission(
                            baseFragment.requireContext(),
                            PermissionHelper.getRecordAudioPermissions()
                        )
                    ) {
                        iterator.remove() //当前权限已获取
                    }
                }
                else -> {

                }
            }
        }

        //允许开启权限校验流程
        startAuthorization()

    }

    /**
     * 开始权限授权流程
     */
    private fun startAuthorization() {
        //没有任务了，直接代表全部权限获取成功
        if (needPermissions.isEmpty()) {
            // Even with nothing left to ask, any prompt still attached is removed before
            // onComplete is reported.
            removeAllFragments().commitAllowingStateLoss()
            // 回调结束
            mPermissionCallBack.onComplete()
            return
        }

        //获取当前的事务对象
        val fragmentTransaction = removeAllFragments();
        //获取当前优先级最高的权限，从数据源中取头节点
        val curPermissionType = needPermissions.first()
        //获取当前权限的ui fragment 对象
        val curPermissionFragment =
            CommonMediaPermissionFragment.getInstance(type = curPermissionType)

        // Closing a prompt ends the whole flow: the remaining types stay in needPermissions and
        // only onFault is reported.
        curPermissionFragment.onClose = {
            removeAllFragments().commitAllowingStateLoss()
            mPermissionCallBack.onFault()
        }

        // remove deletes the first matching entry, so a type listed twice yields a second prompt
        // on the next round.
        curPermissionFragment.onComplete = {
            //当前的权限需要移除
            needPermissions.remove(curPermissionType)
            startAuthorization()
        }

        //未指定布局id时添加到权限根布局
        if (fragmentLayoutId == -1) {
            // The old prompt's removal and the new prompt's add share one transaction, so they are
            // committed together. commitAllowingStateLoss still commits after the activity state
            // was saved, but that change may not survive state restoration.
            fragmentTransaction.add(permissionRootId, curPermissionFragment)
        } else {
            fragmentTransaction.add(fragmentLayoutId, curPermissionFragment)
        }
        //提交事务
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun removeAllFragments(): FragmentTransaction {
        // Works on whatever activity is on top, not necessarily the host of baseFragment. The cast
        // throws if that activity is not a FragmentActivity.
        val topActivity: FragmentActivity = ActivityUtils.getTopActivity() as FragmentActivity
        val fragmentTransaction =
            topActivity.supportFragmentManager.beginTransaction()
        //移除所有的权限fragment
        topActivity.supportFragmentManager.fragments.forEach {
            // Only CommonMediaPermissionFragment instances are removed, and other fragments are
            // left alone. The transaction is returned uncommitted so callers can add to it.
            if (it is CommonMediaPermissionFragment) {
                fragmentTransaction.remove(it)
            }
        }
        return fragmentTransaction
    }


}
