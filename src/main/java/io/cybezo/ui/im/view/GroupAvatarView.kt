/*
 * Draws a group avatar in one of two modes: a single large image (itemViewAvatar), or a container
 * (itemViewAvatarRoot) that holds two smaller member images. showGroupAvatar and
 * showLocalFakeAvatar choose the mode by making one of the two visible and the other gone. The
 * setters only set sizes, strokes, text sizes and corner radii. The radius values are stored and
 * used on the next show call, so configure the view before showing anything. Call setGroupPadding
 * before setGroupAvatarSize, because the member image size is computed from the container's
 * current padding.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewGroupAvatarBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.utils.ext.getToPX
import io.cybezo.utwidget.utils.getToPx

class GroupAvatarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private val mBinding: ViewGroupAvatarBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_group_avatar,
            this,
            true
        )

    init {
        // The large avatar is drawn without a stroke. setGroupAvatarStrokeWidth changes only the
        // two member images, so this stays zero.
        mBinding.itemViewAvatar.setAvatarStrokeWidth(0f)
    }

    /**
     * 设置群头像边框间距(单位dp)
     */
    fun setGroupPadding(paddingInt: Int) {
        // The same converted value is applied to all four sides, and setGroupAvatarSize later
        // reads paddingEnd from it.
        val padding = paddingInt.getToPx()
        mBinding.itemViewAvatarRoot.setPadding(padding, padding, padding, padding)
    }

    /**
     * 设置头像边框的粗细
     */
    fun setGroupAvatarStrokeWidth(strokeWidth: Float) {
        mBinding.itemViewAvatarOne.setAvatarStrokeWidth(strokeWidth)
        mBinding.itemViewAvatarTwo.setAvatarStrokeWidth(strokeWidth)
    }

    /**
     * 设置群头像文字大小
     */
    fun setNameTextSize(nameTextSize: Float) {
        mBinding.itemViewAvatarOne.setNameTextSize(nameTextSize)
        mBinding.itemViewAvatarTwo.setNameTextSize(nameTextSize)
    }

    /**
     * 设置群头像文字大小
     */
    fun setBigAvatarNameTextSize(nameTextSize: Float) {
        mBinding.itemViewAvatar.setNameTextSize(nameTextSize)
    }

    /**
     * 设置群头像大小,单位dp
     */
    fun setGroupAvatarSize(groupAvatarSize: Int) {
        mBinding.itemViewAvatarRoot.layoutParams = mBinding.itemViewAvatarRoot.layoutParams.apply {
            width = groupAvatarSize.getToPx()
            height = groupAvatarSize.getToPx()
        }
        // Each member image gets two thirds of the inner width, using integer division. For
        // example, an 80px root with 4px padding gives (80 - 8) / 3 * 2 = 48px for each member
        // image.
        setAvatarSize(
            (groupAvatarSize.getToPx() - 2 * mBinding.itemViewAvatarRoot.paddingEnd).div(3) * 2
        )
        // The large avatar is given the same outer size as the root, so both modes fill the same
        // square.
        mBinding.itemViewAvatar.layoutParams = mBinding.itemViewAvatar.layoutParams.apply {
            width = groupAvatarSize.getToPx()
            height = groupAvatarSize.getToPx()
        }
    }

    /**
     * Corner radius passed to the member images on each later showGroupAvatar call. Changing it
     * does not redraw images that are already shown.
     */
    private var mMemberRound = 8f
    fun setMembersAvatarRound(round: Float = 8f) {
        mMemberRound = round
    }

    /**
     * Radius for the large avatar in showGroupAvatar and showLocalFakeAvatar. The setter also
     * clips this whole view through setRoundRect, using the converted value.
     */
    private var mRound = 8f
    fun setGroupAvatarRound(round: Float = 8f) {
        mRound = round
        setRoundRect(round.getToPX())
    }

    private fun setAvatarSize(avatarSize: Int) {
        mBinding.itemViewAvatarOne.layoutParams = mBinding.itemViewAvatarOne.layoutParams.apply {
            width = avatarSize
            height = avatarSize
        }

        mBinding.itemViewAvatarTwo.layoutParams = mBinding.itemViewAvatarTwo.layoutParams.apply {
            width = avatarSize
            height = avatarSize
        }
    }

    fun setAvatarStrokeColor(strokeColor: Int) {
        mBinding.itemViewAvatarOne.setAvatarStrokeColor(strokeColor)
        mBinding.itemViewAvatarTwo.setAvatarStrokeColor(strokeColor)
    }

    /**
     * Without a custom avatar, the member images are filled from the list. Only the first two
     * entries are used, a missing second member gets the default icon, and a null or empty list
     * gives two default icons. A non-empty customAvatar switches to the large image and ignores
     * the list.
     */
    fun showGroupAvatar(avatar: List<GroupAvatarEntity>?, customAvatar: String? = null) {
        if (customAvatar.isNullOrEmpty()) {
            mBinding.itemViewAvatar.visibility = View.GONE
            mBinding.itemViewAvatarRoot.visibility = View.VISIBLE
            if (avatar.isNullOrEmpty()) {
                mBinding.itemViewAvatarTwo.setResImg(R.mipmap.ic_user_avatar, mMemberRound)
                mBinding.itemViewAvatarOne.setResImg(R.mipmap.ic_user_avatar, mMemberRound)
            } else if (avatar.size >= 2) {
                avatar.forEachIndexed { index, groupAvatarEntity ->
                    if (index == 0) {
                        mBinding.itemViewAvatarOne.showAvatar(
                            groupAvatarEntity.nickname.orEmpty(),
                            groupAvatarEntity.avatar,
                            round = mMemberRound
                        )
                    } else if (index == 1) {
                        mBinding.itemViewAvatarTwo.showAvatar(
                            groupAvatarEntity.nickname.orEmpty(),
                            groupAvatarEntity.avatar,
                            round = mMemberRound
                        )
                    }
                }
            } else if (avatar.size == 1) {
                mBinding.itemViewAvatarOne.showAvatar(
                    avatar[0].nickname.orEmpty(),
                    avatar[0].avatar,
                    round = mMemberRound
                )
                mBinding.itemViewAvatarTwo.setResImg(R.mipmap.ic_user_avatar, mMemberRound)
            } else {
                mBinding.itemViewAvatarOne.setResImg(R.mipmap.ic_user_avatar, mMemberRound)
                mBinding.itemViewAvatarTwo.setResImg(R.mipmap.ic_user_avatar, mMemberRound)
            }
        } else {
            mBinding.itemViewAvatar.showAvatar("", customAvatar, round = mRound)
            mBinding.itemViewAvatar.visibility = View.VISIBLE
            mBinding.itemViewAvatarRoot.visibility = View.GONE
        }

    }

    /**
     * Shows a drawable resource in the large image, using the same visibility switch as the custom
     * avatar branch of showGroupAvatar.
     */
    fun showLocalFakeAvatar(resId: Int) {
        mBinding.itemViewAvatar.setResImg(resId, mRound)
        mBinding.itemViewAvatar.visibility = View.VISIBLE
        mBinding.itemViewAvatarRoot.visibility = View.GONE
    }
}
