/*
 * Compound view showing a related user's avatar framed by a border and badge chosen from the
 * relationship type. The init block inflates the layout and keeps its three image views. It then
 * turns off child clipping across the whole inflated tree so the border and badge can draw past
 * their parents' bounds, and starts empty through clear. setData shows the avatar and picks the
 * drawables, and clear hides the avatar and drops both drawables.
 */
package io.telnonor.lite.usercenter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.Intimacy
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.widget.AvatarOnlineImageView

class RelationAvatar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    constructor(context: Context) : this(context, null)

    private val imgAvatar: AvatarOnlineImageView
    private val imgBorder: AppCompatImageView
    private val imgBadge: AppCompatImageView
    init {
        LayoutInflater.from(context).inflate(R.layout.view_relation_avatar, this, true)
        imgAvatar = findViewById(R.id.imgAvatar)
        imgBorder = findViewById(R.id.imgBorder)
        imgBadge = findViewById(R.id.imgBadge)

        imgAvatar.setAvatarPadding(0)
        // The walk includes this view itself, so every ViewGroup from the root down stops
        // clipping.
        this.traverseViewTree {
            if (it is ViewGroup) {
                it.clipChildren = false
            }
        }

        clear()
    }

    /**
     * Depth-first and pre-order: the action runs on a view before any of its children.
     */
    private fun View.traverseViewTree(action: (View) -> Unit) {
        action(this)
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                getChildAt(i).traverseViewTree(action)
            }
        }
    }

    fun setData(intimacy: Intimacy) {
        imgAvatar.isVisible = true
        imgAvatar.setData(intimacy.avatar, BusinessUtils.getUserName(intimacy.nickname, intimacy.remark), 8f)
        // 0, 1 and 2 map to the cp, friend and family drawables; any other value leaves the border
        // and badge from an earlier call, so callers reusing the view should call clear first.
        when(intimacy.relationship) {
            0 -> {
                imgBorder.setImageResource(R.drawable.ic_user_center_relation_border_cp)
                imgBadge.setImageResource(R.drawable.ic_user_center_relation_badge_cp)
            }
            1 -> {
                imgBorder.setImageResource(R.drawable.ic_user_center_relation_border_friend)
                imgBadge.setImageResource(R.drawable.ic_user_center_relation_badge_friend)
            }
            2 -> {
                imgBorder.setImageResource(R.drawable.ic_user_center_relation_border_familay)
                imgBadge.setImageResource(R.drawable.ic_user_center_relation_badge_family)
            }
        }
    }

    fun clear() {
        imgAvatar.isGone = true
        // Resource id 0 removes the current drawable instead of loading one.
        imgBorder.setImageResource(0)
        imgBadge.setImageResource(0)
    }
}
