/*
 * Confirmation popup shown before removing a recommended friend, with cancel, confirm and a select
 * toggle. show stores the two callbacks and either opens the popup or, when
 * KVUser.isHintDelRecommendFriend is false, runs onNext at once. Separate listener classes
 * debounce each button and drive the public select flag and selectImage. onDismiss resets both, so
 * each showing starts unselected.
 */
package io.cybezo.ui.map.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.RainbowBKView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import razerdp.basepopup.BasePopupWindow

class RecommendFriendDelConfirmPopup(context: Context) : BasePopupWindow(context) {
    /**
     * Toggled by RecommendFriendSelectClickListener and reset to false on dismiss.
     */
    var select = false
    private var mRainbowBKView: RainbowBKView? = null
    var selectImage: AppCompatImageView? = null
    /**
     * Both callbacks are assigned only in show; reading them before the first show throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onNext: () -> Unit
    lateinit var onCancel: () -> Unit

    init {
        setBackground(0)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        setContentView(R.layout.pop_recommend_friend_del_confirm_layout)
        selectImage = findViewById(R.id.selectImage)
        mRainbowBKView = findViewById(R.id.mRainbowBKView)
        findViewById<View>(R.id.cancelBnt).apply {
            forbidSimulateClick(this)
            setOnClickListener(RecommendFriendCancelClickListener(this, 800, this@RecommendFriendDelConfirmPopup))
        }
        findViewById<View>(R.id.selectBnt).apply {
            forbidSimulateClick(this)
            setOnClickListener(RecommendFriendSelectClickListener(this, 800, this@RecommendFriendDelConfirmPopup))
        }
        findViewById<UTTextView>(R.id.confirmBnt).apply {
            forbidSimulateClick(this)
            setOnClickListener(RecommendFriendConfirmClickListener(this, 800, this@RecommendFriendDelConfirmPopup))
        }.setText(i18n("common_popup_confirm_button"))
        setOverlayNavigationBarMode(805306368)
    }

    @Deprecated("禁止外部点用")
    override fun showPopupWindow() {
        super.showPopupWindow()
        mRainbowBKView?.start()
    }

    override fun onDismiss() {
        // Resetting the image and the flag before super leaves the next showing unselected.
        selectImage?.run {
            url(io.telnonor.lite.modules.common.R.drawable.ic_recommend_del_un_select)
        }
        select = false
        super.onDismiss()
    }

    fun show(onNext: () -> Unit, onCancel: () -> Unit) {
        this.onNext = onNext
        this.onCancel = onCancel
        // When the flag is off, the popup is skipped, so onCancel never runs for this call.
        if (KVUser.isHintDelRecommendFriend) {
            showPopupWindow()
        } else {
            onNext.invoke()
        }
    }
}
