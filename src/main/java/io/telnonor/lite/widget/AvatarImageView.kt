/*
 * Shows a user avatar as a rounded image with a name text laid over it, both inflated from one
 * layout into this frame. showAvatar adds a size suffix to the URL and loads it with placeholder,
 * centre-crop and error options. It shows the name only when there is no URL. setBitmap, setResImg
 * and loadBitmap put an image in directly and clear the name. Corner radius and stroke width go
 * through toPX before they are applied.
 */
package io.telnonor.lite.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.makeramen.roundedimageview.RoundedImageView

import io.cybezo.core.R
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView

class AvatarImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mTvName: UTTextView
    var mIvAvatar: RoundedImageView

    init {
        val fl = inflate(context, R.layout.view_avatar_image, this)
        mTvName = fl.findViewById(R.id.tv_avatar_name)
        mIvAvatar = fl.findViewById(R.id.iv_avatar_image)
        // -1 is MATCH_PARENT, so the view asks to fill its parent in both directions.
        layoutParams = ViewGroup.LayoutParams(-1, -1)
    }

    fun setNameTextSize(size: Float) {
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        postInvalidate()
    }

    fun setNameSingleLine(isSingleLine: Boolean) {
        mTvName.isSingleLine = isSingleLine
    }

    fun setAvatarStrokeColor(@ColorInt color: Int) {
        mIvAvatar.borderColor = color
    }

    fun setAvatarStrokeWidth(width: Float) {
        // The given width goes through toPX before it becomes the border width, like the corner
        // radius below.
        mIvAvatar.borderWidth = width.toPX.toFloat()
    }

    fun showAvatar(
        name: String,
        avatar: String?,
        @DrawableRes placeholderBgId: Int = R.color.avatar_11,
        @ColorRes textColor: Int = R.color.light_100,
        round: Float = 8f
    ) {
        // The radius defaults to 8 and is converted with toPX, so callers pass the unconverted
        // value.
        mIvAvatar.cornerRadius = round.toPX.toFloat()
        mIvAvatar.load(getSizeUrl(avatar)) {
            placeholder(placeholderBgId)
            transform(CenterCrop())
            error(placeholderBgId)
        }
        mIvAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        // A textColor of 0 (the walkie-talkie's floating window passes it) keeps the name's colour.
        if (textColor != 0) mTvName.setTextColor(ContextCompat.getColor(context, textColor))
        // The name text is kept only as a fallback. With a URL the text is cleared so it does not
        // sit on top of the loaded picture.
        if (avatar.isNullOrEmpty()) {
            mTvName.text = name
        } else {
            mTvName.text = ""
        }
    }

    fun setBitmap(bitmap: Bitmap, round: Float = 8f) {
        mIvAvatar.setImageBitmap(bitmap)
        mIvAvatar.cornerRadius = round.toPX.toFloat()
        mTvName.text = ""
    }

    fun setResImg(resId: Int, round: Float = 8f) {
        mIvAvatar.setImageResource(resId)
        mIvAvatar.cornerRadius = round.toPX.toFloat()
        mTvName.text = ""
    }

    fun loadBitmap(bitmap: Bitmap, round: Float = 8f) {
        mIvAvatar.setImageBitmap(bitmap)
        mIvAvatar.cornerRadius = round.toPX.toFloat()
        mTvName.text = ""
    }

    fun setName(text: String) {
        // This always resets the colour to light_100, replacing any textColor that showAvatar
        // applied.
        mTvName.setTextColor(ContextCompat.getColor(context, R.color.light_100))
        mTvName.text = text
    }

    /**
     * A null or empty URL gives "". Otherwise a literal "$h_" and ",w_" suffix with the sizes is
     * appended, so "a.png" with the defaults becomes "a.png$h_126,w_126".
     */
    fun getSizeUrl(url: String?, h: Int = 126, w: Int = 126) =
        if (url.isNullOrEmpty()) "" else "$url\$h_$h,w_$w"


}
