/*
 * Binds each group contact row with its avatar, name, member count and, when it can be worked out,
 * the distance to the group. The distance comes from the group's latitude and longitude through
 * IMConversationView.getUserDistance. When a distance is shown, the count text gains a bullet
 * prefix; otherwise the distance view is hidden.
 */
package io.telnonor.lite.im.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson

import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.modules.im.R
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.ui.im.view.GroupAvatarView
import io.cybezo.ui.im.view.IMConversationView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs

class IMGroupContractAdapter : BaseQuickAdapter<GroupEntity, BaseViewHolder>(R.layout.item_chat_contract_group_layout) {

    override fun convert(holder: BaseViewHolder, item: GroupEntity) {
        val imgUrl = holder.itemView.findViewById<GroupAvatarView>(R.id.img)
        val title = holder.itemView.findViewById<UTTextView>(R.id.name)
        val tvGroupMembers = holder.itemView.findViewById<UTTextView>(R.id.tvGroupMembers)
        val tvGroupDistance = holder.itemView.findViewById<UTTextView>(R.id.tvGroupDistance)


        imgUrl.showGroupAvatar(item.groupAvatar, item.customAvatar)
        title.text = item.groupName
        // Any exception in parsing or the distance lookup is printed, and the row shows the
        // member count without a distance.
        try {
            // The stored JSON is parsed into GroupRet.AddressData, and the place name is preferred
            // over the formatted address.
            val addressData = Gson().fromJson(item.addressDataJson, GroupRet.AddressData::class.java)
            val address = addressData?.placeName ?: addressData?.formattedAddress

            // A lookup happens only when both coordinates are non-null and non-zero and an address
            // text exists. For example, latitude 0.0 or an empty address yields 0.0 without any
            // lookup.
            val distance = if ((item.latitude ?: 0.0) != 0.0 && (item.longitude ?: 0.0) != 0.0 && !address.isNullOrEmpty()) {
                IMConversationView.getUserDistance(LatAndLng(item.latitude ?: 0.0, item.longitude ?: 0.0))
            } else {
                0.0
            }
            // A distance of exactly 0.0, whether skipped or returned by the lookup, hides the
            // distance view.
            if (distance == 0.0) {
                tvGroupDistance.visibility = View.GONE
                tvGroupMembers.text = i18nArgs("circle_member", item.userCount)
            } else {
                tvGroupDistance.visibility = View.VISIBLE
                MetersUnitUtils.showDistance(tvGroupDistance, distance)
                // The bullet prefix appears only in this branch, where the distance view is
                // visible.
                tvGroupMembers.text = "•  ${i18nArgs("circle_member", item.userCount)}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tvGroupDistance.visibility = View.GONE
            tvGroupMembers.text = i18nArgs("circle_member", item.userCount)
        }
    }
}
