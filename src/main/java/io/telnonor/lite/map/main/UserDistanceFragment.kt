/*
 * Shows a modal card with the distance to one chosen map user, who is either a friend or a
 * stranger, along with their name, group tag, an optional address line and buttons that open a
 * chat or send a say-hi. open() packs the user id and two flags into the arguments, and initView
 * uses those flags to show or hide views. handleData hands the id, the stranger flag and the map
 * marker callback to the view model, then asks it to find the focused marker data. Each distance
 * it emits refreshes the distance, address and name views. setCallback has to run before
 * handleData for the view model to receive the marker callback, and onDetach clears the distance
 * marker and drops both callbacks.
 */
package io.telnonor.lite.map.main

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.main.viewmodel.UserDistanceViewModel
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IUserDistance
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentUserDistanceBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.GroupLabelHelper
import kotlinx.coroutines.launch

class UserDistanceFragment: BaseBindModalFragment<MapFragmentUserDistanceBinding>() {
    companion object {
        fun open(
            fragment: BaseFragment,
            userId: Long,
            hasAddressInfo: Boolean = true,
            isStranger: Boolean = false
        ): UserDistanceFragment {
            // The instance is returned after navigation is requested, so the caller can keep a
            // reference, for example to pass callbacks through setCallback.
            return UserDistanceFragment().also {
                fragment.navToFrag(it) {
                    putLong(KEY_USER_ID, userId)
                    putBoolean(KEY_HAS_ADDRESS_INFO, hasAddressInfo)
                    putBoolean(KEY_IS_STRANGER, isStranger)
                }
            }
        }
        const val KEY_USER_ID = "key_user_id"
        const val KEY_HAS_ADDRESS_INFO = "key_has_address_info"
        const val KEY_IS_STRANGER = "key_is_stranger"
    }

    private val viewModel by viewModels<UserDistanceViewModel>()

    /**
     * This is null only when there is no arguments bundle at all; if the bundle lacks the key,
     * getLong yields 0.
     */
    private val userId by lazy {
        arguments?.getLong(KEY_USER_ID)
    }
    private val hasAddressInfo by lazy {
        // This defaults to true only when the bundle is missing; if the bundle lacks the key,
        // getBoolean yields false.
        arguments?.getBoolean(KEY_HAS_ADDRESS_INFO)?: true
    }
    private val isStranger by lazy {
        arguments?.getBoolean(KEY_IS_STRANGER)?: false
    }
    override fun initView() {
        super.initView()
        initBgView()
        initAutoTextSize()
        // The address line is hidden when the caller said there is no address info, so
        // showTargetInfo never fills it.
        if (!hasAddressInfo && binding.tvTargetInfo.visibility == View.VISIBLE) {
            binding.tvTargetInfo.visibility = View.GONE
        }

        if (isStranger) {
            binding.btnSayHi.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            // The current image is cleared before the say-hi sticker is loaded; a null sticker URL
            // becomes an empty string.
            binding.imgContactFriend.setImageResource(0)
            binding.imgContactFriend.url(IMSendMessageHelper.getSayHiStickerInfo().url ?: "")
        } else {
            binding.btnSayHi.apply {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun initBgView() {
        // A transparent, non-clickable background lets the map show around the modal without the
        // background view claiming taps.
        bgView.setBackgroundColor(Color.TRANSPARENT)
        bgView.isClickable = false
    }

    private fun initAutoTextSize() {
        // Uniform auto-size shrinks long distance strings so they fit the view.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            binding.tvNaviDistance,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
    }

    override fun initListener() {
        super.initListener()

        binding.imgContactFriend.apply {
            forbidSimulateClick()
            // Ignores repeated taps within 800 ms
            var lastClickTime = 0L
            setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                // For example, a tap at 1000 ms passes, a tap at 1500 ms is dropped (500 < 800),
                // and a tap at 1900 ms passes again.
                if (now - lastClickTime >= 800L) {
                    lastClickTime = now
                    openChat()
                }
            }
        }

        binding.btnSayHi.apply {
            forbidSimulateClick()
            // Ignores repeated taps within 800 ms
            var lastClickTime = 0L
            setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (now - lastClickTime >= 800L) {
                    lastClickTime = now
                    openChat()
                }
            }
        }

        // Each emitted distance re-runs all three updates; the address and name are filled inside
        // coroutines, so they may appear after the distance does.
        viewModel.distanceLiveData.observe(this) {
            showDistance(it)

            showTargetInfo()
            showNameInfo()
        }
    }

    /**
     * The view model receives this callback in handleData; userDistanceCallback is used only in
     * onDetach.
     */
    private var mapMarkerCallback: IMapMarker? = null
    private var userDistanceCallback: IUserDistance? = null

    fun setCallback(mapMarkerCallback: IMapMarker, userDistanceCallback: IUserDistance) {
        this.mapMarkerCallback = mapMarkerCallback
        this.userDistanceCallback = userDistanceCallback
    }

    override suspend fun handleData() {
        super.handleData()
        // The field value is passed as it stands at this moment, so it is null if setCallback has
        // not run yet.
        viewModel.init(userId, isStranger, mapMarkerCallback)
        viewModel.findFocusMarkerDataList(context)
    }

    internal fun openChat() {
        if (isStranger) {
            // Nothing happens if the marker data or the stranger id is missing; otherwise the tap
            // is logged and a say-hi is sent, and the modal closes in its completion callback.
            viewModel.targetMarkerData?.strangerData?.userId?.let {
                Analyze.clickBtn("map_stranger_sayhi", "map")
                launch {
                    IMSendMessageHelper.toSayHi(it) {
                        finish()
                    }
                }
            }
        } else {
            viewModel.targetMarkerData?.userData?.apply {
                // The fields are copied into locals so the coroutine uses the values read at tap
                // time.
                val userId = this.userId
                val nickname = this.nickname
                val avatar = this.avatar
                launch {
                    val moduleClass = SessionModule::class
                    // An unregistered SessionModule is logged and then thrown inside the
                    // coroutine.
                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                        CTLog.e("GETModule", "no module:$moduleClass")
                        throw RuntimeException("no module:$moduleClass reg")
                    }
                    val module = IMMgr.moduleMap[moduleClass] as SessionModule
                    // Only a non-null conversation closes this modal and opens the chat screen for
                    // its session id.
                    module.querySingleConv(userId, nickname, avatar)?.let {
                            finish()

                            IMChatFragment.startChatFragment(it.session.sessionId, 1)
                        }
                }
            }
        }
    }

    private fun showDistance(distance: Double) {
        // The distance is formatted by MetersUnitUtils and then inserted into the localized
        // string.
        binding.tvNaviDistance.text = i18nArgs("navigation_location_miles", MetersUnitUtils.getShowDistance(distance))
    }

    private fun showTargetInfo() {
        // Skipping this step avoids an address lookup when the line is hidden.
        if (!hasAddressInfo) return

        launch {
            binding.tvTargetInfo.text =
                viewModel.getAddressInfo()
        }
    }

    private fun showNameInfo() {
        launch {
            val name:String?
            val tagName: String
            val tagNameColor: String?
            if (isStranger) {
                name = viewModel.targetMarkerData?.strangerData?.nickname
                tagName = ""
                tagNameColor = null
            }
            else {
                val userName = viewModel.targetMarkerData?.userData?.nickname ?: ""
                name = BusinessUtils.getUserName(userName, viewModel.targetMarkerData?.userData?.nickname)
                tagName = viewModel.targetMarkerData?.userData?.tagName ?: ""
                tagNameColor = viewModel.targetMarkerData?.userData?.tagNameColor
            }

            binding.tvName.text = name
            val showTagName = tagName.orEmpty()
            binding.tvTag.apply {
                text = showTagName
                // Visibility changes only when it disagrees with whether the tag has text;
                // strangers always get an empty tag, so their tag stays hidden.
                if ((showTagName.isNotEmpty()) != (visibility == View.VISIBLE)) {
                    visibility = if (showTagName.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
            // The tag background comes from tagNameColor, which is always null for strangers.
            GroupLabelHelper.setBackground(tagNameColor, binding.tvTag)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The distance marker is removed first, and then both references are dropped so the
        // fragment no longer holds them after detaching.
        userDistanceCallback?.clearShowDistanceMarker()
        userDistanceCallback = null
        mapMarkerCallback = null
    }

    override val mBaseModalStyle: Int
        get() = 1

    override fun getLayout(): Int {
        return R.layout.map_fragment_user_distance
    }
}
