/*
 * Shows the hot comment of a board post inside a padded, rounded card: the commenter name, the
 * text, an optional cover image and a like widget. setData stores the post and the listener that
 * the cover's click handler reads later, so clicks before the first setData do nothing. Each
 * setData call rewrites only the views it touches. Visibility is written only when it actually
 * changes.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.bbs.listener.CommonListener
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.now.databinding.ViewHotBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.ext.toPX

class HotView : ConstraintLayout {
    /**
     * Cover width and height in pixels, passed to getSizeUrl so the requested image matches the
     * shown square.
     */
    private val coverSize = 94f.toPX
    private val binding = ViewHotBinding.inflate(LayoutInflater.from(context), this)
    private var listener: CommonListener? = null
    /**
     * Read by the cover click handler and null until setData runs.
     */
    private var currData: ChatBoardData? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initUI()
    }

    private fun initUI() {
        setPadding(6f.toPX, 8f.toPX, 0, 6f.toPX)
        setBackgroundResource(R.drawable.gradient_8d0e00_15_r8)
        val ivCover = binding.ivCover
        ivCover.forbidSimulateClick()
        // Ignores repeated clicks within 800 ms
        ivCover.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A dropped click does not update lastClickTime. Example: clicks at 1000, 1500 and
            // 1900 ms; the second is dropped because 500 is not over 800, and the third passes
            // because 900 is measured from 1000. The gap check is skipped when the cover is
            // Checkable.
            if ((currentTime - ivCover.lastClickTime) > 800 || ivCover is Checkable) {
                ivCover.lastClickTime = currentTime
                currData?.apply {
                    // Sends the cover view and the stored post's postId, with null and 0 as the
                    // other arguments.
                    listener?.onImgCommentMediaClick(ivCover, null, this.postId, 0)
                }
            }
        }
    }

    fun setData(data: ChatBoardData, listener: CommonListener) {
        this.currData = data
        this.listener = listener
        // When the post has no hot comment, nothing below runs, so the views keep whatever an
        // earlier setData wrote.
        data.hotComment?.apply {
            val name = BusinessUtils.getCommentName(schoolNameValue, userNumValue, isAuthorValue)
            binding.tvHotName.text = name
            binding.tvHotContent.text = contentValue
            if (contentValue.isBlank().not() != binding.tvHotContent.isVisible) {
                binding.tvHotContent.isVisible = contentValue.isBlank().not()
            }
            val image = data.hotComment?.contentExt?.img
            if ((image.isNullOrBlank().not()) != binding.ivCover.isVisible) {
                binding.ivCover.isVisible = image.isNullOrBlank().not()
            }
            binding.ivCover.url(
                getSizeUrl(image, coverSize, coverSize), radius = 6.56f
            )

            // viewBottom mirrors the cover's visibility, so it shows exactly when there is an
            // image.
            if (binding.ivCover.isVisible != binding.viewBottom.isVisible) {
                binding.viewBottom.isVisible = binding.ivCover.isVisible
            }

            // The listener is set on the like widget before its data.
            binding.hotViewTreadLike.apply {
                this.setListener(listener)
                this.setData(likeType, likeCount, data.postId, data.postId)
            }
        }
    }
}
