/*
 * Shows one status strip at a time: the network row, the offline-message sync row or a
 * pending-request count row, in that order of priority. The view is its own LifecycleOwner, so
 * LiveData from IMMgr is observed against its window. Attaching sets CREATED, window visibility
 * drives START/RESUME and PAUSE/STOP, and detaching sets DESTROYED. The connection-state and
 * offline-message observers choose which rows show. showUserLocation supplies the request list
 * that is displayed once the higher rows are gone.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.data.UserStatusRequestInfo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import android.widget.Checkable

class UTNetStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleOwner {


    lateinit var llNet: LinearLayout
    lateinit var llUserLocation: LinearLayout
    private lateinit var mClOffMessage: ConstraintLayout
    private lateinit var tvUserLocationNum: UTTextView
    private lateinit var mTvOffMessage: UTTextView
    private lateinit var mTvOffRetry: UTTextView
    private lateinit var mIvOffPro: ImageView
    private var isShowOfflineMsg = false
    /**
     * Replaced on re-attach, since a registry that has reached DESTROYED cannot move back.
     */
    private var mRegistry = LifecycleRegistry(this)
    /**
     * Kept so the success branch of showOfflineMsgStatus can show the count again after its delay.
     */
    var userStatusRequestList = mutableListOf<UserStatusRequestInfo>()

    init {
        val view = inflate(context, R.layout.view_net_status, this)
        llNet = view.findViewById(R.id.include_ll_net_status)
        mClOffMessage = view.findViewById(R.id.clOffMessage)
        llUserLocation = view.findViewById(R.id.include_ll_user_location)
        tvUserLocationNum = view.findViewById(R.id.tvUserLocationNum)
        mTvOffMessage = view.findViewById(R.id.tvMessage)
        mTvOffRetry = view.findViewById(R.id.tvRetry)
        mIvOffPro = view.findViewById(R.id.ivProgress)
        initEvent()
    }

    private fun initEvent() {
        // State 3 hides the network row. Any other state shows it and hides both lower rows, and
        // the whole view is made visible either way.
        IMMgr.msgHub.connectingState.observe(this) {
            llNet.visibility = if (it == 3) View.GONE else View.VISIBLE
            if (llNet.visibility != View.GONE) {
                mClOffMessage.visibility = View.GONE
                llUserLocation.visibility = View.GONE
            }
            visibility = VISIBLE
        }
        mTvOffRetry.forbidSimulateClick()
        mTvOffRetry.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // ignore repeated clicks within 800 ms
            if (currentTime - mTvOffRetry.lastClickTime > 800 || mTvOffRetry is Checkable) {
                mTvOffRetry.lastClickTime = currentTime
                val moduleClass = MessageModule::class
                // MessageModule must be registered in IMMgr.moduleMap; otherwise the error is
                // logged and a RuntimeException is thrown.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val module = IMMgr.moduleMap[moduleClass] as MessageModule
                module.getGroupOfflineMsg()
            }
        }
    }

    /**
     * 离线消息event
     */
    fun offlineMsgEvent() {
        // Remembered so that onAttachedToWindow subscribes again after a detach.
        isShowOfflineMsg = true
        val moduleClass = MessageModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val module = IMMgr.moduleMap[moduleClass] as MessageModule
        module.offlineMsgState.observe(this) {
            // Sync status is shown only while the network row is hidden, and the state must be
            // non-null because of the !!.
            if (llNet.visibility == GONE) {
                showOfflineMsgStatus(it!!)
            }
            visibility = VISIBLE
        }
    }

    fun showUserLocation(userStatusRequestList: MutableList<UserStatusRequestInfo>) {
        this.userStatusRequestList = userStatusRequestList
        // Acts only when the network and offline rows are both hidden. A non-empty list shows the
        // count, so 3 requests fill the vip_apply_30_pending text with 3, and an empty list hides
        // the whole view. Otherwise the list is only stored.
        if (llNet.visibility == GONE && mClOffMessage.visibility == GONE && userStatusRequestList.size > 0) {
            llUserLocation.visibility = View.VISIBLE
            tvUserLocationNum.setText(
                i18nArgs(
                    "vip_apply_30_pending", userStatusRequestList.size
                )
            )
            visibility = VISIBLE
        } else if (llNet.visibility == GONE && mClOffMessage.visibility == GONE && userStatusRequestList.size <= 0) {
            llUserLocation.visibility = View.GONE
            visibility = GONE
        }
    }

    private fun showOfflineMsgStatus(status: Int) {
        // 0 is failure with a retry button, 1 is loading with a spinning icon and 2 is success;
        // other values change nothing.
        when (status) {
            0 -> {
                mClOffMessage.visibility = VISIBLE
                llUserLocation.visibility = View.GONE
                mTvOffMessage.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        resources, R.mipmap.ic_im_offmessage_fail, null
                    ), null, null, null
                )
                mTvOffMessage.textId = "im_offlinemes_failed"
                mIvOffPro.visibility = GONE
                mIvOffPro.clearAnimation()
                mTvOffRetry.visibility = VISIBLE
            }

            1 -> {
                mClOffMessage.visibility = VISIBLE
                llUserLocation.visibility = View.GONE
                mTvOffMessage.textId = "im_offlinemes_loading"
                mTvOffMessage.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
                mIvOffPro.visibility = VISIBLE
                val animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)
                animation.interpolator = LinearInterpolator()
                mIvOffPro.startAnimation(animation)
                mTvOffRetry.visibility = GONE
            }

            // Success does not set the row visible; it relies on an earlier state having shown it.
            2 -> {
                mTvOffMessage.textId = "im_offlinemes_success"
                mIvOffPro.visibility = GONE
                mTvOffRetry.visibility = GONE
                mIvOffPro.clearAnimation()
                mTvOffMessage.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        resources, R.mipmap.ic_im_offmessage_succ, null
                    ), null, null, null
                )
                // After 1500 ms the row hides, and the stored request list decides whether the
                // count row or nothing appears.
                mTvOffMessage.postDelayed({
                    mClOffMessage.visibility = GONE
                    showUserLocation(userStatusRequestList)
                }, 1500L)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = mRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData drops observers whose owner is DESTROYED. So after a detach, a fresh registry
        // is created and both observers are registered again.
        if (mRegistry.currentState == Lifecycle.State.DESTROYED) {
            mRegistry = LifecycleRegistry(this)
            initEvent()
            if (isShowOfflineMsg) offlineMsgEvent()
        }
        mRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.VISIBLE -> {
                // Reaching STARTED makes the observers active, so LiveData updates reach the rows
                // only while the window is visible.
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            View.INVISIBLE, View.GONE -> {
                // Stopping makes the observers inactive until the window shows again.
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }
}
