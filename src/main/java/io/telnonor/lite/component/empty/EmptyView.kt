/*
 * A ConstraintLayout that inflates an empty-state layout with an image, a title, a secondary text,
 * a button and a separate comment block, and offers setters that fill or hide each part. Button
 * taps reach the caller through onBtnClick, and repeat taps within 800 ms are dropped. Giving the
 * button text makes it visible. The gone* methods only hide a part and nothing here shows it
 * again, except the button through its text setters. isCommentEmpty swaps the image, title and
 * content for the comment block.
 */
package io.telnonor.lite.component.empty

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import io.telnonor.lite.modules.common.databinding.EmptyViewBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPx

class EmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, 0) {
    private var binding: EmptyViewBinding

    var onBtnClick: (() -> Unit)? = null

    init {
        // Inflated without a parent, so the root is attached by hand just below with MATCH_PARENT
        // in both directions.
        binding = EmptyViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        binding.btnEmpty.run {
            // 添加点击
            forbidSimulateClick()
            // The listener closure captures this variable, so its state lives only for this
            // button. Starting at 0 lets the first tap through. Example: a tap at t=1000 fires; a
            // tap at 1500 gives 500 ≤ 800 and is ignored without moving the timestamp; a tap at
            // 1801 fires.
            var lastClickTime = 0L
            setOnClickListener {
                val now = System.currentTimeMillis()
                // 800ms 内的重复点击忽略
                if (now - lastClickTime > 800L) {
                    lastClickTime = now
                    this@EmptyView.onBtnClick?.invoke()
                }
            }
        }
    }

    fun setImg(img: Int) {
        binding.ivEmpty.setImageResource(img)
    }

    /**
     * The size goes in as given, with no toPx conversion, unlike setImgMarginTop. Reassigning
     * layoutParams triggers a new layout.
     */
    fun updateImgSize(size: Int) {
        binding.ivEmpty.layoutParams = binding.ivEmpty.layoutParams.apply {
            width = size
            height = size
        }
    }

    /**
     * top is converted with toPx. The cast requires the image's parent to give it
     * LinearLayoutCompat.LayoutParams.
     */
    fun setImgMarginTop(top: Int = 47) {
        binding.ivEmpty.layoutParams =
            (binding.ivEmpty.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                topMargin = top.toPx
            }
    }

    fun goneImage() {
        if (binding.ivEmpty.visibility == View.VISIBLE) {
            binding.ivEmpty.visibility = View.GONE
        }
    }

    fun setTitle(title: String) {
        binding.tvEmpty.text = title
    }

    fun setTitleTextId(textId: String, vararg args: Any) {
        binding.tvEmpty.textId = i18nArgs(textId, args)
    }

    fun goneTitle() {
        if (binding.tvEmpty.visibility == View.VISIBLE) {
            binding.tvEmpty.visibility = View.GONE
        }
    }

    fun setContent(content: String) {
        binding.tvEmptySecond.text = content
    }

    fun setContentTextId(textId: String, vararg args: Any) {
        binding.tvEmptySecond.textId = i18nArgs(textId, args)
    }

    fun goneContent() {
        if (binding.tvEmptySecond.visibility == View.VISIBLE) {
            binding.tvEmptySecond.visibility = View.GONE
        }
    }

    fun setBtnText(text: String) {
        // 有文案需要显示按钮
        if (binding.btnEmpty.visibility != View.VISIBLE) {
            binding.btnEmpty.visibility = View.VISIBLE
        }
        binding.btnEmpty.textView.text = text
    }

    fun setBtnTextId(textId: String, vararg args: Any) {
        // 有文案需要显示按钮
        if (binding.btnEmpty.visibility != View.VISIBLE) {
            binding.btnEmpty.visibility = View.VISIBLE
        }
        binding.btnEmpty.textId = i18nArgs(textId, args)
    }

    fun goneBtn() {
        if (binding.btnEmpty.visibility == View.VISIBLE) {
            binding.btnEmpty.visibility = View.GONE
        }
    }

    /**
     * Centers the children of itemLayout and drops the image's top margin to 0, so the same
     * LayoutParams precondition as setImgMarginTop applies.
     */
    fun childCenter() {
        binding.itemLayout.gravity = Gravity.CENTER
        setImgMarginTop(0)
    }

    /**
     * Used for the comment-style empty state. The image, title and content stay hidden afterwards
     * until a caller sets their visibility again. The button is left as it was.
     */
    fun isCommentEmpty(content: String) {
        goneImage()
        goneTitle()
        goneContent()
        if (binding.llCommentStyle.visibility != View.VISIBLE) {
            binding.llCommentStyle.visibility = View.VISIBLE
        }
        binding.tvComment.text = content
    }
}
