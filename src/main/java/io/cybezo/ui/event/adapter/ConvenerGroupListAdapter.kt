/*
 * Binds each RetConvenerGroupList item into an item_convener_group row: the publisher's avatar and
 * short name, the convener's distance, title and detail, and the group's avatar, name and member
 * count. LoadMoreModule adds paged loading to the list. The init block registers three child views
 * so their taps reach the adapter's child click listener. Each call to convert restyles the reused
 * row before filling it with the item's data.
 */
package io.cybezo.ui.event.adapter

import android.graphics.Color
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.telnonor.lite.im.conn.data.resp.RetConvenerGroupList
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemConvenerGroupBinding
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.ui.im.view.IMConversationView
import io.cybezo.utwidget.utils.getToPX
import io.cybezo.utwidget.utils.i18nArgs

class ConvenerGroupListAdapter: BaseQuickAdapter<RetConvenerGroupList,BaseDataBindingHolder<ItemConvenerGroupBinding>>(R.layout.item_convener_group),LoadMoreModule {

    init {
        // Only these three ids are passed to the child click listener, so taps on other views in
        // the row are not.
        addChildClickViewIds(R.id.btnGroupCallJoin,R.id.ivAvatar,R.id.tvUserName)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemConvenerGroupBinding>,
        item: RetConvenerGroupList
    ) {
        holder.dataBinding?.apply {
            btnGroupCallJoin.setRoundRect(8F.getToPX())

            ivAvatar.setData(item.pubUser.avatar,item.pubUser.nickName,10F,item.pubUser.start)
            tvUserName.text = item.pubUser.shortUserName

            var distance = IMConversationView.getUserDistance(LatAndLng(item.convener.lat, item.convener.lon))
            // The fallback covers a non-positive distance and the case where both coordinates are
            // 0.0. For example, lat 0.0 with lon 0.0 always shows the formatted 100.0, whatever
            // distance was computed.
            if(distance > 0.0 && (item.convener.lat !=0.0 || item.convener.lon !=0.0)){
                tvGroupCallDistance.text = MapUtil.formatDistanceNotLimited(distance)
            }else{
                tvGroupCallDistance.text = MapUtil.formatDistanceNotLimited(100.0)
            }

            tvGroupCallTitle.text = item.convener.title
            tvGroupCallContent.text = item.convener.detail
            vGroupAvatar.setGroupAvatarStrokeWidth(1F)
            vGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
            vGroupAvatar.setRoundRect(8F.getToPX())
            vGroupAvatar.setMembersAvatarRound(8F)
            vGroupAvatar.setGroupPadding(2)
            vGroupAvatar.setGroupAvatarSize(40)
            vGroupAvatar.setNameTextSize(8F)
            vGroupAvatar.showGroupAvatar(item.group.groupAvatar, item.group.customAvatar)

            tvGroupName.setTextViewColor(Color.parseColor("#FFD600"), Color.parseColor("#F1201F"),Color.parseColor("#F302D0"))
            tvGroupName.text = item.group.groupName

            tvGroupCallMember.text = i18nArgs("circle_member",item.group.userCount)

            // The detail text is still set above; this line only hides the view when the detail is
            // null or empty.
            tvGroupCallContent.isVisible = !item.convener.detail.isNullOrEmpty()
        }

    }


}
