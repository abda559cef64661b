/*
 * Offers the same comment action menu as a centered popup window instead of a modal fragment. It
 * uses the same layout and shares its `ClickType` values with `CommentMoreFragment`. The `init`
 * block binds the views, shows the comment text and applies the same rule for showing or hiding
 * report and delete. Every action reports through `onClick` and then dismisses the popup.
 * `showPopupWindow` first hides the soft keyboard, then shows the popup 200 ms later on the main
 * thread.
 */
package io.cybezo.ui.now.comment

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.data.Comment
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class CommentMorePop(
    context: Context,
    private val comment: Comment,
    private val isAuthor: Boolean
) : BasePopupWindow(context) {

    /**
     * These values are passed to both this popup's and the fragment's callbacks. `EDL` is sent by
     * the delete entry.
     */
    enum class ClickType {
        COPY, REPORT, EDL
    }

    private lateinit var contentTv: UTTextView
    private lateinit var copyTv: UTTextView
    private lateinit var reportTv: UTTextView
    private lateinit var delTv: UTTextView
    private lateinit var cancelTv: UTTextView

    /**
     * The caller assigns this after construction. While it is null, taps only dismiss the popup.
     */
    var onClick: ((CommentMorePop.ClickType) -> Unit)? = null

    init {
        popupGravity = Gravity.CENTER
        setBackground(0)

        setContentView(R.layout.pop_comment_more_layout)
        contentTv = findViewById(R.id.contentTv)
        copyTv = findViewById(R.id.copyTv)
        reportTv = findViewById(R.id.reportTv)
        delTv = findViewById(R.id.delTv)
        cancelTv = findViewById(R.id.cancelTv)

        // init cancel textView
        TextViewUtils.setTextViewColorStyles(
            cancelTv,
            Color.parseColor("#4EE9CA"),
            Color.parseColor("#A989FF")
        )

        // This uses the same rule as the fragment: Report is hidden on the viewer's own comment,
        // and Delete is shown to the comment's owner or whenever `isAuthor` is true.
        reportTv.isVisible = comment.userId != KVUser.getUserId()
        delTv.isVisible = comment.userId == KVUser.getUserId() || isAuthor

        contentTv.text = comment.content

        copyTv.singleClick {
            onClick?.invoke(ClickType.COPY)
            dismiss()
        }

        reportTv.singleClick {
            onClick?.invoke(ClickType.REPORT)
            dismiss()
        }

        delTv.singleClick {
            onClick?.invoke(ClickType.EDL)
            dismiss()
        }

        cancelTv.singleClick {
            dismiss()
        }
    }


    /**
     * Every call posts its own delayed show on the main looper, and nothing here removes a show
     * that is still pending.
     */
    override fun showPopupWindow() {
        KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity())
        // 延时弹出，等待键盘收起
        Handler(Looper.getMainLooper()).postDelayed({
            super.showPopupWindow()
        }, 200)
    }
}
