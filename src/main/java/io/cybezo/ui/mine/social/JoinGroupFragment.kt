/*
 * Shows a group invitation as a modal screen and lets the user join the group or open its chat.
 * The screen starts either from a share path, which getShareParam resolves into a
 * ShareParamEntity, or from a group id and sharer id, from which initView builds an entity
 * expiring one day later. getGroupInfo then fills the views and stores mGroupInfo and
 * groupInfoDetail, which the join button's handler reads to check disbanded, banned and expired
 * states and to choose between chat, a reason dialog or a direct groupJoin. Join results are
 * posted to "key_group_join_status" as 1, 2 or -1. Accelerometer readings steer member avatar
 * bodies, with the listener registered in onResume and removed in onPause and onDestroyView.
 */
package io.cybezo.ui.mine.social

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.ShareParamEntity
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.conn.data.resp.ShareGroupRet
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupStatus
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentJoinCircleBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.dialog.GroupJoinReasonDialog
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.im.view.IMConversationView
import io.cybezo.ui.mine.pops.view.PhysicsBody
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@FragmentProvider(link = ["join-group-detail"])
class JoinGroupFragment : BaseBindModalFragment<FragmentJoinCircleBinding>(), SensorEventListener {


    private var sensorManager: SensorManager? = null
    private var defaultSensor: Sensor? = null
    /**
     * Sent to groupJoin as 1 when true and 0 otherwise.
     */
    private var isQRScanner = false // 是否是扫码进入页面
    /**
     * Set only when getGroupInfo succeeds; while it is null the join click does nothing and
     * groupJoin returns at once.
     */
    var mGroupInfo: GroupRet.GroupInfoResult? = null
    /**
     * Full share-detail response; its joined, joinStatus and groupConfig.openAudit values decide
     * which path the join button takes.
     */
    var groupInfoDetail: ShareGroupRet? = null
    /**
     * Comes from initView or from getShareParam; getGroupInfo dereferences it with !!, so one of
     * them must have set it first.
     */
    var mShareParamEntity: ShareParamEntity? = null
    /**
     * Kept so that groupJoin can dismiss the dialog once the server has answered.
     */
    var reasonDialog: GroupJoinReasonDialog? = null

    /**
     * When non-null, this replaces the "groupId" bundle argument.
     */
    @Param(name = "id")
    var routeGroupId: Long? = null

    /**
     * When non-null, this replaces the "shareUserId" bundle argument.
     */
    @Param(name = "target_id")
    var routeShareId: Long? = null

    override fun getLayout(): Int = R.layout.fragment_join_circle

    override var isShowRainbowView = true
    private var pathUrl = ""
    /**
     * Analytics source: the bundle's "from" value, defaulting to "share", replaced by autoFrom
     * whenever autoFrom is not blank.
     */
    var from = "share"

    override fun initView() {
        super.initView()
        pathUrl = arguments?.getString("pathUrl") ?: ""
        isQRScanner = arguments?.getBoolean("isQRScanner") ?: false
        from = arguments?.getString("from") ?: "share"
        if (!autoFrom.isNullOrBlank()) {
            from = autoFrom ?: ""
        }
        // An empty pathUrl means the screen was opened with explicit ids, so the share entity is
        // built locally instead of fetched.
        if (pathUrl.isEmpty()) {
            // Bundle.getLong returns 0 for a missing key, so groupId is null only when there are
            // no arguments at all and no route id.
            var groupId: Long? = arguments?.getLong("groupId")
            val shareUserId: Long = arguments?.getLong("shareUserId") ?: 0L
            if (routeGroupId != null) {
                groupId = routeGroupId;
            }
            // Example: routeShareId 42 with a bundle shareUserId of 7 gives 42; with no route
            // value, a missing bundle key gives 0.
            val shareUserParamId: Long = routeShareId ?: shareUserId
            if (groupId == null) {
                CTLog.e("JoinCircleFragment groupId or shareUserId is null")
                finish()
                return
            }
            // Expiry is now plus 86,400,000 ms, so a locally built invitation passes the join
            // button's expiry check for one day.
            mShareParamEntity = ShareParamEntity(
                shareUserParamId,
                groupId,
                System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)
            )
        }
        // Styles the group avatar: white 4f stroke, rounded corners, member avatar rounding,
        // padding and size.
        binding.imgGroupAvatar.setGroupAvatarStrokeWidth(4f)
        binding.imgGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
        binding.imgGroupAvatar.setRoundRect(28f.toPX)
        binding.imgGroupAvatar.setMembersAvatarRound(24f)
        binding.imgGroupAvatar.setGroupPadding(8)
        binding.imgGroupAvatar.setGroupAvatarSize(124)
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Can be null on devices without an accelerometer.
        defaultSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        binding.bodyContainer.canTouch(false)
        val tvOwnerName: View = binding.tvOwnerName
        tvOwnerName.forbidSimulateClick()
        tvOwnerName.setOnClickListener {
            // ignore repeated clicks within 800ms
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the throttle, and lastClickTime is stored on each view
            // separately.
            if (currentTimeMillis - tvOwnerName.lastClickTime > 800L || tvOwnerName is Checkable) {
                tvOwnerName.lastClickTime = currentTimeMillis
                // The owner profile cannot open before the share detail has loaded.
                if (groupInfoDetail?.groupInfo == null) return@setOnClickListener
                io.cybezo.ui.mine.route.Router.toNav(
                    "cybezo://fm_profile?uid=${
                        groupInfoDetail?.groupInfo?.ownerId
                    }"
                )
            }
        }
        val btnJoin: View = binding.btnJoin
        btnJoin.forbidSimulateClick()
        btnJoin.setOnClickListener {
            // ignore repeated clicks within 800ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnJoin.lastClickTime > 800L || btnJoin is Checkable) {
                btnJoin.lastClickTime = currentTimeMillis
                // Runs in a coroutine because groupJoin and toGroupChat are suspend functions.
                launch {
                    // Logged before any checks, so the event is recorded even when one of the
                    // dialogs below blocks the join.
                    Analyze.event(
                        "join_group",
                        mapOf(
                            "from" to from,
                            "choice" to if (groupInfoDetail?.groupInfo?.groupConfig?.openAudit == true) "yes" else "no"
                        )
                    )
                    mGroupInfo?.let { groupInfo ->
                        if (groupInfo.dissolution == true) {
                            return@launch showGroupDialog(i18n("circle_join_disbanded"))
                        }
                        if (groupInfo.groupStatus == GroupStatus.BANNED.status) {
                            return@launch showGroupDialog(i18n("circle_banned"))
                        }
                        // With no share entity the fallback is the current time, and now <= now
                        // holds, so the invitation counts as expired.
                        if ((mShareParamEntity?.expireTime
                                ?: System.currentTimeMillis()) <= System.currentTimeMillis()
                        ) {
                            return@launch showGroupDialog(i18n("circle_invite_expired"))
                        }

                        // Order of checks: already joined opens the chat; audit on asks for a
                        // reason with the request note; joinStatus 3 asks with the reason note;
                        // anything else joins at once.
                        if (groupInfoDetail?.joined == true) {
                            toGroupChat(groupInfo)
                        } else {
                            if (groupInfoDetail?.groupInfo?.groupConfig?.openAudit == true) {
                                showGroupJoinReasonDialog("group_request_join_note")
                            } else if (groupInfoDetail?.joinStatus == 3) {
                                showGroupJoinReasonDialog("im_group_join_reason_note")
                            } else {
                                // Default arguments: no reason and openAudit false, so success
                                // goes straight to the chat.
                                groupJoin()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading view, looks up GroupModule in IMMgr.moduleMap and throws if it is not
     * registered. It then sends the group id, the sharer id (or 0), the QR flag and the reason.
     * Failure and success both post the group id with a status code to "key_group_join_status".
     */
    suspend fun groupJoin(reason: String? = null, openAudit: Boolean = false) {
        mGroupInfo ?: return
        ViewLoading.show(context)
        val isQR = if (isQRScanner) 1 else 0
        val groupModuleClass = GroupModule::class
        if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
            CTLog.e("GETModule", "no module:$groupModuleClass")
            throw RuntimeException("no module:$groupModuleClass reg")
        }
        val ret = (IMMgr.moduleMap[groupModuleClass] as GroupModule).groupJoin(
            mGroupInfo!!.groupId,
            mShareParamEntity?.shareUserId ?: 0L,
            isQR,
            reason,
            null,
            null
        )
        ViewLoading.dismiss(context)
        // Any non-success result, including non-API errors, first posts status -1 for this group.
        if (ret !is ApiResult.Success) {
            LiveEventBus.get<Pair<*, *>>("key_group_join_status")
                .post(Pair(mGroupInfo!!.groupId, -1))

            if (ret is ApiResult.ApiError) {
                // Code 15120 shows a blocking dialog that finishes the screen on OK; 10008, 15126
                // and 15119 show their own toasts and close the reason dialog; any other code only
                // toasts, leaving the dialog open.
                when (ret.code) {
                    15120 -> {
                        reasonDialog?.dismiss()
                        showGroupDialog(i18n("circle_member_full"))
                    }

                    10008 -> {
                        i18n("group_request_join_toast2").toast()
                        reasonDialog?.dismiss()
                    }

                    15126 -> {
                        i18n("group_request_join_toast3").toast()
                        reasonDialog?.dismiss()
                    }

                    15119 -> {
                        i18n("circle_join_disbanded").toast()
                        reasonDialog?.dismiss()
                    }

                    else -> {
                        i18n("common_operation_failed_toast").toast()
                    }
                }
            } else {
                i18n("common_operation_failed_toast").toast()
            }
            return
        }
        // Dismisses the dialog on the main dispatcher.
        withContext(Dispatchers.Main) {
            reasonDialog?.dismiss()
        }
        // The audit path finishes the screen and then posts status 2; the direct path posts 1 and
        // opens the chat.
        if (openAudit) { //需要审核
            i18n("group_request_join_toast1").toast()
            finish()
            LiveEventBus.get<Pair<*, *>>("key_group_join_status")
                .post(Pair(mGroupInfo!!.groupId, 2))
        } else {
            LiveEventBus.get<Pair<*, *>>("key_group_join_status")
                .post(Pair(mGroupInfo!!.groupId, 1))
            toGroupChat(mGroupInfo!!)
        }
    }

    /**
     * Builds the reason dialog with the given message key. Confirm turns an empty or
     * whitespace-only input into null, so "  " sends null, while other text is sent untrimmed ("
     * hi " stays " hi "). Confirm always calls groupJoin with openAudit true, so success here
     * takes the pending-review branch.
     */
    fun showGroupJoinReasonDialog(msgKey: String) {
        context?.let {
            reasonDialog = GroupJoinReasonDialog(it, msgKey, this, {
                // Here "it" is the text typed into the dialog, which shadows the outer context.
                val reason = if (TextUtils.isEmpty(it?.trim())) null else it
                Analyze.event(
                    "group_apply",
                    hashMapOf<String, String>().apply {
                        put("action", "confirm")
                    }
                )
                launch { groupJoin(reason, true) }
            }, {
                // Cancel only records the analytics event; no join request is sent.
                Analyze.event(
                    "group_apply",
                    hashMapOf<String, String>().apply {
                        put("action", "cancel")
                    }
                )
            })
            reasonDialog?.showPopupWindow()
        }
    }


    /**
     * Looks up SessionModule, which must be registered or this throws, and asks it for the group
     * conversation using the current user id. It returns silently when no session id comes back.
     * Otherwise it closes this screen and opens the group chat 50 ms later.
     */
    suspend fun toGroupChat(mGroupInfo: GroupRet.GroupInfoResult) {
        val sessionModuleClass = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
            CTLog.e("GETModule", "no module:$sessionModuleClass")
            throw RuntimeException("no module:$sessionModuleClass reg")
        }
        val sessionId =
            (IMMgr.moduleMap[sessionModuleClass] as SessionModule).queryGroupConv(
                mGroupInfo.groupId,
                KVUser.getUserId(),
                mGroupInfo.groupName,
                mGroupInfo.groupAvatar
            )?.session?.sessionId ?: return
        finish(false)
        // myLooper()!! requires the calling thread to have a looper.
        Handler(Looper.myLooper()!!).postDelayed({
            IMGroupChatFragment.startGroupChatFragment(sessionId, "group_detail")
        }, 50)
    }


    /**
     * Adds at most the first 50 members as 66 dp PhysicsBody views. Each starts at y = 113 dp,
     * with x set to half the screen width minus half of 33 dp. They are added 100 ms apart by
     * index, so index 9 appears after 900 ms.
     */
    private fun updateBody(data: List<GroupRet.GroupUserDetails>) {
        data.take(50).forEachIndexed { index, user ->
            val body = PhysicsBody(requireContext()).apply {
                setAvatarPadding(0)
            }
            val lp = FrameLayout.LayoutParams(66f.dp.toInt(), 66f.dp.toInt())
            body.setData(user.avatar, user.nickname)
            body.layoutParams = lp
            body.x = ScreenUtils.getScreenWidth() / 2f - 33.dp / 2f
            body.y = 113f.dp
            launch {
                delay(100L * index)
                binding.bodyContainer.addView(body)
            }
        }

    }


    override fun onResume() {
        super.onResume()
        // SENSOR_DELAY_UI keeps updates at UI rate; onPause and onDestroyView remove the listener,
        // so readings arrive only while the screen is resumed.
        sensorManager?.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sensorManager?.unregisterListener(this)
    }


    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }


    /**
     * Scales the x and y acceleration by 10 and negates x. Example: values (1.5, 9.8) give
     * setGravity(-15.0, 98.0). Other sensor types are ignored.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        if (sensorEvent!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val dx = sensorEvent.values[0] * 10
            val dy = sensorEvent.values[1] * 10
            binding.bodyContainer.setGravity(-dx, dy)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }


    override suspend fun handleData() {
        super.handleData()
        // A non-blank pathUrl is resolved first; otherwise the entity built in initView is used
        // directly.
        if (pathUrl.isNotBlank()) {
            getShareParam(pathUrl)
        } else {
            getGroupInfo()
        }
    }

    /**
     * Maps 1 to 12 to the month title keys; any other value passes an empty key to i18n.
     */
    private fun getMonth(month: Int) = i18n(
        when (month) {
            1 -> "schedule_jan_title"
            2 -> "schedule_feb_title"
            3 -> "schedule_mar_title"
            4 -> "schedule_apr_title"
            5 -> "schedule_may_title"
            6 -> "schedule_jun_title"
            7 -> "schedule_jul_title"
            8 -> "schedule_aug_title"
            9 -> "schedule_sep_title"
            10 -> "schedule_oct_title"
            11 -> "schedule_nov_title"
            12 -> "schedule_dec_title"
            else -> ""
        }
    )

    private suspend fun getGroupInfo() {
        // A sharer id of 0 is replaced by the current user's uid before the detail query.
        val shareUserId =
            if (mShareParamEntity!!.shareUserId == 0L) UserCenter.currUid else mShareParamEntity!!.shareUserId
        val ret =
            UTIMRepo.api.queryShareDetail(
                mShareParamEntity!!.businessId,
                shareUserId
            )
        if (ret is ApiResult.Success) {
            binding.flJoinRoot.visibility = View.VISIBLE
            groupInfoDetail = ret.data
            val mGroupInfo: GroupRet.GroupInfoResult = ret.data.groupInfo
            this.mGroupInfo = mGroupInfo
            binding.imgGroupAvatar.visibility = View.VISIBLE
            binding.imgGroupAvatar.showGroupAvatar(
                mGroupInfo.groupAvatar,
                mGroupInfo.customAvatar
            )
            binding.tvGroupName.text = mGroupInfo.groupName
            binding.tvGroupDescription.text = mGroupInfo.intro ?: ""
            // INVISIBLE rather than GONE keeps the description's space in the layout when the
            // intro is missing.
            val isDesDescription = !mGroupInfo.intro.isNullOrEmpty()
            binding.flGroupDescription.visibility =
                if (isDesDescription) View.VISIBLE else View.INVISIBLE
            binding.tvMemberCount.text = i18nArgs("circle_member", mGroupInfo.userCount)
            // Distance stays 0.0 when either coordinate is null or exactly 0.0; for example,
            // latitude 0.0 with a real longitude still gives 0.
            val distance: Double =
                if (mGroupInfo.latitude == null || mGroupInfo.latitude == 0.0 || mGroupInfo.longitude == null || mGroupInfo.longitude == 0.0) {
                    0.0
                } else {
                    IMConversationView.getUserDistance(
                        LatAndLng(
                            mGroupInfo.latitude ?: 0.0,
                            mGroupInfo.longitude ?: 0.0
                        )
                    )
                }

            // Uses the place name, falling back to the formatted address; the address row is
            // hidden when both are null or the chosen one is empty.
            val placeName: String? =
                mGroupInfo.addressData?.placeName
                    ?: mGroupInfo.addressData?.formattedAddress
            // A null createTime is formatted as time 0, but the row is then hidden.
            val timeYmd = DateFormat.getDateFormat(context).format(
                mGroupInfo.createTime ?: 0L
            )
            binding.tvCreateTime.text = timeYmd
            binding.llCreateTime.visibility =
                if (mGroupInfo.createTime == null) View.GONE else View.VISIBLE
            MetersUnitUtils.showDistance(binding.tvDistance, distance)
            binding.tvAddress.text = placeName
            binding.llAddress.visibility =
                if ((placeName == null || placeName.isEmpty())) View.GONE else View.VISIBLE
            binding.tvMemberCount.text = i18nArgs("circle_member", mGroupInfo.userCount)
            // The owner name loads in its own coroutine, falling back to ownerName and then to "".
            // The rest of the setup does not wait for it, and it throws if ContactModule is
            // missing.
            launch {
                val contactModuleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                    CTLog.e("GETModule", "no module:$contactModuleClass")
                    throw RuntimeException("no module:$contactModuleClass reg")
                }
                val ownerInfo: ContactEntity? =
                    (IMMgr.moduleMap[contactModuleClass] as ContactModule).getContactById(mGroupInfo.ownerId)
                binding.tvOwnerName.text = i18nArgs(
                    "circle_owner_name",
                    ownerInfo?.showUserName ?: mGroupInfo.ownerName ?: ""
                )
            }
            binding.tvMesssage.text = i18nArgs(
                "circle_web_text",
                mGroupInfo.groupName
            )
            // joinStatus 1 shows the message label, 0 shows pending and disables the button, and
            // any other value shows the join label. The click handler checks joined rather than
            // joinStatus.
            binding.btnJoin.textId = (
                when (groupInfoDetail?.joinStatus) {
                    1 -> "circle_message_button"
                    0 -> {
                        binding.btnJoin.isEnabled = false
                        "im_request_pending"
                    }

                    else -> "circle_join_group"
                }
            )

            // Maps the same joinStatus values to "message", "pending" or "not_join" for analytics.
            Analyze.event(
                "group_detail_enter",
                hashMapOf(
                    "from" to from,
                    "status" to when (groupInfoDetail?.joinStatus) {
                        1 -> "message"
                        0 -> "pending"
                        else -> "not_join"
                    }
                )
            )

            // Members are shown as bodies only when the response includes groupUsers.
            mGroupInfo.groupUsers?.let {
                updateBody(it.toList())
            }
        } else {
            // On a failed detail request, the screen toasts and closes.
            i18n("common_operation_failed_toast").toast()
            closeModalFragment()
        }
    }

    private suspend fun getShareParam(pathUrl: String) {
        // Resolves the share path into a share entity; on success the detail query continues with
        // it.
        val ret =
            UTIMRepo.api.getShareParam(pathUrl, 2)
        if (ret is ApiResult.Success) {
            mShareParamEntity = ret.data
            getGroupInfo()
        } else {
            i18n("common_operation_failed_toast").toast()
            closeModalFragment()
        }
    }

    /**
     * Shows a cancelable tips popup with no title; OK dismisses it and finishes this screen.
     */
    fun showGroupDialog(content: String) {
        context?.let {
            val popup = TipsPopup(it, viewLifecycleOwner).setType(1)
            popup.setCancelable(true)
            popup.hideTitle()
            popup.setContent(content)
            popup.setOk(i18n("common_ok_button"))
            popup.setOkClick {
                it.dismiss()
                finish()
            }
            popup.showPopupWindow()
        }
    }

    override val mBaseModalStyle: Int = 5


    companion object {
        /**
         * Opens the screen from a share path; initView reads "pathUrl", "isQRScanner" and "from".
         */
        fun startJoinCircleFragment(
            fragment: BaseFragment,
            pathUrl: String,
            isQRScanner: Boolean = false,
            from: String = "share"
        ) {
            fragment.navToFrag(
                JoinGroupFragment(),
                JoinGroupFragment::class.java.name
            ) {
                putString("pathUrl", pathUrl)
                putBoolean("isQRScanner", isQRScanner)
                putString("from", from)
            }
        }

        /**
         * Opens the screen with explicit ids, leaving pathUrl empty, so initView builds the share
         * entity itself.
         */
        fun startJoinCircleFragment(
            fragment: BaseFragment,
            groupId: Long,
            shareUserId: Long,
            isQRScanner: Boolean = false,
            from: String
        ) {
            fragment.navToFrag(
                JoinGroupFragment(),
                JoinGroupFragment::class.java.name
            ) {
                putLong("groupId", groupId)
                putLong("shareUserId", shareUserId)
                putBoolean("isQRScanner", isQRScanner)
                putString("from", from)
            }
        }


    }
}
