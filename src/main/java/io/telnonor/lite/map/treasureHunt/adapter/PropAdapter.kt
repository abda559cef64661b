/*
 * Binds each virtual prop as a banner page, looking up its background and capsule images by prop
 * id through GiftPropViewModel.
 */
package io.telnonor.lite.map.treasureHunt.adapter

import io.telnonor.lite.component.banner.ViewBannerAdapter
import io.telnonor.lite.component.holder.BaseViewHolder
import io.telnonor.lite.map.data.treasureHunt.VirtualPropData
import io.telnonor.lite.map.treasureHunt.virtual.prop.GiftPropViewModel
import io.telnonor.lite.modules.map.R

class PropAdapter : ViewBannerAdapter<VirtualPropData>(R.layout.item_th_prop) {

    override fun convert(holder: BaseViewHolder, item: VirtualPropData) {
        holder.setImageResource(R.id.iv_lighting, GiftPropViewModel.getPropBg(item.id))
            .setGone(R.id.iv_lighting_grey, item.tempData)
            .setGone(R.id.iv_capsule, item.tempData)
            .setImageResource(R.id.iv_capsule, GiftPropViewModel.getPropImg(item.id))
    }

}
