/*
 * Binds one comment or reply row and reports taps on its image to a CommonListener. setData saves
 * the data in currData and sets every view from it. A reply to a reply also shows the parent
 * author's name, capped to half of the width left over on the row. The image click reads currData
 * when the tap happens, so it does nothing until non-null data has been set.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.lite.bbs.CommentItemCommentData
import io.telnonor.lite.bbs.listener.CommonListener
import io.telnonor.lite.component.kxt.calculateTextWidth
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.now.databinding.ViewCommentItemBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getToPx
import io.cybezo.utwidget.utils.i18n

class CommentItemView : FrameLayout {

  internal var currData: CommentItemCommentData? = null
  internal var listener: CommonListener? = null
  /**
   * Computed once, at construction, from the screen width minus 64 dp. It is the base for the
   * parent-name width cap.
   */
  private val replyWidth = ScreenUtils.getScreenWidth() - 64.getToPx()
  /**
   * Side length used for both dimensions of the requested image size.
   */
  private val coverSize = 110f.getToPX()
  private lateinit var binding: ViewCommentItemBinding

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
    binding =
      ViewCommentItemBinding.inflate(LayoutInflater.from(context))
    addView(binding.root)
    initUI()
  }

  private fun initUI() {
    val ivComment: View = binding.ivComment
    ivComment.forbidSimulateClick()
    // ignore repeated clicks within 800 ms
    ivComment.setOnClickListener {
      val currentTimeMillis = System.currentTimeMillis()
      // Same 800 ms throttle as elsewhere: a tap counts only if more than 800 ms have passed since
      // the last accepted tap.
      if (currentTimeMillis - ivComment.getLastClickTime() > 800L || ivComment is Checkable) {
        ivComment.setLastClickTime(currentTimeMillis)
        val data = currData
        if (data != null) {
          // Reports the root and comment ids, with index 0 for the single image.
          listener?.onImgCommentMediaClick(ivComment, data.rootId, data.id, 0)
        }
      }
    }
  }

  fun setListener(listener: CommonListener) {
    this.listener = listener
  }

  fun setData(data: CommentItemCommentData?) {
    currData = data
    // On null, currData is cleared but the views keep whatever was bound before.
    if (data == null) {
      return
    }

    // Top-level comments show the avatar, and replies show the divider line instead.
    binding.ivAvatar.isVisible = data.isComment
    binding.ivAvatar.setImageResource(BusinessUtils.getAnonymAvatarImg(data.sex))
    binding.viewLine.isVisible = !data.isComment
    binding.viewLine.setBackgroundColor(
      ContextCompat.getColor(
        context,
        if (data.showAnim) R.color.transparent else R.color.light_10
      )
    )
    val color = "#66FFFFFF"
    binding.tvName.text =
      BusinessUtils.getCommentName(data.schoolNameValue, data.userNumValue, data.isAuthorValue)
    binding.tvName.setStyle(UTTextView.UTStyle.B3)
    binding.tvName.setTextColor(color.toColorInt())
    binding.ivAuth.setImageResource(BusinessUtils.getSchoolAuthImg(data.schoolAuthPass))
    binding.ivAuth.isVisible =
      !data.isReplyToReply && !data.schoolNameValue.isNullOrBlank()
    // The tag shows for the current user or the author. When both apply, the author background and
    // the author text are used.
    binding.tvTag.isVisible = data.isMe || data.isAuthorValue
    binding.tvTag.setBackgroundResource(
      BusinessUtils.getTagImg(data.isAuthorValue)
    )
    val tagName =
      i18n(if (data.isAuthorValue) "now_comments_author" else "now_comments_me")
    binding.tvTag.text = tagName
    binding.ivHot.isVisible = data.isHotComment
    binding.tvContent.text = data.contentValue
    binding.tvContent.setStyle(UTTextView.UTStyle.B2)
    binding.tvContent.setTextColor("#FFFFFF".toColorInt())
    binding.tvContent.isVisible = !data.contentValue.isNullOrBlank()

    // Hidden when the path is null or empty, but the url call below still runs.
    binding.ivComment.isVisible = (data.commentImPath().orEmpty()).isNotEmpty()
    binding.ivComment.url(data.commentImPath().getSizeUrl(coverSize, coverSize), corner = 8f)
    binding.ivTriangle.isVisible = data.isReplyToReply
    binding.tvNameNext.isVisible = data.isReplyToReply
    binding.tvNameNext.text = BusinessUtils.getCommentName(
      data.parentSchoolNameValue,
      data.parentUserNumValue,
      data.isParentAuthorValue
    )
    // Worked example, assuming a 1080 px screen at 3 px per dp: replyWidth is 1080 − 192 = 888.
    // Subtracting the avatar (51) and the name space (54) gives 783. A visible tag with text 90 px
    // wide plus 36 px of spacing leaves 657, and half of that is 328. The tag width depends on
    // tvTag's visibility set above, so this must run after it.
    val maxWidth = if (data.isReplyToReply) {
      val avaterWidth = 17.getToPx()
      val nameValueWidth = 18f.getToPX()
      var width = replyWidth - avaterWidth - nameValueWidth
      if (binding.tvTag.isVisible) {
        width -= tagName.calculateTextWidth(binding.tvTag.paint).toInt()
        width -= 12f.getToPX()
      }
      width / 2
    } else {
      // Rows that are not replies to replies keep the parent name unbounded; the name is hidden
      // for them anyway.
      Int.MAX_VALUE
    }
    binding.tvNameNext.maxWidth = maxWidth
  }
}
