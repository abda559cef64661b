/*
 * Shows a modal for either sending a friend request or accepting one, with a remark field and a
 * location-mode selector, and submits the choice through the contact module. The companion
 * builders put the mode and its data into the fragment arguments. initView reads them, fills the
 * header through updateInfo, and updateInfo attaches the send listener once its contact lookup
 * finishes. A click goes to addFriend or acceptFriend. Both read the shared locationMode field,
 * post LiveEventBus events and analytics on success, and close the screen.
 */
package io.cybezo.ui.mine.user

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.RequestParams
import io.telnonor.lite.mine.setting.GhostChange
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentRequestSettingBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.net.IMErrorCode
import io.cybezo.ui.im.IMUserRequestFragment
import io.cybezo.ui.mine.ghost.GhostModeLog
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.SendAddFriendView
import kotlinx.coroutines.launch

/**
 * One fragment serves both flows, chosen by the type read from the arguments in initView.
 */
class RequestSettingFragment : BaseBindModalFragment<FragmentRequestSettingBinding>() {
    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        const val KEY_FROM = "KEY_FROM"
        const val KEY_USERINFO = "KEY_USERINFO"
        const val KEY_REQUEST_SOURCE = "KEY_REQUEST_SOURCE"
        const val KEY_REQUEST = "KEY_REQUEST"
        const val KEY_REQUEST_SOURCE_STR = "KEY_REQUEST_SOURCE_STR"
        /**
         * TYPE_APPLY is also the fallback whenever KEY_TYPE is absent, so a fragment opened
         * without arguments runs the apply flow.
         */
        private const val TYPE_APPLY = 0
        private const val TYPE_ACCEPT = 1
        const val KEY_CONTENT = "KEY_CONTENT"
        /**
         * Opens the screen in apply mode. content is read in addFriend as a JSON object that may
         * carry utm_campaign, utm_content and utm_term for the apply_upal event.
         */
        fun applyRequest(
            fragment: BaseFragment,
            userInfo: FriendInfo,
            from: String,
            content: String = "",
            friendRequestSource: FriendRequestSource? = null
        ) {
            fragment.navToFrag(RequestSettingFragment()) {
                putInt(KEY_TYPE, TYPE_APPLY)
                putString(KEY_FROM, from)
                putSerializable(KEY_USERINFO, userInfo)
                putString(KEY_CONTENT, content)
                putSerializable(KEY_REQUEST_SOURCE, friendRequestSource)
            }
        }
        /**
         * Opens the screen in accept mode. Here the request source is plain display text for the
         * request-from row, unlike the FriendRequestSource object that applyRequest passes on to
         * the server.
         */
        fun acceptRequest(fragment: BaseFragment, requestParams: RequestParams, friendRequestSource: String? = null) {
            fragment.navToFrag(RequestSettingFragment()) {
                putInt(KEY_TYPE, TYPE_ACCEPT)
                putSerializable(KEY_REQUEST, requestParams)
                putString(KEY_REQUEST_SOURCE_STR, friendRequestSource)
            }
        }
    }

    private var type = TYPE_APPLY
    private var userName: String? = null
    /**
     * Location mode sent with the request, starting at 1. The selector overwrites it, and both
     * submit methods lower 4 to 2 on an UNSUPPORTED_UNSHARED error. Any value other than 1 also
     * triggers a location_setting_change event.
     */
    private var locationMode: Int = 1
    private var from: String = ""
    private var content: String = ""
    /**
     * Assigned only in accept mode. The click handler branches on type, so apply mode never reads
     * this uninitialised property.
     */
    private lateinit var requestParams: RequestParams//接受添加好友
    private var friendRequestSource: FriendRequestSource? = null
    private var friendRequestSourceStr: String? = null
    override fun getLayout() = R.layout.fragment_request_setting
    override val mBaseModalStyle: Int = 4
    override var isShowRainbowView: Boolean = true
    override fun initView() {
        super.initView()
        type = arguments?.getInt(KEY_TYPE, TYPE_APPLY) ?: TYPE_APPLY
        content = arguments?.getString(KEY_CONTENT, "") ?: ""
        // applyRequest never sets this key, so in apply mode the value is empty and the else
        // branch hides both request-from views.
        friendRequestSourceStr = arguments?.getString(KEY_REQUEST_SOURCE_STR, "") ?: ""
        if (!friendRequestSourceStr.isNullOrEmpty()) {
            // Visibility is written only when it differs from the wanted state; the else branch
            // mirrors this to hide the views.
            if (binding.tvRequestFromTitle.visibility != View.VISIBLE){
                binding.tvRequestFromTitle.visibility = View.VISIBLE
            }
            if (binding.tvRequestFrom.visibility != View.VISIBLE) {
                binding.tvRequestFrom.visibility = View.VISIBLE
            }
            binding.tvRequestFrom.text = friendRequestSourceStr
        } else {
            if (binding.tvRequestFromTitle.visibility == View.VISIBLE){
                binding.tvRequestFromTitle.visibility = View.GONE
            }
            if (binding.tvRequestFrom.visibility == View.VISIBLE) {
                binding.tvRequestFrom.visibility = View.GONE
            }
        }


        binding.pinHeader.apply {
            lytChat.visibility = View.INVISIBLE
            skeChat.visibility = View.GONE
            lytHeader.visibility = View.VISIBLE
            skeHeader.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the real-name row's space in the header layout.
            tvRealName.visibility = View.INVISIBLE
            imgQRCode.visibility = View.GONE
        }
        binding.edtRemark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        binding.edtRemark.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_medium)
        binding.edtRemark.setHorizontallyScrolling(true)
        binding.edtRemark.hint =  i18n("user_noremark_note")
        binding.edtRemark.setHintTextColor(
            ContextCompat.getColor(requireContext(), R.color.light_40)
        )

        if (type == TYPE_APPLY) {
            // Starts as the passed FriendInfo and is replaced by the first entry of a fresh
            // getUserInfo lookup. On an error result or an empty list, the passed object is shown
            // unchanged.
            var userInfo = arguments?.getSerializable(KEY_USERINFO) as FriendInfo
            friendRequestSource =
                arguments?.getSerializable(KEY_REQUEST_SOURCE) as? FriendRequestSource
            from = arguments?.getString(KEY_FROM, "") ?: ""
            binding.btnSend.textId = "common_send_button"
            launch {
                // The API takes a list of ids under userIds; here the list holds the single target
                // user.
                val params = mutableMapOf<String, Any>()
                val ids = mutableListOf<Long>()
                ids.add(userInfo.userId)
                params.put("userIds", ids)
                val infoResult = UserRepo.api.getUserInfo(params as HashMap<String, Any>)
                if (infoResult is ApiResult.Success) {
                    if (infoResult.data.size > 0){
                        userInfo = infoResult.data[0]
                    }
                }
                // Stored in the field because the failure toast in addFriend reads it.
                userName = BusinessUtils.getUserName(userInfo.nickname ?: "", userInfo.remark)
                updateInfo(userName, userInfo.avatar, userInfo.userId, userInfo.sex)
            }
        } else if (type == TYPE_ACCEPT) {
            requestParams = arguments?.getSerializable(KEY_REQUEST) as RequestParams
            userName = requestParams.userName
            // No sex value is passed here; updateInfo takes the gender icon from the local contact
            // entity in both modes.
            updateInfo(requestParams.userName, requestParams.avatar, requestParams.friendId, null)
            binding.btnSend.textId = "common_accept_button"
        }
        // The selector starts at locationMode and writes every user change back to it, so a submit
        // uses whatever mode is shown at click time.
        binding.locationModeView.apply {
            setModeState(locationMode, true)
            this.onModeChange {
                locationMode = it
            }
        }
    }

    /**
     * Fills the name, avatar and id at once. A coroutine then loads the local contact to choose
     * the gender icon, and only after that lookup attaches the send listener, so clicks before it
     * returns do nothing.
     */
    private fun updateInfo(name: String?, avatar: String?, userId: Long, sex: String?) {
        binding.pinHeader.apply {
            tvName.text = name
            imgAvatar.setNameTextSize(24f)
            imgAvatar.setData(
                userId,
                avatar,
                name,
                isOnline = false,
                isShowNow = false,
                round = 18f,
                isStar = false
            )
            tvId.text = "ID: $userId"
        }
        launch {
            val moduleClass = ContactModule::class
            // ContactModule must already be registered in IMMgr; otherwise the coroutine throws.
            // The same guard opens both submit methods.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
            val entity = contactModule.getContactById(userId)
            // A missing contact or gender maps to 0 and so to the other icon; for example, gender
            // 2 picks the girl icon.
            when (entity?.gender ?: 0) {
                1 -> {
                    binding.pinHeader.imgSex.setImageResource(R.mipmap.ic_user_gender_boy)
                }

                2 -> {
                    binding.pinHeader.imgSex.setImageResource(R.mipmap.ic_user_gender_girl)
                }

                else -> {
                    binding.pinHeader.imgSex.setImageResource(R.mipmap.ic_user_gender_other)
                }
            }
            val tvSend = binding.tvSend
            tvSend.forbidSimulateClick()
            tvSend.setOnClickListener(object : View.OnClickListener {
                // Kept per listener and updated only on accepted clicks, so the window counts from
                // the last accepted click. For example, clicks at t, t+500 and t+900 send at t and
                // at t+900 only, because 900 > 800.
                private var lastClickTime = 0L

                // Ignore repeated clicks within 800 ms
                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime > 800L) {
                        lastClickTime = now
                        if (type == TYPE_APPLY) {
                            addFriend(userId)
                        } else if (type == TYPE_ACCEPT) {
                            acceptFriend(requestParams)
                        }
                    }
                }
            })
        }
    }

    /**
     * Sends the accept with the current location mode, with a loading view shown for the duration
     * of the network call.
     */
    private fun acceptFriend(requestParams: RequestParams) {
        GhostModeLog.logEvent(1, "accept_friend_request", locationMode)
        launch {
            ViewLoading.show(context)
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
            // The mode is written into the shared RequestParams before the call, because
            // handleFriendRequest reads it from there.
            requestParams.selfLocationAuthType = locationMode
            val result = contactModule.handleFriendRequest(requestParams)
            ViewLoading.dismiss(context)
            if (result is ApiResult.Success) {
                // On success, listeners get the friend id for a user-info refresh and a
                // GhostChange with the chosen mode. become_friends is posted after finish() has
                // been called.
                LiveEventBus.get<Long>("update_user_info").post(requestParams.friendId)
                LiveEventBus.get<GhostChange>("update_ghost_user").post(
                    GhostChange(
                        locationMode,
                        mutableListOf(requestParams.friendId)
                    )
                )
                if (locationMode != 1) {
                    val params = HashMap<String, Any>()
                    params["from"] = "accept_friend_request"
                    Analyze.event("location_setting_change", params)
                }
                finish()
                LiveEventBus.get<Long>("become_friends").post(requestParams.friendId)
            } else {
                if (result is ApiResult.ApiError) {
                    // When the server answers UNSUPPORTED_UNSHARED while the mode is 4, the mode
                    // drops to 2 and the accept is resent. The retry carries mode 2, so this
                    // branch cannot fire again for it.
                    if (result.code == IMErrorCode.UNSUPPORTED_UNSHARED.code && locationMode == 4) {
                        locationMode = 2
                        requestParams.selfLocationAuthType = locationMode
                        acceptFriend(requestParams)
                    }
                }
                // The toast is built from the failed result and the requester's name, and is
                // skipped when no context is attached.
                context?.let {
                    IMUserRequestFragment.showHandleFriendRequestToast(it, result, requestParams.userName?:"", "friend_request")
                }
            }
        }
    }

    /**
     * Submits a friend request with the remark typed so far, the current location mode and the
     * source passed to applyRequest.
     */
    private fun addFriend(userId: Long) {
        GhostModeLog.logEvent(1, "apply_friend", locationMode)
        launch {
            ViewLoading.show(context)
            // Read inside the coroutine at send time, so the remark is whatever the field holds
            // when the click is accepted.
            val remark = binding.edtRemark.text.toString()
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
            val result = contactModule.addFriend(
                userId,
                remark,
                locationMode,
                friendRequestSource
            )
            ViewLoading.dismiss(context)
            if (result is ApiResult.Success) {
                result.data.friendRelation
                // On success, several listeners are notified: ghost mode with the chosen mode,
                // user-info refreshes by id, the card refresh with the returned FriendInfo, and
                // ADD_FRIEND_APPLY.
                LiveEventBus.get<GhostChange>("update_ghost_user").post(
                    GhostChange(
                        locationMode,
                        mutableListOf(userId)
                    )
                )
                LiveEventBus.get<Long>("update_user_info").post(userId)
                LiveEventBus.get<Any>("added_user_info").post(userId)
                LiveEventBus.get("update_user_info_by_card", FriendInfo::class.java)
                    .post(result.data)
                LiveEventBus.get<Long>("ADD_FRIEND_APPLY").post(userId)

                SendAddFriendView.showFriendView(1)
                //埋点
                var utmCampaign = ""
                var utmContent = ""
                var utmTerm = ""
                // Any parse error or missing key lands in the catch and leaves later fields empty.
                // For example, with only utm_campaign present, utmCampaign is set,
                // get("utm_content") returns null, .asString throws, and utmContent and utmTerm
                // stay empty.
                try {
                    val jsonElement: JsonElement? = JsonParser.parseString(content)
                    jsonElement?.takeIf { it.isJsonObject }?.let {
                        it.asJsonObject.apply {
                            utmCampaign = get("utm_campaign").asString
                            utmContent = get("utm_content").asString
                            utmTerm = get("utm_term").asString
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The event is sent even when the utm parse failed, with empty strings in those
                // slots.
                Analyze.event(
                    "apply_upal", hashMapOf(
                        "upal_id" to userId,
                        "from" to from,
                        "utm_campaign" to utmCampaign,
                        "utm_content" to utmContent,
                        "utm_term" to utmTerm
                    )
                )
                // Logged only when the request went out with a mode other than the default 1.
                if (locationMode != 1) {
                    val params = HashMap<String, Any>()
                    params["from"] = "apply_friend"
                    Analyze.event("location_setting_change", params)
                }
                finish()
            } else {
                if (result is ApiResult.ApiError) {
                    // Same fallback as in acceptFriend: the field is lowered to 2 and addFriend
                    // reads it again when it resends the request.
                    if (result.code == IMErrorCode.UNSUPPORTED_UNSHARED.code && locationMode == 4) {
                        locationMode = 2
                        addFriend(userId)
                    }
                }

                // Uses the userName set after the profile lookup in initView; a null name becomes
                // an empty string.
                IMUserRequestFragment.showHandleFriendRequestToast(requireContext(), result, userName?:"", "apply_upal")
            }
        }
    }
}
