/*
 * Wraps Android runtime-permission checks and requests for calls, camera, microphone, storage,
 * contacts, location and overlays, with PermissionX doing the actual prompting. Both
 * requestPermission overloads return at once when everything is already held. Otherwise, when
 * isHwOrHonor() is true, the list is split into ordered groups in a LinkedHashMap and reqHuawei
 * asks for them one at a time, showing an explanatory card in the top activity's
 * foregroundPremissView container. On other devices all permissions are asked for in one
 * PermissionX call. The permission-list getters return a fresh ArrayList on each call, and the
 * grouping code removes entries from the list it is given.
 */
package io.telnonor.lite.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ThreadUtils
import com.permissionx.guolindev.PermissionX
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.PermissionChecker
import io.cybezo.core.utils.UTSPStore
import io.cybezo.core.utils.ext.phoneCall
import io.cybezo.utwidget.UTTextView

object PermissionHelper {

    /**
     * UTSPStore key recording that the contact-permission screen has returned a result at least
     * once; showContactFragmentIfNeed reads it to tell a permanent denial apart from a first
     * request.
     */
    private const val HasReqContactPermission = "has_req_contact_permission"

    //拨打电话权限
    fun phoneCallPermissions(phoneNumber: String, activity: FragmentActivity, ret: (Boolean) -> Unit) {
        // A single-element list so the shared hasPermission and requestPermission helpers can be
        // reused.
        val permission = arrayListOf(Manifest.permission.CALL_PHONE)
        // When already granted, ret(true) is reported before the call is placed, and nothing is
        // shown to the user.
        if (hasPermission(activity, permission)) {
            ret(true)
            phoneNumber.phoneCall()
        } else {
            // Resolves to the FragmentActivity overload; since onRefuse is supplied, the fallback
            // showPermissionDialog is never used for this request.
            PermissionHelper.requestPermission(
                activity, permission,
                onAllGranted = {
                    if (hasPermission(activity, permission)) {
                        // Reached only after the recheck above passes; if the recheck fails after
                        // onAllGranted, neither ret(true) nor ret(false) is called.
                        ret(true)
                        phoneNumber.phoneCall()
                    }
                },
                onRefuse = {
                    ret(false)
                })
        }
    }

    // 获取相机权限
    fun getCameraPermissions(): ArrayList<String> {
        // From TIRAMISU (API 33) on, broad storage access is split into per-media permissions, so
        // camera is paired with READ_MEDIA_IMAGES and READ_MEDIA_VIDEO instead of the
        // external-storage pair.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    // 获取麦克风权限
    fun getRecordAudioPermissions(): ArrayList<String> {
        return arrayListOf(Manifest.permission.RECORD_AUDIO)

    }

    // 获取悬浮窗权限
    fun getFloatingWindowPermissions(): ArrayList<String> {
        return arrayListOf(
            Manifest.permission.SYSTEM_ALERT_WINDOW,
        )
    }

    /**
     * Overlay access is a special permission granted in system settings, so it is read through
     * Settings.canDrawOverlays rather than checkSelfPermission; the result is logged under the tag
     * "TAG" before being returned.
     */
    fun checkFloatingPermission(context: Context): Boolean {
        val ret = Settings.canDrawOverlays(context)
        Log.i("TAG", "是否有悬浮窗权限" + ret)
        return ret
    }

    // 获取定位权限
    fun getLocationPermissions(): ArrayList<String> {
        // Fine and coarse location only; getAllLocationPermissions adds background location on API
        // 29 and later.
        return arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    // 获取读取相册权限
    fun getImageWithVideoPermissions(): ArrayList<String> {
        // Gallery access: on API 33+ images and video only, below that the read/write
        // external-storage pair.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayListOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }


    // 获取相机和视频录制权限
    fun getCameraWithVideoPermissions(): ArrayList<String> {
        // On API 33+ this returns five entries (camera, audio recording and three media reads);
        // below, four entries, with storage covered by the external-storage pair.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    // 获取读写权限
    fun getRedWithWritePermissions(): ArrayList<String> {
        // Also used by requestPermissionForHuaWei as the whole "存储" group, so on API 33+ a caller
        // that asked only for images and video is prompted for READ_MEDIA_AUDIO too.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayListOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    // 获取通讯录权限
    fun getContactPermissions(): ArrayList<String> {
        return arrayListOf(Manifest.permission.READ_CONTACTS)
    }


    /**
     * Reports through cb whether contacts can be read, opening the app's own contact-permission
     * screen only when a system prompt could still appear.
     */
    fun showContactFragmentIfNeed(fragment: BaseFragment, cb: (result: Boolean) -> Unit) {
        if (ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 如果权限已经被授予，则直接进行联系人相关操作
            cb.invoke(true)
        } else {
            // Stays false until the permission screen has delivered a result once.
            val hasReqPermission =
                UTSPStore.getBoolean(HasReqContactPermission, false)
            // The platform returns false both before the first request and after the user chose
            // not to be asked again, so it is combined with the stored flag to separate those two
            // cases.
            val shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(
                fragment.requireActivity(), Manifest.permission.READ_CONTACTS
            )
            // Previously asked and no rationale to show: treated as permanently denied, so
            // cb(false) is reported without navigating.
            if (hasReqPermission && !shouldShowRequest) {
                cb.invoke(false)
            } else {
                // The listener is registered before navigation so the screen's result is received;
                // the flag is stored on every result, granted or not, and the boolean under
                // "result" is passed to cb.
                fragment.setFragmentResultListener {
                    UTSPStore.put(HasReqContactPermission, true)
                    cb.invoke(it.getBoolean("result"))
                }
                NavService.commonNav.openContactPermission()
            }
        }
    }

    // 获取所有定位权限
    fun getAllLocationPermissions(): ArrayList<String> {
        // ACCESS_BACKGROUND_LOCATION exists from API 29 (Q), so it is added only there; older
        // versions get fine and coarse.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            )
        } else {
            arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        }
    }

    /**
     * Fragment entry point. onAllGranted runs when every permission is held; onRefuse gets the
     * denied names, and when it is null showPermissionDialog is shown instead.
     */
    fun requestPermission(
        fragment: Fragment,
        permissionList: ArrayList<String>,
        onAllGranted: () -> Unit,
        onRefuse: ((List<String>) -> Unit)? = null
    ) {
        // This fast path runs synchronously on the calling thread; only the prompting paths below
        // are moved to the UI thread.
        if (hasPermission(fragment.requireContext(), permissionList)) {
            onAllGranted.invoke()
            return
        }

        // Devices matching isHwOrHonor() take the grouped one-group-at-a-time path; note that it
        // removes entries from permissionList.
        if (isHwOrHonor()) {
            ThreadUtils.runOnUiThread {
                requestPermissionForHuaWei(fragment,permissionList,onAllGranted,onRefuse)
            }
            return
        }

        ThreadUtils.runOnUiThread {
            // The block can run after the fragment has been detached, and requireContext and
            // PermissionX.init both need an attached fragment, so the request is dropped silently
            // in that case.
            if (!fragment.isAdded) {
                return@runOnUiThread
            }
            if (!hasPermission(fragment.requireContext(), permissionList)) {
                showHUaWeiPermissionHint(permissionList)
            }
            // One PermissionX request for the whole list; any hint is cleared first thing in the
            // result callback, whatever the outcome.
            PermissionX.init(fragment)
                .permissions(permissionList)
                .request { allGranted, _, deniedList ->
                    hideHUaWeiPermissionHint()
                    if (allGranted) {
                        onAllGranted.invoke()
                    } else {
                        // invoke returns Unit, which is never null, so the run block executes only
                        // when onRefuse itself is null.
                        onRefuse?.invoke(deniedList) ?: run {
                            showPermissionDialog(
                                fragment.requireActivity(),
                                deniedList,
                                onAllGranted
                            )
                        }
                    }
                }
        }
    }

    /**
     * Activity variant of the grouped request: sorts permissionList into named groups, asks for
     * them in insertion order through reqHuawei, and reports onAllGranted only when no group had a
     * denial. Example: the API 33+ camera-with-video list yields "存储" = [images, video, audio],
     * "录音" = [RECORD_AUDIO], "相机" = [CAMERA], then "其他" = [] and no "通讯录" entry.
     */
    private fun requestPermissionForHuaWei(
        requireActivity: FragmentActivity,
        permissionList: ArrayList<String>,
        onAllGranted: () -> Unit,
        onRefuse: ((List<String>) -> Unit)?
    ) {
        // permissions refers to the caller's own list, so each remove below changes that list, and
        // the leftovers become the "其他" group.
        val permissions = permissionList
        // mutableMapOf creates a LinkedHashMap, so groups are requested in the order they are put:
        // storage, recording, camera, contacts, then "其他".
        val requestMapPermission = mutableMapOf<String, ArrayList<String>>()
        //存储
        if (permissions.indexOf(Manifest.permission.READ_MEDIA_IMAGES) != -1 ||
            permissions.indexOf(Manifest.permission.READ_MEDIA_VIDEO) != -1 ||
            permissions.indexOf(Manifest.permission.READ_MEDIA_AUDIO) != -1 ||
            permissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE) != -1 ||
            permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1
        ) {
            permissions.remove(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.remove(Manifest.permission.READ_MEDIA_VIDEO)
            permissions.remove(Manifest.permission.READ_MEDIA_AUDIO)
            permissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The storage group is rebuilt from getRedWithWritePermissions rather than from the
            // entries removed, so it always holds the full set for the running API level.
            requestMapPermission.put("存储", PermissionHelper.getRedWithWritePermissions())
        }

        //麦克风
        if (permissions.indexOf(Manifest.permission.RECORD_AUDIO) != -1) {
            permissions.remove(Manifest.permission.RECORD_AUDIO)
            requestMapPermission.put("录音", arrayListOf(Manifest.permission.RECORD_AUDIO))
        }

        //摄像头权限
        if (permissions.indexOf(Manifest.permission.CAMERA) != -1) {
            permissions.remove(Manifest.permission.CAMERA)
            requestMapPermission.put("相机", arrayListOf(Manifest.permission.CAMERA))
        }
        //通讯录
        if (permissions.indexOf(Manifest.permission.READ_CONTACTS) != -1) {
            permissions.remove(Manifest.permission.READ_CONTACTS)
            requestMapPermission.put("通讯录", arrayListOf(Manifest.permission.READ_CONTACTS))
        }

        // Always added last, even when empty; an empty "其他" ends the chain in reqHuawei with
        // whatever denials were collected (none, at that point).
        requestMapPermission.put("其他", permissions)


        // The same list instance is filled by reqHuawei and checked in the callback, so it and the
        // callback's argument are identical.
        val newDeniedList = ArrayList<String>()
        reqHuawei(requestMapPermission, requireActivity, newDeniedList, callBack = {
            if (it.isEmpty()) {
                onAllGranted.invoke()
            } else {
                // When onRefuse is null nothing further happens here; unlike the single-request
                // path, no fallback dialog is shown.
                onRefuse?.invoke(newDeniedList)
            }

        })

    }

    /**
     * Fragment counterpart of the FragmentActivity version above with identical grouping; it
     * differs only in handing the Fragment to reqHuawei, which selects the Fragment overload.
     */
    private fun requestPermissionForHuaWei(
        requireActivity: Fragment,
        permissionList: ArrayList<String>,
        onAllGranted: () -> Unit,
        onRefuse: ((List<String>) -> Unit)?
    ) {
        val permissions = permissionList
        val requestMapPermission = mutableMapOf<String, ArrayList<String>>()
        //存储
        if (permissions.indexOf(Manifest.permission.READ_MEDIA_IMAGES) != -1 ||
            permissions.indexOf(Manifest.permission.READ_MEDIA_VIDEO) != -1 ||
            permissions.indexOf(Manifest.permission.READ_MEDIA_AUDIO) != -1 ||
            permissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE) != -1 ||
            permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1
        ) {
            permissions.remove(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.remove(Manifest.permission.READ_MEDIA_VIDEO)
            permissions.remove(Manifest.permission.READ_MEDIA_AUDIO)
            permissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestMapPermission.put("存储", PermissionHelper.getRedWithWritePermissions())
        }

        //麦克风
        if (permissions.indexOf(Manifest.permission.RECORD_AUDIO) != -1) {
            permissions.remove(Manifest.permission.RECORD_AUDIO)
            requestMapPermission.put("录音", arrayListOf(Manifest.permission.RECORD_AUDIO))
        }

        //摄像头权限
        if (permissions.indexOf(Manifest.permission.CAMERA) != -1) {
            permissions.remove(Manifest.permission.CAMERA)
            requestMapPermission.put("相机", arrayListOf(Manifest.permission.CAMERA))
        }
        //通讯录
        if (permissions.indexOf(Manifest.permission.READ_CONTACTS) != -1) {
            permissions.remove(Manifest.permission.READ_CONTACTS)
            requestMapPermission.put("通讯录", arrayListOf(Manifest.permission.READ_CONTACTS))
        }

        requestMapPermission.put("其他", permissions)


        val newDeniedList = ArrayList<String>()
        // The Fragment overload of reqHuawei waits 250 ms after each result before the next group;
        // the activity overload waits 100 ms.
        reqHuawei(requestMapPermission, requireActivity, newDeniedList, callBack = {
            if (it.isEmpty()) {
                onAllGranted.invoke()
            } else {
                onRefuse?.invoke(newDeniedList)
            }

        })

    }
    //针对华为的特殊处理：按分组逐个申请权限
    fun reqHuawei(
        map: MutableMap<String, ArrayList<String>>,
        requireActivity: Fragment,
        newDeniedList: ArrayList<String>,
        callBack: (denidedList: ArrayList<String>) -> Unit)
    {
        // Stops the chain as soon as any group has produced a denial, so later groups are never
        // prompted. Example: if storage is denied, the recording, camera and "其他" groups are
        // skipped.
        if (newDeniedList.isNotEmpty()) {
            callBack(newDeniedList)
            return
        } else if (map.isEmpty()) {
            callBack(newDeniedList)
            return
        }
        // Keys and values are read from the same LinkedHashMap, so both first() calls refer to the
        // earliest remaining entry.
        val k = map.keys.first()
        val value = map.values.first()
        // Only the last group, "其他", can be empty, because every other group is inserted with at
        // least one entry; reaching it empty means all earlier groups passed.
        if (value.isEmpty()) {
            callBack(newDeniedList)
        } else {
            // The when has no else branch, so a key other than these five starts no request and
            // callBack is never called.
            when (k) {
                "其他" -> {
                    // The "其他" group is requested without an explanatory card.
                    PermissionX.init(requireActivity)
                        .permissions(value)
                        .request { allGranted, _, deniedList ->
                            Handler(Looper.getMainLooper()).postDelayed({
                                // The entry is removed before recursing so the next call picks the
                                // following group; denials are appended to the shared list the
                                // next call tests first.
                                hideHUaWeiPermissionHint()
                                map.remove(k)
                                newDeniedList.addAll(deniedList)
                                reqHuawei(
                                    map,
                                    requireActivity,
                                    newDeniedList,
                                    callBack
                                )
                            }, 250)
                        }
                }

                "存储" -> {
                    // Captured by both lambdas below; the result callback clears it so a card
                    // scheduled 200 ms after the request is skipped if the answer already arrived.
                    var isHint = true
                    // The card is delayed 200 ms rather than shown at once; when the result comes
                    // sooner, for example because no system dialog was needed, it never appears.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isHint)
                            showHUaWeiPermissionHint(1)
                    }, 200)
                    PermissionX.init(requireActivity)
                        .permissions(value)
                        .request { allGranted, _, deniedList ->
                            if (deniedList.isNotEmpty() || allGranted) {
                                // A result with an empty denied list and allGranted false leaves
                                // isHint true.
                                isHint = false
                            }
                            // The same hide-remove-recurse step as the "其他" branch, after a 250 ms
                            // pause.
                            Handler(Looper.getMainLooper()).postDelayed({
                                hideHUaWeiPermissionHint()
                                map.remove(k)
                                newDeniedList.addAll(deniedList)
                                reqHuawei(
                                    map,
                                    requireActivity,
                                    newDeniedList,
                                    callBack
                                )
                            }, 250)
                        }
                }

                "录音" -> {
                    var isHint = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isHint)
                            showHUaWeiPermissionHint(2)
                    }, 200)
                    PermissionX.init(requireActivity)
                        .permissions(value)
                        .request { allGranted, _, deniedList ->
                            if (deniedList.isNotEmpty() || allGranted) {
                                isHint = false
                            }
                            Handler(Looper.getMainLooper()).postDelayed({
                                hideHUaWeiPermissionHint()
                                map.remove(k)
                                newDeniedList.addAll(deniedList)
                                reqHuawei(
                                    map,
                                    requireActivity,
                                    newDeniedList,
                                    callBack
                                )
                            }, 250)
                        }
                }

                "相机" -> {
                    var isHint = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isHint)
                            showHUaWeiPermissionHint(3)
                    }, 200)
                    PermissionX.init(requireActivity)
                        .permissions(value)
                        .request { allGranted, _, deniedList ->
                            if (deniedList.isNotEmpty() || allGranted) {
                                isHint = false
                            }
                            Handler(Looper.getMainLooper()).postDelayed({
                                hideHUaWeiPermissionHint()
                                map.remove(k)
                                newDeniedList.addAll(deniedList)
                                reqHuawei(
                                    map,
                                    requireActivity,
                                    newDeniedList,
                                    callBack
                                )
                            }, 250)
                        }
                }

                "通讯录" -> {
                    var isHint = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isHint)
                            showHUaWeiPermissionHint(4)
                    }, 200)
                    PermissionX.init(requireActivity)
                        .permissions(value)
                        .request { allGranted, _, deniedList ->
                            if (deniedList.isNotEmpty() || allGranted) {
                                isHint = false
                            }
                            Handler(Looper.getMainLooper()).postDelayed({
                                hideHUaWeiPermissionHint()
                                map.remove(k)
                                newDeniedList.addAll(deniedList)
                                reqHuawei(
                                    map,
                                    requireActivity,
                                    newDeniedList,
                                    callBack
                                )
                            }, 250)
                        }
                }
            }
        }
    }

    /**
     * FragmentActivity overload with the same flow as the Fragment one above; the only difference
     * is a 100 ms pause after each result instead of 250 ms.
     */
    fun reqHuawei(
        map: MutableMap<String, ArrayList<String>>,
        requireActivity: FragmentActivity,
        newDeniedList: ArrayList<String>,
        callBack: (denidedList: ArrayList<String>) -> Unit
    ) {
        if (newDeniedList.isNotEmpty()) {
            callBack(newDeniedList)
            return
        } else if (map.isEmpty()) {
            callBack(newDeniedList)
            return
        }
        val k = map.keys.first()
        val value = map.values.first()
        if (value.isEmpty()) {
            callBack(newDeniedList)
        } else {
            when (k) {
                "其他" -> {
                    // Requested straight away with no card, as in the Fragment overload.
                    PermissionX.init(requireActivity)
                        .permissions(value)
                        .request { allGranted, _, deniedList ->
                            Handler(Looper.getMainLooper()).postDelayed({
                                hideHUaWeiPermissionHint()
                                map.remove(k)
                                newDeniedList.addAll(deniedList)
                                reqHuawei(
                                    map,
                                    requireActivity,
                                    newDeniedList,
                                    callBack
                                )
                            }, 100)
                        }
                }

                "存储" -> {
                    // Same 200 ms delayed-card logic as the Fragment overload, using card type 1.
                    var isHint = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isHint)
                            showHUaWeiPermissionHint(1)
                    }, 200)
                    PermissionX.init(requireActivity)
                        .permissions(value)
                        .request { allGranted, _, deniedList ->
                            if (deniedList.isNotEmpty() || allGranted) {
                                isHint = false
                            }
                            Handler(Looper.getMainLooper()).postDelayed({
                                hideHUaWeiPermissionHint()
                                map.remove(k)
                                newDeniedList.addAll(deniedList)
                                reqHuawei(
                                    map,
                                    requireActivity,
                                    newDeniedList,
                                    callBack
                                )
                            }, 100)
                        }
                }

                "录音" -> {
                    var isHint = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isHint)
                            showHUaWeiPermissionHint(2)
                    }, 200)
                    PermissionX.init(requireActivity)
                        .permissions(value)
                        .request { allGranted, _, deniedList ->
                            if (deniedList.isNotEmpty() || allGranted) {
                                isHint = false
                            }
                            Handler(Looper.getMainLooper()).postDelayed({
                                hideHUaWeiPermissionHint()
                                map.remove(k)
                                newDeniedList.addAll(deniedList)
                                reqHuawei(
                                    map,
                                    requireActivity,
                                    newDeniedList,
                                    callBack
                                )
                            }, 100)
                        }
                }

                "相机" -> {
                    var isHint = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isHint)
                            showHUaWeiPermissionHint(3)
                    }, 200)
                    PermissionX.init(requireActivity)
                        .permissions(value)
                        .request { allGranted, _, deniedList ->
                            if (deniedList.isNotEmpty() || allGranted) {
                                isHint = false
                            }
                            Handler(Looper.getMainLooper()).postDelayed({
                                hideHUaWeiPermissionHint()
                                map.remove(k)
                                newDeniedList.addAll(deniedList)
                                reqHuawei(
                                    map,
                                    requireActivity,
                                    newDeniedList,
                                    callBack
                                )
                            }, 100)
                        }
                }

                "通讯录" -> {
                    var isHint = true
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isHint)
                            showHUaWeiPermissionHint(4)
                    }, 200)
                    PermissionX.init(requireActivity)
                        .permissions(value)
                        .request { allGranted, _, deniedList ->
                            if (deniedList.isNotEmpty() || allGranted) {
                                isHint = false
                            }
                            Handler(Looper.getMainLooper()).postDelayed({
                                hideHUaWeiPermissionHint()
                                map.remove(k)
                                newDeniedList.addAll(deniedList)
                                reqHuawei(
                                    map,
                                    requireActivity,
                                    newDeniedList,
                                    callBack
                                )
                            }, 100)
                        }
                }
            }
        }
    }

    /**
     * Returns true only when no permission in list has a rationale to show; a single true from the
     * platform makes the result false, and an empty list returns true.
     */
    fun shouldShowRequestPermissionRationale(
        activity: FragmentActivity,
        list: ArrayList<String>
    ): Boolean {
        var donNotAsk = true
        for (manifest in list) {
            // The loop does not break, so every entry is queried even after the result is known.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, manifest)) {
                donNotAsk = false
            }
        }
        return donNotAsk
    }


    /**
     * Activity entry point with the same contract as the Fragment overload; there is no attachment
     * check here, and the hint call runs on the calling thread before switching to the UI thread.
     */
    fun requestPermission(
        activity: FragmentActivity,
        permissionList: ArrayList<String>,
        onAllGranted: () -> Unit,
        onRefuse: ((List<String>) -> Unit)? = null
    ) {
        // Synchronous fast path: onAllGranted runs on the caller's thread when everything is
        // already held.
        if (hasPermission(activity, permissionList)) {
            onAllGranted.invoke()
            return
        }

        // Grouped path, selecting the FragmentActivity overload of requestPermissionForHuaWei.
        if(isHwOrHonor()){
            ThreadUtils.runOnUiThread {
                requestPermissionForHuaWei(activity,permissionList,onAllGranted,onRefuse)
            }
            return
        }

        if (!hasPermission(activity, permissionList)) {
            showHUaWeiPermissionHint(permissionList)
        }
        ThreadUtils.runOnUiThread {
            PermissionX.init(activity)
                .permissions(permissionList)
                .request { allGranted, _, deniedList ->
                    hideHUaWeiPermissionHint()
                    if (allGranted) {
                        onAllGranted.invoke()
                    } else {
                        // As in the Fragment overload, showPermissionDialog runs only when
                        // onRefuse is null.
                        onRefuse?.invoke(deniedList) ?: run {
                            showPermissionDialog(activity, deniedList, onAllGranted)
                        }
                    }
                }
        }
    }

    /**
     * Clears whatever cards are in the top activity's container at the moment of the call; with no
     * top activity, or no such container, it does nothing.
     */
    private fun hideHUaWeiPermissionHint() {
        val activity = ActivityUtils.getTopActivity() ?: return
        val cv = activity.findViewById<LinearLayout>(R.id.foregroundPremissView)
        cv?.removeAllViews()
    }

    /**
     * Replaces the container's contents with one card chosen by type: 1 storage, 2 microphone, 3
     * camera, 4 contacts, each with its i18n title and subtitle keys. Any other type leaves the
     * container empty.
     */
    private fun showHUaWeiPermissionHint(type: Int) {
        val context = ActivityUtils.getTopActivity() ?: return
        val cv = context.findViewById<LinearLayout>(R.id.foregroundPremissView)
        // Clearing first keeps at most one card visible when groups are requested back to back.
        cv.removeAllViews()
        if (type == 1) {
            // Inflated with a null parent, so the layout parameters are supplied when the view is
            // added below.
            val aiView = LayoutInflater.from(context).inflate(
                R.layout.hua_wei_permission_hint_layout, null
            )
            aiView.findViewById<UTTextView>(R.id.titleView)
                .text = io.cybezo.utwidget.utils.i18n("huawei_permissions_1")
            aiView.findViewById<UTTextView>(R.id.subtitleView)
                .text = io.cybezo.utwidget.utils.i18n("huawei_permissions_2")
            // Fixed 343 dp width with content height; every card branch uses these same sizes.
            val params = LinearLayout.LayoutParams(
                343.dp,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // 20 dp bottom margin, repeated for every card.
            params.bottomMargin = 20.dp
            cv.addView(aiView, params)
        }else if (type == 2){
            val aiView = LayoutInflater.from(context).inflate(
                R.layout.hua_wei_permission_hint_layout, null
            )
            aiView.findViewById<UTTextView>(R.id.titleView)
                .text = io.cybezo.utwidget.utils.i18n("huawei_permissions_3")
            aiView.findViewById<UTTextView>(R.id.subtitleView)
                .text = io.cybezo.utwidget.utils.i18n("huawei_permissions_4")
            val params = LinearLayout.LayoutParams(
                343.dp,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = 20.dp
            cv.addView(aiView, params)
        }else if (type == 3){
            val aiView = LayoutInflater.from(context).inflate(
                R.layout.hua_wei_permission_hint_layout, null
            )
            aiView.findViewById<UTTextView>(R.id.titleView)
                .text = io.cybezo.utwidget.utils.i18n("huawei_permissions_5")
            aiView.findViewById<UTTextView>(R.id.subtitleView)
                .text = io.cybezo.utwidget.utils.i18n("huawei_permissions_6")
            val params = LinearLayout.LayoutParams(
                343.dp,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = 20.dp
            cv.addView(aiView, params)
        }else if(type == 4){
            val aiView = LayoutInflater.from(context).inflate(
                R.layout.hua_wei_permission_hint_layout, null
            )
            aiView.findViewById<UTTextView>(R.id.titleView)
                .text = io.cybezo.utwidget.utils.i18n("huawei_permissions_contacts1")
            aiView.findViewById<UTTextView>(R.id.subtitleView)
                .text = io.cybezo.utwidget.utils.i18n("huawei_permissions_contacts2")
            val params = LinearLayout.LayoutParams(
                343.dp,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = 20.dp
            cv.addView(aiView, params)
        }

    }

    /**
     * List-driven variant: can stack up to three cards, storage, microphone and camera in that
     * order, with hard-coded Chinese text instead of i18n keys.
     */
    private fun showHUaWeiPermissionHint(permissionList: ArrayList<String>) {
        // Returns at once unless isHwOrHonor() is true.
        if (!isHwOrHonor()) {
            return
        }
        val context = ActivityUtils.getTopActivity() ?: return
        val cv = context.findViewById<LinearLayout>(R.id.foregroundPremissView)
        cv.removeAllViews()
        // The storage card appears when the list contains READ_MEDIA_IMAGES, READ_MEDIA_VIDEO,
        // READ_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE.
        if (permissionList.indexOf(Manifest.permission.READ_MEDIA_IMAGES) != -1 ||
            permissionList.indexOf(Manifest.permission.READ_MEDIA_VIDEO) != -1 ||
            permissionList.indexOf(Manifest.permission.READ_MEDIA_VIDEO) != -1 ||
            permissionList.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE) != -1 ||
            permissionList.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1
        ) {
            val aiView = LayoutInflater.from(context).inflate(
                R.layout.hua_wei_permission_hint_layout, null
            )
            aiView.findViewById<UTTextView>(R.id.titleView)
                .text = "存储权限申请说明"
            aiView.findViewById<UTTextView>(R.id.subtitleView)
                .text =
                "为了方便您使用上传头像、照片、视频、发布、讨论等功能，jagat需要获得存储权限，不授权将影响上诉功能的使用。"
            val params = LinearLayout.LayoutParams(
                343.dp,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = 20.dp
            cv.addView(aiView, params)
        }
        // Each condition is independent, so a list with storage, audio and camera entries yields
        // three stacked cards.
        if (permissionList.indexOf(Manifest.permission.RECORD_AUDIO) != -1) {
            val aiView = LayoutInflater.from(context).inflate(
                R.layout.hua_wei_permission_hint_layout, null
            )
            aiView.findViewById<UTTextView>(R.id.titleView)
                .text = "麦克风权限申请说明"
            aiView.findViewById<UTTextView>(R.id.subtitleView)
                .text = "为了方便您拍摄视频时录制声音，需获取麦克风权限，不授权无法使用上述功能。"
            val params = LinearLayout.LayoutParams(
                343.dp,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = 20.dp
            cv.addView(aiView, params)
        }
        // The camera card is added last, below any storage and microphone cards.
        if (permissionList.indexOf(Manifest.permission.CAMERA) != -1
        ) {
            val aiView = LayoutInflater.from(context).inflate(
                R.layout.hua_wei_permission_hint_layout, null
            )
            aiView.findViewById<UTTextView>(R.id.titleView)
                .text = "摄像头权限申请说明"
            aiView.findViewById<UTTextView>(R.id.subtitleView)
                .text = "为了方便您拍摄照片、录制视频、发布Now等功能，需获取摄像头权限，不授权无法使用上述功能。"
            val params = LinearLayout.LayoutParams(
                343.dp,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.bottomMargin = 20.dp
            cv.addView(aiView, params)
        }
    }

    /**
     * Fallback used by both requestPermission overloads when onRefuse is null. The same
     * location-permission dialog is shown whichever permissions were denied, and onAllGranted is
     * not called from here.
     */
    fun showPermissionDialog(
        activity: FragmentActivity,
        deniedList: List<String>,
        onAllGranted: () -> Unit
    ) {
        UTDialogUtils.showLocationPermissionDialog(activity.supportFragmentManager, true) {
        }
    }

    /**
     * Opens the read-permission dialog on the activity's supportFragmentManager with an empty
     * callback; deniedList and onAllGranted are not used.
     */
    fun showPermissionReadDialog(
        activity: FragmentActivity,
        deniedList: List<String>,
        onAllGranted: () -> Unit
    ) {
        UTDialogUtils.showReadPermissionDialog(activity.supportFragmentManager, true) {
        }

    }

    // 检查权限是否已被授予
    fun hasPermission(context: Context, permission: ArrayList<String>): Boolean {
        // Delegates to PermissionChecker with the list converted to an array; every check in this
        // object goes through here.
        return PermissionChecker.checkSelfPermission(context, permission.toTypedArray())
    }

    //在review模式和青少年模式下,
    fun isReviewModeOrTeen(): Boolean {
        // isReviewMode is evaluated first and short-circuits, so KVUser.isOpenTeen is read only
        // when it is false.
        return ConfigUtil.isReviewMode() || KVUser.isOpenTeen
    }

    fun isHwOrHonor(): Boolean {
        // The exact, case-sensitive string comparison uses the literal as receiver, so a null ROM
        // name yields false and RomUtils.isHuawei() is then consulted.
        return "honor".equals(RomUtils.getRomInfo().getName()) ||
                RomUtils.isHuawei()
    }

    // 中国大陆
    fun isCNAndNoPerm(context: Context): Boolean {
        // True only when MapConstVal.isNotCN is false and at least one required location
        // permission is missing.
        return !MapConstVal.isNotCN && !PermissionHelper.hasAllLocationPermission(context)
    }

    fun isXiaomi(): Boolean {
        return RomUtils.isXiaomi()
    }

    fun hasAllLocationPermission(context: Context): Boolean {
        // On API 29+ fine, coarse and background location are each checked separately and all
        // three must be held; below that, the background permission does not exist and the
        // fine/coarse check is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (hasPermission(context, arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION))
                    && hasPermission(context, arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION))
                    && hasPermission(context, arrayListOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)))
        } else {
            hasLocationPermission(context)
        }
    }

    fun hasLocationPermission(context: Context): Boolean {
        // Each permission is checked on its own and both must be held; holding only coarse
        // location returns false.
        return (hasPermission(context, arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION))
                && hasPermission(context, arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION)))
    }
}
