/*
 * Shows either one large avatar or a two-member composite inside a padded container, making
 * exactly one of them visible at a time. Callers set padding, size, stroke, text size and corner
 * radii first, then call showGroupAvatar or showLocalFakeAvatar, which read the stored radii at
 * that moment. The member radius setter only stores a value, so a change shows up on the next
 * display call, not on what is already drawn.
 */
package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.CommonViewGroupAvatarBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.toPx

class GroupAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attrs, def) {

    /**
     * Inflated in init and attached to this layout; every setter reaches the child views through
     * it.
     */
    private val mBinding: CommonViewGroupAvatarBinding

    /**
     * Corner radius used for the single large avatar and by setGroupAvatarRound; read each time a
     * display method runs.
     */
    private var mRound = 8f
    /**
     * Corner radius for the two member avatars and their default-image placeholders; only later
     * showGroupAvatar calls pick it up.
     */
    private var mMemberRound = 8f;

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.common_view_group_avatar,
            this,
            true
        )
        // The single large avatar is drawn without a border; the stroke setters below only touch
        // the two member views.
        mBinding.itemViewAvatar.setAvatarStrokeWidth(0f)
    }

    fun setGroupPadding(paddingInt: Int) {
        // The same converted value goes on all four sides of the member container.
        val padding = paddingInt.toPx
        mBinding.itemViewAvatarRoot.setPadding(padding, padding, padding, padding)
    }

    fun setGroupAvatarStrokeWidth(width: Float) {
        mBinding.itemViewAvatarOne.setAvatarStrokeWidth(width)
        mBinding.itemViewAvatarTwo.setAvatarStrokeWidth(width)
    }

    fun setNameTextSize(size: Float) {
        mBinding.itemViewAvatarOne.setNameTextSize(size)
        mBinding.itemViewAvatarTwo.setNameTextSize(size)
    }

    fun setBigAvatarNameTextSize(size: Float) {
        mBinding.itemViewAvatar.setNameTextSize(size)
    }

    fun setGroupAvatarSize(size: Int) {

        mBinding.itemViewAvatarRoot.apply {
            val layoutParams = layoutParams
            layoutParams.width = size.toPx
            layoutParams.height = size.toPx
            setLayoutParams(layoutParams)
        }

        // Each member avatar gets two thirds of the container's inner width, using integer
        // division. For example, if size 48 converts to 144 px and paddingEnd is 6, the result is
        // (144 − 12) / 3 * 2 = 88 px. The padding is read from the view, so setGroupPadding must
        // run before this to be counted.
        val componentSize =
            (size.toPx - mBinding.itemViewAvatarRoot.paddingEnd * 2) / 3 * 2

        setAvatarSize(componentSize)

        // The large avatar takes the full converted size, without the padding deduction.
        mBinding.itemViewAvatar.apply {
            val layoutParams = layoutParams
            layoutParams.width = size.toPx
            layoutParams.height = size.toPx
            setLayoutParams(layoutParams)
        }
    }

    fun setMembersAvatarRound(round: Float = 8f) {
        mMemberRound = round;
    }

    fun setGroupAvatarRound(round: Float = 8f) {
        mRound = round;
        // setRoundRect clips this whole view using the radius converted by toPX, while mRound
        // keeps the unconverted value for showAvatar.
        setRoundRect(round.toPX.toFloat())
    }

    private fun setAvatarSize(size: Int) {

        mBinding.itemViewAvatarOne.apply {
            val layoutParams = layoutParams
            layoutParams.width = size
            layoutParams.height = size
            setLayoutParams(layoutParams)
        }

        mBinding.itemViewAvatarTwo.apply {
            val layoutParams = layoutParams
            layoutParams.width = size
            layoutParams.height = size
            setLayoutParams(layoutParams)
        }
    }

    fun setAvatarStrokeColor(color: Int) {
        mBinding.itemViewAvatarOne.setAvatarStrokeColor(color)
        mBinding.itemViewAvatarTwo.setAvatarStrokeColor(color)
    }

    /**
     * @param avatarList 多人群聊头像，不超过2个
     * @param avatar 单聊情况使用该头像
     */
    fun showGroupAvatar(avatarList: List<GroupAvatarEntity>?, avatar: String? = null) {
        // A non-empty avatar string takes priority over the list: the large avatar is shown, the
        // member container is hidden, and avatarList is ignored.
        if (!avatar.isNullOrEmpty()) {
            mBinding.itemViewAvatar.showAvatar(
                name = "", avatar = avatar, round = mRound
            )
            mBinding.itemViewAvatar.visibility = View.VISIBLE
            mBinding.itemViewAvatarRoot.visibility = View.GONE
        } else {
            mBinding.itemViewAvatar.visibility = View.GONE
            mBinding.itemViewAvatarRoot.visibility = View.VISIBLE
            // A null or empty list puts the default user image in both member slots.
            if (!avatarList.isNullOrEmpty()) {
                //群聊
                //构建成员头像
                //群聊成员合并头像
                if (avatarList.size >= 2) {
                    avatarList.forEachIndexed { index: Int, groupAvatarEntity: GroupAvatarEntity ->
                        when (index) {
                            0 -> {
                                mBinding.itemViewAvatarOne.showAvatar(
                                    name = groupAvatarEntity.nickname ?: "",
                                    avatar = groupAvatarEntity.avatar, round = mMemberRound
                                )
                            }

                            1 -> {
                                mBinding.itemViewAvatarTwo.showAvatar(
                                    name = groupAvatarEntity.nickname ?: "",
                                    avatar = groupAvatarEntity.avatar, round = mMemberRound
                                )
                            }

                            else -> {
                                return@forEachIndexed
                            }
                        }
                    }
                } else if (avatarList.size == 1) {
                    // With one member, that member fills the first slot and the second slot gets
                    // the default user image, so the composite still shows two faces.
                    avatarList[0].let {
                        mBinding.itemViewAvatarOne.showAvatar(
                            name = it.nickname ?: "", avatar = it.avatar, round = mMemberRound
                        )
                    }
                    mBinding.itemViewAvatarTwo.setResImg(R.mipmap.ic_user_avatar, mMemberRound)
                } else {
                    mBinding.itemViewAvatarOne.setResImg(R.mipmap.ic_user_avatar, mMemberRound)
                    mBinding.itemViewAvatarTwo.setResImg(R.mipmap.ic_user_avatar, mMemberRound)
                }

            } else {
                //空群聊
                mBinding.itemViewAvatarTwo.setResImg(R.mipmap.ic_user_avatar, mMemberRound)
                mBinding.itemViewAvatarOne.setResImg(R.mipmap.ic_user_avatar, mMemberRound)
            }
        }

    }

    /**
     * Puts a bundled drawable in the large slot with mRound and hides the member container, like
     * the single-avatar path of showGroupAvatar.
     */
    fun showLocalFakeAvatar(resId: Int) {
        mBinding.itemViewAvatar.setResImg(resId, mRound)
        mBinding.itemViewAvatar.visibility = View.VISIBLE
        mBinding.itemViewAvatarRoot.visibility = View.GONE
    }
}
