/*
 * Inflates the tacit Q&A card layout, styles its join button with a bold stroked typeface at 20sp,
 * and forwards button clicks to a callback the owner can set at any time. showData is called
 * separately to round the background image: three corners get a radius of 12 converted by getToPX,
 * and one top corner stays square depending on the side flag.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.shape.ShapeAppearanceModel
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewChatTacitQABinding
import io.cybezo.core.utils.ext.getToPX

/**
 * 聊天默契问答卡片
 */
class BaseChatTacitQAView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mBinding: ViewChatTacitQABinding

    /**
     * Read only when the button is clicked, so it can be set or replaced after construction; while
     * it is null, clicks do nothing.
     */
    var onJoinAction: (() -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_chat_tacit_q_a, this, true)
        // The typeface is passed as the stroke typeface, with null as the second argument, before
        // the text size is set.
        val font = context.resources.getFont(io.cybezo.widget.lib.R.font.poppins_bold)
        mBinding.btnTacitJoin.setStrokeTypeface(font, null)
        mBinding.btnTacitJoin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        mBinding.btnTacitJoin.setOnClickListener {
            onJoinAction?.invoke()
        }
    }

    /**
     * With isRight true the top-right corner keeps the builder's default zero size and stays
     * square; with false the top-left corner stays square instead.
     */
    fun showData(isRight: Boolean = true) {
        val r = 12f.getToPX().toFloat()
        val appearanceModel: ShapeAppearanceModel = if (isRight) {
            ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(r)
                .setBottomLeftCornerSize(r)
                .setBottomRightCornerSize(r)
                .build()
        } else {
            ShapeAppearanceModel.builder()
                .setTopRightCornerSize(r)
                .setBottomLeftCornerSize(r)
                .setBottomRightCornerSize(r)
                .build()
        }
        // Assigning a new model replaces all corners, so shapes from an earlier call do not carry
        // over.
        mBinding.ivTacitQABg.shapeAppearanceModel = appearanceModel
    }
}
