package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.component.utils.BusinessUtils
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView

/**
 * The anonymous poster's head row: the anonymous avatar, the school name with its auth icon, and
 * a tag (such as "me") on the poster's own posts, coloured as the author's tag.
 */
class AnonymAvatarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attrs, def) {

    private val avatarView = AppCompatImageView(context)
    private val schoolNameView = UTTextView(context)
    private val schoolAuthView = AppCompatImageView(context)
    private val tagView = UTTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(avatarView, LayoutParams(28f.toPX, 28f.toPX))
        addView(schoolNameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = 8f.toPX
        })
        addView(schoolAuthView, LayoutParams(14f.toPX, 14f.toPX).apply { marginStart = 4f.toPX })
        addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = 6f.toPX
        })
        tagView.setPadding(4f.toPX, 0, 4f.toPX, 0)
    }

    /**
     * avatarRes is the anonymous avatar; the school name shows when there is one, its icon tells
     * whether the school is verified; authColorId marks the viewer's own post, which shows the
     * isMeShowTag text on the author's tag background.
     */
    fun setSingleData(
        avatarRes: Int,
        schoolName: String?,
        isAuthPass: Boolean,
        authColorId: Boolean,
        isMeShowTag: String
    ) {
        avatarView.setImageResource(avatarRes)
        val hasSchool = !schoolName.isNullOrBlank()
        schoolNameView.visibility = if (hasSchool) View.VISIBLE else View.GONE
        schoolNameView.text = schoolName.orEmpty()
        schoolAuthView.visibility = if (hasSchool) View.VISIBLE else View.GONE
        schoolAuthView.setImageResource(BusinessUtils.getSchoolAuthImg(isAuthPass))
        tagView.visibility = if (authColorId && isMeShowTag.isNotEmpty()) View.VISIBLE else View.GONE
        tagView.text = isMeShowTag
        tagView.setBackgroundResource(BusinessUtils.getTagImg(authColorId))
    }
}
