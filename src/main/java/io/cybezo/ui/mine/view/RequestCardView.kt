/*
 * Shows a pending friend request as a card with the requester's nickname and accept and reject
 * buttons. The caller passes the hosting fragment and the friend info through showRequest, which
 * also hides the card when there is no request id. Either button logs an analytics event. It then
 * starts a coroutine that accepts through RequestSettingFragment or rejects through the registered
 * ContactModule. A successful rejection hides the card and posts the user id on the
 * "update_user_info" bus.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.RequestParams
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.ui.im.IMUserRequestFragment
import io.cybezo.ui.mine.user.RequestSettingFragment
import io.cybezo.utwidget.UTTextView
import kotlinx.coroutines.launch

class RequestCardView : BaseView {

    private lateinit var tvName: UTTextView
    private lateinit var imgClose: View
    private lateinit var imgAgree: View

    /**
     * Set by showRequest. The accept path dereferences it with !!, so showRequest must run before
     * the agree button is tapped.
     */
    var fragment: BaseFragment? = null
    var friendInfo: FriendInfo? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Every constructor calls this, so the lateinit child views are bound before any other method
     * reads them.
     */
    private fun initView() {
        inflate(context, R.layout.view_request_card, this)
        tvName = findViewById(R.id.tvName)
        imgClose = findViewById(R.id.imgClose)
        imgAgree = findViewById(R.id.imgAgree)

        imgClose.forbidSimulateClick()
        imgClose.setOnClickListener {
            // A tap is handled only when more than 800 ms have passed since the last handled tap,
            // or on every tap if the view is Checkable. Only handled taps update lastClickTime, so
            // a burst of taps 300 ms apart triggers just the first one.
            val now = System.currentTimeMillis()
            // ignore repeated taps within 800 ms
            if (now - imgClose.lastClickTime > 800L || imgClose is Checkable) {
                imgClose.lastClickTime = now
                handleFriendRequest(false)
            }
        }
        imgAgree.forbidSimulateClick()
        imgAgree.setOnClickListener {
            val now = System.currentTimeMillis()
            // ignore repeated taps within 800 ms
            if (now - imgAgree.lastClickTime > 800L || imgAgree is Checkable) {
                imgAgree.lastClickTime = now
                handleFriendRequest(true)
            }
        }
    }

    /**
     * The nickname is set in every case, but the card is visible only when info carries a
     * friendRequestId.
     */
    fun showRequest(fragment: BaseFragment, info: FriendInfo) {
        this.fragment = fragment
        this.friendInfo = info
        tvName.text = friendInfo?.nickname
        CTLog.d("UPDATE_USER_INFO-> ${friendInfo?.friendRequestId != null}")
        if (friendInfo?.friendRequestId != null) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * The analytics payload falls back to 0 for upal_id and to "unknown" for type when the source
     * is missing. A sourceType of "ABC" is sent as "abc".
     */
    private fun handleFriendRequest(isAgreed: Boolean) {
        val map = HashMap<String, Any>()
        map["action"] = if (isAgreed) "accept" else "reject"
        map["upal_id"] = friendInfo?.userId ?: 0L
        map["type"] = friendInfo?.friendRequestSource?.sourceType?.lowercase() ?: "unknown"
        Analyze.event("friend_request_action", map)

        // The same option string feeds both paths below, so AGREE only reaches
        // RequestSettingFragment and REFUSE only reaches ContactModule.
        val option = if (isAgreed) "AGREE" else "REFUSE"

        launch {
            // Accepting is handed off entirely to RequestSettingFragment. The return skips the
            // loading dialog, the module call and the visibility change below.
            if (isAgreed) {
                val requestParams = RequestParams().apply {
                    friendRequestId = friendInfo?.friendRequestId.toString()
                    friendId = friendInfo?.userId ?: 0
                    this.option = option
                    userName = friendInfo?.nickname
                    avatar = friendInfo?.avatar
                }
                RequestSettingFragment.acceptRequest(
                    this@RequestCardView.fragment!!,
                    requestParams,
                    friendInfo?.friendRequestSource?.getFriendRequestSourceStr()
                )
                return@launch
            }

            // The ContactModule is looked up in IMMgr's registry. A missing entry is logged and
            // thrown as a RuntimeException.
            ViewLoading.show(context)
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as ContactModule
            // The call suspends until the result arrives. The loading dialog shown above is
            // dismissed once it returns, whatever the result.
            val res = module.handleFriendRequest(
                friendInfo?.friendRequestId.toString(),
                friendInfo?.userId ?: 0,
                option,
                friendInfo?.nickname,
                friendInfo?.avatar
            )
            ViewLoading.dismiss(context)
            // On success the card hides itself and posts the user id so that update_user_info
            // listeners can refresh. Any other result goes to the shared toast helper, tagged with
            // from set to friend_request.
            if (res is ApiResult.Success) {
                val data = res.data
                CTLog.d("RequestCardView", data)
                visibility = View.GONE
                LiveEventBus.get("update_user_info", Long::class.java).post(friendInfo?.userId)
            } else {
                context?.let { IMUserRequestFragment.showHandleFriendRequestToast(it, res, from = "friend_request") }
            }
        }
    }
}
