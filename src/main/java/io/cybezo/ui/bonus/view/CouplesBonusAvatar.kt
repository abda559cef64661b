/*
 * Inflates a two-avatar layout and fills it from the current user and an optional couple. The
 * first avatar always shows the user's own avatar and name. The second is hidden when there is no
 * couple; otherwise it shows the partner's avatar, a name built from nickname and remark, and a
 * default background.
 */
package io.cybezo.ui.bonus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.intimacy.Couple
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.widget.AvatarOnlineImageView

class CouplesBonusAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseView(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as parent attaches the layout and returns this same view, so lookups
     * search its children.
     */
    private var rootView: View = LayoutInflater.from(context).inflate(R.layout.couples_bonus_avatar_layout, this)

    fun setData(couple: Couple?) {
        // This branch does not reset avatarBg2, so a background set by an earlier non-null call
        // stays in place.
        if (couple == null) {
            rootView.findViewById<AvatarOnlineImageView>(R.id.avatarImage1).setData(KVUser.getAvatar(), KVUser.getNikeName())
            val ImageView2 = rootView.findViewById<View>(R.id.avatarImage2)
            ImageView2.visibility = GONE
        } else {
            rootView.findViewById<View>(R.id.avatarBg2).setBackgroundResource(R.drawable.ic_buons_avatar_def)
            rootView.findViewById<AvatarOnlineImageView>(R.id.avatarImage1).setData(KVUser.getAvatar(), KVUser.getNikeName())
            rootView.findViewById<AvatarOnlineImageView>(R.id.avatarImage2).setData(couple.her.avatar, BusinessUtils.getUserName(couple.her.nickName, couple.her.remark))
            val ImageView2 = rootView.findViewById<View>(R.id.avatarImage2)
            ImageView2.visibility = VISIBLE
        }
    }
}
