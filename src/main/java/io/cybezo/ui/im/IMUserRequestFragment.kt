/*
 * Shows an incoming friend request as a modal sheet and lets the user accept or reject it.
 * initView reads the requester id, request id and source from the arguments and plays a
 * full-window Lottie intro before the sheet appears. handleData then loads the requester's profile
 * into mUserInfo, and showUserInfo fills in the name, gender, school, mutual friends, location and
 * source. Accepting hands off to RequestSettingFragment.acceptRequest. Rejecting calls
 * ContactModule directly, then closes the sheet on success or sends any failure to the shared
 * showHandleFriendRequestToast mapping.
 */
package io.cybezo.ui.im

import android.animation.Animator
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.RequestParams
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.interfaces.GeometryUtils
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentUserRequestBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.net.IMErrorCode
import io.cybezo.ui.mine.user.RequestSettingFragment
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlin.properties.Delegates
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IMUserRequestFragment : BaseBindModalFragment<FragmentUserRequestBinding>() {
    override fun getLayout() = R.layout.fragment_user_request

    /**
     * Stays null until getUserInfo gets a non-empty result. Both accept and reject read nickname
     * and avatar from it, so a tap before loading finishes sends nulls for both.
     */
    var mUserInfo: FriendInfo? = null
    /**
     * The notNull delegate throws IllegalStateException if this is read before initView assigns
     * it. A missing argument gives 0.
     */
    var userId: Long by Delegates.notNull()
        private set
    /**
     * Holds the friend request id sent as friendRequestId and as the first argument to
     * ContactModule. It becomes an empty string when the argument is absent.
     */
    lateinit var extId: String
    var friendRequestSource: FriendRequestSource? = null
    /**
     * Starts as "" and is replaced in showUserInfo, where it may become null. The accept path
     * passes whatever value it holds at that moment.
     */
    var friendRequestSourceStr: String? = ""

    override val mBaseModalStyle: Int = 5

    /**
     * Stays false until 400 ms after the intro animation starts, so the close control is not
     * offered while the overlay covers the sheet.
     */
    override var isShowClose = false

    override fun initView() {
        super.initView()
        // If arguments are missing, userId becomes 0 and extId becomes "".
        // startIMUserRequestFragment always supplies both.
        userId = arguments?.getLong(USER_ID, 0) ?: 0
        extId = arguments?.getString(EXT_ID, "") ?: ""
        friendRequestSource =
            arguments?.getSerializable(FRIEND_REQUEST_SOURCE) as? FriendRequestSource

        KeyboardUtils.hideSoftInput(requireActivity())
        setAnimationView()
        context?.let {
            // Cancels the notification posted under this user's id converted to Int (Long.toInt
            // keeps the low 32 bits), and also the one posted under id 0.
            TelnonorNotificationManager.cancelNotify(userId.toInt())
            TelnonorNotificationManager.cancelNotify(0)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Adds a Lottie view sized to the whole window directly to the activity's decor view, so it
     * draws above the sheet. The sheet is hidden at first, shown 400 ms after playback starts, and
     * the overlay is removed when playback ends.
     */
    private fun setAnimationView() {
        val animationView = LottieAnimationView(context)
        animationView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        animationView.setAnimation("lottie/user_request_data.json")
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires and removes the
        // overlay.
        animationView.repeatCount = 0
        activity?.let {
            (it.window.decorView as ViewGroup).addView(animationView)
        }
        // INVISIBLE keeps the sheet's layout space while it is hidden, so revealing it later does
        // not cause a relayout jump.
        mBottomSheetView.visibility = View.INVISIBLE
        animationView.addAnimatorListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                // postDelayed on the view runs the block on the main thread 400 ms after playback
                // begins. The sheet and the close icon appear together at that point.
                animationView?.postDelayed({
                    mBottomSheetView.visibility = View.VISIBLE
                    isShowClose = true
                    mIvClose.visibility = View.VISIBLE
                }, 400)
            }

            override fun onAnimationEnd(animation: Animator) {
                // The overlay is hidden and detached from the decor view. If the activity is
                // already gone, the view is only hidden.
                animationView?.visibility = View.GONE
                activity?.let {
                    (it.window.decorView as ViewGroup).removeView(animationView)
                }
                // The close icon is made visible again at the end, covering a run where the
                // animation ends before the 400 ms reveal has fired.
                mIvClose.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animationView.playAnimation()

    }

    /**
     * Returns false when the fragment has no context: the null result of let is compared with
     * PERMISSION_GRANTED and is never equal to it.
     */
    private fun checkSelfPermission(permission: String): Boolean {
        return context?.let {
            ContextCompat.checkSelfPermission(
                it,
                permission
            )
        } == PackageManager.PERMISSION_GRANTED
    }

    override fun initListener() {
        super.initListener()
        // Both buttons go through the same handler and differ only in the flag passed to it.
        binding.btnAccept.singleClick {
            handleFriendRequest(true)
        }
        binding.tvReject.singleClick {
            handleFriendRequest(false)
        }
    }

    override suspend fun handleData() {
        super.handleData()
        // Runs after the base class has loaded its data. Nothing is shown until the profile
        // request below completes.
        getUserInfo()
    }


    /**
     * Sends a body of the form {"userIds": [userId]} and keeps only the first returned profile. An
     * empty list or any non-success result leaves mUserInfo null and the sheet unfilled, with no
     * message shown.
     */
    private suspend fun getUserInfo() {
        val hashMap = HashMap<String, Any>()
        val list = ArrayList<Long>()
        list.add(userId)
        hashMap["userIds"] = list
        val res = UserRepo.api.getUserInfo(hashMap)
        when (res) {
            is ApiResult.Success -> {
                if (res.data.size > 0) {
                    mUserInfo = res.data[0]
                    showUserInfo()
                }

            }

            else -> {
            }
        }
    }

    fun handleFriendRequest(isAgreed: Boolean) {
        // The observer is tied to this fragment's lifecycle. It closes the sheet whenever a
        // "become_friends" event carries this requester's id, which covers acceptance finishing
        // through RequestSettingFragment.
        LiveEventBus.get<Long>("become_friends").observe(this) {
            if (it == userId) {
                closeModalFragment()
            }
        }
        // This value is sent as the request option: "AGREE" for accept and "REFUSE" for reject.
        val option = if (isAgreed) "AGREE" else "REFUSE"

        // The analytics "type" is the lowercased source type, or "unknown" when no source was
        // passed.
        launch {
            HashMap<String, Any>().apply {
                set("action", if (isAgreed) "accept" else "reject")
                set("upal_id", userId)
                set("type", friendRequestSource?.sourceType?.lowercase() ?: "unknown")
                Analyze.event("friend_request_action", this)
            }
            // Accept does not call ContactModule here; RequestSettingFragment.acceptRequest takes
            // over with the built params and the source text.
            if (isAgreed) {
                RequestParams().apply {
                    friendRequestId = extId
                    friendId = userId
                    this.option = option
                    userName = mUserInfo?.nickname
                    avatar = mUserInfo?.avatar
                }.run {
                    RequestSettingFragment.acceptRequest(this@IMUserRequestFragment, this, friendRequestSourceStr)
                }
            } else {
                // Reject shows a loading indicator around the direct ContactModule call and
                // dismisses it once the call returns, before the result is examined.
                ViewLoading.show(context)
                // Look up the registered contact module
                val moduleClass = ContactModule::class
                // If ContactModule is not registered in IMMgr.moduleMap, the error is logged and a
                // RuntimeException is thrown inside this coroutine, so handleFriendRequest is
                // never called.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                val result = contactModule
                    .handleFriendRequest(extId, userId, option, mUserInfo?.nickname, mUserInfo?.avatar)
                ViewLoading.dismiss(context)

                // Success closes the sheet. Every other result goes to the shared toast mapping
                // with from = "friend_request" and an empty ext.
                when (result) {
                    is ApiResult.Success -> {
                        closeModalFragment()
                    }

                    else -> {
                        context?.let {
                            showHandleFriendRequestToast(it, result, from = "friend_request")
                        }
                    }
                }
            }
        }
    }

    private fun initSensor() {
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Fills every section of the sheet from mUserInfo. If the requester is already a friend, the
     * fragment finishes instead, and nothing below runs.
     */
    private fun showUserInfo() {
        mUserInfo?.let {
            if (it.friendRelation == UserRelation.Friend.value) {
                finish()
                return
            }
            // The displayed name is built by BusinessUtils from the nickname (empty when null) and
            // the remark.
            val name = BusinessUtils.getUserName(it.nickname ?: "", it.remark)
            binding.ivAvatar.setData(it.userId, it.avatar, name, false, false)
            binding.tvName.text = "$name "
            binding.tvName.showLottie(it.userMember?.isMember() ?: false)
            // Converts the server's sex value to the code getGenderImg expects: male gives 1,
            // female gives 2, and any other value gives 0.
            val sex = when (it.sex) {
                UserSex.MALE.sex -> {
                    1
                }

                UserSex.FEMALE.sex -> {
                    2
                }

                else -> {
                    0
                }
            }
            val genderImg = BusinessUtils.getGenderImg(sex)
            val drawable = context?.let { c ->
                ContextCompat.getDrawable(c, genderImg)
            }
            binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

            // The school badge has three states. A passed school flag shows the verified icon.
            // Otherwise, no school entries hides the badge. Entries without the flag show the
            // unverified icon.
            if (it.passSchoolFlag) {
                if (binding.imgSchool.visibility != View.VISIBLE) {
                    binding.imgSchool.visibility = View.VISIBLE
                }
                binding.imgSchool.setImageResource(R.drawable.ic_student_verified)
            } else if (it.passSchoolNew?.schoolInfos.isNullOrEmpty()) {
                if (binding.imgSchool.visibility == View.VISIBLE) {
                    binding.imgSchool.visibility = View.GONE
                }
            } else {
                if (binding.imgSchool.visibility != View.VISIBLE) {
                    binding.imgSchool.visibility = View.VISIBLE
                }
                binding.imgSchool.setImageResource(R.drawable.ic_student_unverified)
            }
            // The school name comes from the first school entry, in the current language first and
            // in "en" as a fallback. It can still be null if neither key is present.
            var passSchoolStr = if (it.passSchoolNew?.schoolInfos.isNullOrEmpty()) {
                ""
            } else {
                var schoolName =
                    it.passSchoolNew?.schoolInfos?.get(0)?.schoolName?.get(LanguageMgr.currLang)
                if (schoolName.isNullOrEmpty()) {
                    schoolName = it.passSchoolNew?.schoolInfos?.get(0)?.schoolName?.get("en")
                }
                schoolName
            }
            binding.tvSchoolName.text = passSchoolStr
            // The school row is shown if a school name exists or the badge is visible. For
            // example, a verified flag with no entries gives "" for the name but still shows the
            // row.
            val flag = if (passSchoolStr.isNullOrEmpty()) {
                binding.imgSchool.visibility == View.VISIBLE
            } else {
                true
            }
            // Visibility is only written when it differs from the current state.
            if (flag != (binding.schoolItem.visibility == View.VISIBLE)) {
                binding.schoolItem.visibility = if (flag) View.VISIBLE else View.GONE
            }
            // The count is capped for display: 150 and 99 both show "99+", and 5 shows "5".
            val commonNum = if (it.commonFriendNum >= 99) "99+" else it.commonFriendNum.toString()
            binding.tvMutualFriends.text = i18nArgs("common_mutual_friends_title", commonNum)
            if (it.commonFriendNum > 0) {
                binding.tvMutualFriends.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the mutual-friends slot in place, and the location text drops
                // its start margin. showUserLocation later turns this INVISIBLE state into GONE
                // once it has a location to show.
                binding.tvMutualFriends.visibility = View.INVISIBLE
                binding.tvLocation.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = 0
                }
            }
            // Fetches the current user's stored position through a callback. Only the requester's
            // WGS-84 coordinates are converted to GCJ-02 for the current map type; the user's own
            // coordinates are used as stored.
            if (it.userPath != null) {
                UserLocationManager.getInstance()?.getUserData(UserCenter.getInstance(requireContext()).currUser?.id ?: 0) { user ->
                    if (user != null) {
                        // A missing latitude or longitude becomes 0.0, which the distance and
                        // address lookups then treat as a real point.
                        val myLatLng = LatAndLng(user.latitude ?: 0.0, user.longitude ?: 0.0)
                        val userGcj = GeometryUtils.wgs2gcj(
                            it.userPath?.latitude ?: 0.0,
                            it.userPath?.longitude ?: 0.0,
                            MapTypeStore.getCurrMapType()
                        )
                        showUserLocation(myLatLng, LatAndLng(userGcj[0], userGcj[1]))
                    } else if (binding.tvMutualFriends.visibility == View.VISIBLE) {
                        binding.tvLocation.visibility = View.GONE
                    }

                }
            } else {
                if (binding.tvMutualFriends.visibility == View.VISIBLE) {
                    binding.tvLocation.visibility = View.GONE
                }
            }
            // The source text is computed here, after profile load, which is why an accept tapped
            // earlier carries the initial "".
            friendRequestSourceStr = friendRequestSource?.getFriendRequestSourceStr()
            if (!friendRequestSourceStr.isNullOrEmpty()) {
                if (binding.tvSourceFrom.visibility != View.VISIBLE) {
                    binding.tvSourceFrom.visibility = View.VISIBLE
                }
                binding.tvSourceFrom.text =
                    i18nArgs("add_friends_from_title1", friendRequestSourceStr ?: "")
            } else {
                if (binding.tvSourceFrom.visibility == View.VISIBLE) {
                    binding.tvSourceFrom.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reverse-geocodes both points in parallel and waits for both results. It then chooses what
     * the location line shows based on how the two addresses compare.
     */
    private fun showUserLocation(location: LatAndLng, targetLocation: LatAndLng) {
        launch {
            val address = async { UserLocationManager.get()?.locationAddress(location.lat, location.lng, 0) }
            val limitAddress = async { UserLocationManager.get()?.locationAddress(targetLocation.lat, targetLocation.lng, 0) }
            val address2 = address.await()
            val limitAddress2 = limitAddress.await()
            // The city comparison runs only when both addresses exist and all four country and
            // city fields are non-empty. Anything less falls through to the plain distance.
            if (address2 != null && limitAddress2 != null
                && (!limitAddress2.address?.country.isNullOrEmpty() && !limitAddress2.address?.city.isNullOrEmpty() && !address2.address?.country.isNullOrEmpty() && !address2.address?.city.isNullOrEmpty())
            ) {
                // Same city shows the distance. Same country but a different city shows the
                // requester's city. A different country shows "city  country", with two spaces
                // between them.
                if (address2?.address?.city == limitAddress2?.address?.city) {
                    val distance = (MapUtil.getGreatCircleDistance(location, targetLocation))
                    binding.tvLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    MetersUnitUtils.showDistance(binding.tvLocation, distance)
                } else if (address2?.address?.country == limitAddress2?.address?.country && address2?.address?.city != limitAddress2?.address?.city) {
                    binding.tvLocation.text = limitAddress2?.address?.city
                } else {
                    binding.tvLocation.text =
                        limitAddress2?.address?.city + "  " + limitAddress2?.address?.country
                }
                // Now that a location is displayed, the mutual-friends placeholder collapses from
                // INVISIBLE to GONE.
                if (binding.tvMutualFriends.visibility == View.INVISIBLE) {
                    binding.tvMutualFriends.visibility = View.GONE
                }
                binding.tvLocation.visibility = View.VISIBLE
            } else {
                // When address data is incomplete, the line still shows the great-circle distance
                // between the two points, and the gap is logged.
                binding.tvLocation.visibility = View.VISIBLE
                val distance = (MapUtil.getGreatCircleDistance(location, targetLocation))
                binding.tvLocation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                MetersUnitUtils.showDistance(binding.tvLocation, distance)
                CTLog.e("showUserLocation no address")
            }
        }

    }

    companion object {
        private const val USER_ID = "user_id"
        private const val EXT_ID = "ext_id"
        private const val FRIEND_REQUEST_SOURCE = "friendRequestSource"
        /**
         * Opens this sheet from any BaseFragment. It uses the class name as the navigation tag and
         * stores the ids and the optional source under the keys that initView reads back.
         */
        fun startIMUserRequestFragment(
            baseFragment: BaseFragment,
            userId: Long,
            extId: String,
            friendRequestSource: FriendRequestSource? = null
        ) {
            baseFragment.navToFrag(
                IMUserRequestFragment(), IMUserRequestFragment::class.java.name
            ) {
                putLong(USER_ID, userId)
                putString(EXT_ID, extId)
                putSerializable(FRIEND_REQUEST_SOURCE, friendRequestSource)
            }
        }

        /**
         * Maps a friend-request ApiResult to user feedback and is shared beyond this fragment. ext
         * is used only in the low-version popup text, and from is used only when opening the
         * friend-limit expansion.
         */
        fun showHandleFriendRequestToast(
            context: Context,
            result: ApiResult<*>,
            ext: String = "",
            from: String = ""
        ) {
            when (result) {
                is ApiResult.ApiError -> {
                    when (result.code) {
                        IMErrorCode.ADD_FRIENDS_ACROSS_REGIONS.code -> {
                            Analyze.event("user_not_exit_pop")
                            DialogUtils.showAcrossRegions(context)
                        }

                        // This error code gets no feedback at all.
                        IMErrorCode.UNSUPPORTED_UNSHARED.code -> {
                        }

                        IMErrorCode.BLOCK_BY_ME.code -> {
                            ToastUtils.showToast(context, i18n("common_user_blocked_addUpal_toast"))
                        }

                        IMErrorCode.BLOCK_BY_OTHER.code -> {
                            ToastUtils.showToast(context, i18n("im_blocked_addFailed_toast"))
                        }

                        IMErrorCode.UNSUPPORTED_BLURRED.code -> {
                            // The popup needs context to also be a LifecycleOwner, such as an
                            // activity. Any other context makes this cast throw.
                            TipsPopup(context, context as LifecycleOwner)
                                .setCancelable(true)
                                .setType(1)
                                .hideTitle()
                                .setContent(i18nArgs("lbs_version_low", ext))
                                .setContentStyle(UTTextView.UTStyle.H3_Medium)
                                .setContentColor(context.resources.getColor(R.color.light_100))
                                .setOk(i18n("common_gotIt_button"))
                                .setOkClick {
                                    it.dismiss()
                                }
                                .showPopupWindow()
                        }

                        IMErrorCode.FRIENDS_LIMIT_BY_ME.code -> {
                            // The limit toast below appears immediately, while this coroutine
                            // works out the cap to show: 500 for members and 200 otherwise. It
                            // then opens the friend-expansion screen on the last BaseFragment of
                            // the top activity, or stops silently if there is none.
                            GlobalScope.launch {
                                val type =
                                    if (UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember() == true)
                                        500
                                    else
                                        200
                                val topActivity = ActivityUtils.getTopActivity() as? FragmentActivity
                                    ?: return@launch
                                val fragment =
                                    topActivity.supportFragmentManager.fragments.filterIsInstance<BaseFragment>().lastOrNull()
                                        ?: return@launch
                                // Look up the registered contact module
                                val moduleClass = ContactModule::class
                                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                                    CTLog.e("GETModule", "no module:$moduleClass")
                                    // An unregistered ContactModule throws here, inside the
                                    // coroutine, after the toast has already been shown.
                                    throw RuntimeException("no module:$moduleClass reg")
                                }
                                val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                                val friendsCount = contactModule.getFriendsCount()
                                GroupExpansionAnimateFra.toFriendExpand(fragment, friendsCount, type, from)
                            }
                            ToastUtils.showAppToast(i18n("upal_list_reach_limit_note"))
                        }

                        IMErrorCode.FRIENDS_MY_FRIEND.code -> {
                            ToastUtils.showAppToast(i18n("common_upal_added_toast"))
                        }

                        IMErrorCode.FRIENDS_LIMIT.code -> {
                            ToastUtils.showAppToast(i18n("add_friends_frozen_toast"))
                        }

                        IMErrorCode.FRIENDS_LIMIT_BY_OTHER.code -> {
                            ToastUtils.showAppToast(i18n("upal_add_reach_limit_toast"))
                        }

                        IMErrorCode.REQUEST_RESEND.code -> {
                            ToastUtils.showAppToast(i18n("common_add_waiting_toast"))
                        }

                        IMErrorCode.ERROR.code -> {
                            ToastUtils.showAppToast(i18n("common_operation_failed_toast"))
                        }

                        else -> ToastUtils.normalErrorToast(result, context) {

                        }
                    }
                }

                is ApiResult.NetworkError -> {
                    // Network failures get the generic "operation failed" toast, which does not
                    // depend on the context passed in.
                    i18n("common_operation_failed_toast").toast()
                }

                else -> {
                    // Any remaining non-API-error result is left to normalErrorToast, with an
                    // empty callback.
                    ToastUtils.normalErrorToast(result, context) {
                    }
                }
            }
        }
    }
}
