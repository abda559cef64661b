/*
 * Binds each discovered group into a data-binding list row that supports load-more: it sets the
 * row margins, the owner's avatar, gender icon and name, a composite group avatar built from
 * member entries, and the group's name, distance, member count and description. Taps on the join
 * button, owner avatar and owner name are registered as child clicks, so the adapter's child-click
 * listener receives them. All shown data comes from the item passed to convert.
 */
package io.telnonor.lite.map.discover.adapter

import android.graphics.Color
import android.util.Size
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.map.data.discover.DiscoverGroupData
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemImGroupListBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.user.data.UserSex
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX

class GroupLinearAdapter :
    BaseQuickAdapter<DiscoverGroupData, BaseDataBindingHolder<ItemImGroupListBinding>>(R.layout.item_im_group_list),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.btnGroupCallJoin, R.id.vUserAvatar, R.id.tvGroupUserName)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemImGroupListBinding>,
        item: DiscoverGroupData
    ) {
        // When the holder has no binding object, the row is left unbound.
        holder.dataBinding?.let { self ->

            (self.itemLayout.layoutParams as RecyclerView.LayoutParams).run {
                // Only the row at layout position 0 gets the larger top gap (16 instead of 12).
                // The params object is assigned back below so the view picks up the new margins.
                topMargin =
                    if (holder.layoutPosition == 0) 16f.toPX else 12f.toPX
                leftMargin = 16f.toPX
                rightMargin = 16f.toPX
                self.itemLayout.layoutParams = this
            }

            self.btnGroupCallJoin.apply {
                self.btnGroupCallJoin.setRoundRect(8f.toPX)
            }

            // The star flag is true only when groupOwnerStar is exactly true, so null counts as
            // false.
            self.vUserAvatar.let { avatarView ->
                avatarView.setData(
                    item.groupOwnerAvatar,
                    item.groupOwnerName,
                    8f,
                    item.groupOwnerStar == true
                )
                avatarView.setNameTextSize(8f)
                avatarView.setNameTextMargin(4)
                avatarView.setSize(Size(32, 32))
            }
            // The owner's gender is compared with the sex values of UserSex.FEMALE and
            // UserSex.MALE. Any other value, including null, picks the neutral icon.
            val sexIcon = when (item.groupOwnerSex) {
                UserSex.FEMALE.sex -> {
                    R.mipmap.ic_user_gender_girl
                }

                UserSex.MALE.sex -> {
                    R.mipmap.ic_user_gender_boy
                }

                else -> {
                    R.mipmap.ic_user_gender_other
                }
            }

            // The icon goes in the end slot beside the name. Without a context, that slot is set
            // to null.
            self.tvGroupUserName.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context?.let { AppCompatResources.getDrawable(it, sexIcon) },
                null
            )
            self.tvGroupUserName.text = item.getOwnerShowName()
            self.vGroupAvatar.setGroupAvatarStrokeWidth(1f)
            self.vGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
            self.vGroupAvatar.setRoundRect(8f.toPX)
            self.vGroupAvatar.setMembersAvatarRound(8f)
            self.vGroupAvatar.setGroupPadding(2)
            self.vGroupAvatar.setGroupAvatarSize(48)
            self.vGroupAvatar.setNameTextSize(8f)
            // Member entries are copied into GroupAvatarEntity objects in their original order. A
            // null avatarUsers gives an empty list, which is still passed to showGroupAvatar along
            // with groupAvatar.
            val groupAvatarUsers = arrayListOf<GroupAvatarEntity>()
            item.avatarUsers?.forEach {
                val groupAvatarUser = GroupAvatarEntity(
                    it.userId,
                    it.avatar,
                    it.nickName
                )
                groupAvatarUsers.add(groupAvatarUser)
            }
            self.vGroupAvatar.showGroupAvatar(groupAvatarUsers, item.groupAvatar)

            self.tvGroupName.text = item.groupName

            io.cybezo.core.utils.MetersUnitUtils.showDistance(
                self.tvGroupDistance,
                item.distance
            )

            // A missing member count is shown as 0 in the localized circle_member text.
            self.tvGroupMembers.text = "\u2022  " + i18nArgs(
                "circle_member",
                item.groupMembers ?: 0
            )
            self.tvGroupDescription.text = item.groupDes
        }
    }

}
