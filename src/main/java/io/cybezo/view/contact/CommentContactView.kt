/*
 * Renders one commenter's header inside a comment thread by inflating its layout into this
 * FrameLayout and exposing setters, each of which drives only its own child views. The setters
 * share no state, so callers may call them in any order after construction. The avatar size
 * depends on whether the entry is a parent comment or a reply.
 */
package io.cybezo.view.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewCommentContactBinding
import io.telnonor.lite.utils.ex.singleClick

class CommentContactView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding =
        ViewCommentContactBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * isParent picks one of two fixed presets. The default true gives a 36dp avatar with 8f passed
     * to setData, and false gives a 20dp avatar with 4f. The layout params are updated before
     * setData on both branches.
     */
    fun setAvatar(imgUrl: String?, userName: String?, isParent: Boolean = true) {
        if (isParent) {
            binding.imgAvatar.updateLayoutParams {
                width = 36f.dp.toInt()
                height = 36f.dp.toInt()
            }

            binding.imgAvatar.setData(
                0L,
                imgUrl,
                userName,
                false,
                false,
                8f,
                isStar = false,
            )
        } else {
            binding.imgAvatar.updateLayoutParams {
                width = 20f.dp.toInt()
                height = 20f.dp.toInt()
            }
            binding.imgAvatar.setData(
                0L,
                imgUrl,
                userName,
                false,
                false,
                4f,
                isStar = false,
            )
        }

    }

    /**
     * Routes avatar taps through the project's singleClick helper to the caller's lambda.
     */
    fun setOnAvatarClick(click: () -> Unit) = binding.imgAvatar.singleClick {
        click.invoke()
    }

    fun setName(userName: String?) {
        binding.tvName.text = userName
    }

    /**
     * GONE rather than INVISIBLE, so a hidden author tag takes no space in the row.
     */
    fun setAuthor(author: Boolean) {
        if (author) {
            binding.tvAuthor.visibility = View.VISIBLE
        } else {
            binding.tvAuthor.visibility = View.GONE
        }
    }

    /**
     * When passSchool is false, the name label is hidden but its old text is kept, and only the
     * badge icon switches. When passSchool is true and no name is given, the label shows the empty
     * default.
     */
    fun setSchool(passSchool: Boolean, schoolName: String = "") {
        if (passSchool) {
            binding.tvSchoolName.visibility = View.VISIBLE
            binding.tvSchoolName.text = schoolName
            binding.imgSchool.setImageResource(R.drawable.icon_school_pass)
        } else {
            binding.tvSchoolName.visibility = View.GONE
            binding.imgSchool.setImageResource(R.drawable.icon_school_un_pass)
        }
    }
}
