/*
 * Bottom action bar for a one-to-one chat. It shows the contact's status through IMUserStatusView
 * and shows a "miss you" button only when the contact's relationShip equals
 * RelationShip.Couple.value. showUserInfo toggles that button and then limits the status view's
 * width. The limit is the screen width minus 16dp on each side, and minus the button's width when
 * the button is shown. Because that width exists only after layout, it waits for one global layout
 * pass before filling the status view. Taps reach the host through the toAction and clickMissYou
 * lambdas.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.Checkable

import androidx.core.view.isVisible

import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.sinkmodule.databinding.ViewImChatBottomActionBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.BaseView
import io.cybezo.core.user.data.RelationShip
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.toPX

class IMChatBottomActionView : BaseView {

    private lateinit var mBinding: ViewImChatBottomActionBinding

    /**
     * Assigned in initView during construction and exposed for outside callers.
     */
    lateinit var mUserStatusView: IMUserStatusView

    private var userInfo: ContactEntity? = null

    /**
     * Receives the status and userId forwarded from the status view's click listener.
     */
    var toAction: ((status: Int, userId: Long) -> Unit)? = null

    /**
     * Called on a throttled tap of the miss you button.
     */
    var clickMissYou: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        mBinding = ViewImChatBottomActionBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root)
        initView()
    }

    private fun initView() {
        mUserStatusView = mBinding.viewUserStatus
        mBinding.imChatBottomMissYou.run {
            forbidSimulateClick()
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // Taps within 800 ms of the previous accepted tap are dropped; Checkable views are
                // not throttled.
                if (currentTimeMillis - lastClickTime > 800 || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    clickMissYou?.invoke()
                }
            }
        }
        mBinding.viewUserStatus.run {
            setOnStatusClickListener(object : IMUserStatusView.OnStatusClick {
                override fun onStatusClick(status: Int, userId: Long) {
                    toAction?.invoke(status, userId)
                }
            })
        }
    }

    fun updateUserStatus() {
        mBinding.viewUserStatus.updateUserStatus()
    }

    fun showUserInfo(userInfo: ContactEntity) {
        this.userInfo = userInfo
        setMissYouUI()
        // Example: a 1080px screen at 3x density gives 1080 − 2 × 48 = 984px; a 300px wide button
        // leaves 684px for the status.
        val maxW = ScreenUtils.getScreenWidth() - 16F.toPX * 2
        if (mBinding.imChatBottomMissYou.isVisible) {
            val missYouView = mBinding.imChatBottomMissYou
            // The button was just made visible and may not be measured yet, so its width is read
            // after the next layout.
            missYouView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so each call to showUserInfo runs this code only once.
                        missYouView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        //设置state显示宽度
                        mBinding.viewUserStatus.setMaxWidth(maxW - missYouView.width)
                        mBinding.viewUserStatus.showUserInfo(userInfo)
                    }
                })
        } else {
            mBinding.viewUserStatus.setMaxWidth(maxW)
            mBinding.viewUserStatus.showUserInfo(userInfo)
        }
    }

    private fun setMissYouUI() {
        mBinding.imChatBottomMissYou.run {
            // A null contact also hides the button.
            if (userInfo != null &&
                userInfo?.relationShip == RelationShip.Couple.value
            ) {
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    fun showUserStatusVisible(visible: Int) {
        // Changes the visibility of the whole bar, not only the status view.
        setVisibility(visible)
    }

    fun showGroupConvenerVisible(visible: Int) {

    }

    fun showGroupConvener(groupConvener: ConvenerGroup) {

    }

}
