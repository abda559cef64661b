/*
 * Binds PlaceInfo rows for a paged, load-more place picker. Each row shows a tinted icon, the
 * distance, an optional address line and a check mark when the item is selected. A search key set
 * through setSearchKey colors every case-insensitive match in the name and the address green, and
 * leaves the rest of the text in a light color. setBusinessType decides whether the address is
 * clipped to one line. Neither setter notifies the adapter, so rows that are already bound keep
 * their old look until they are bound again.
 */
package io.telnonor.lite.map.place.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getColor

class ChoosePlaceAdapter :
    BaseQuickAdapter<PlaceInfo, BaseViewHolder>(R.layout.map_item_choose_place),
    LoadMoreModule {
    /**
     * A value of 1 clips the address to one line with a trailing ellipsis. Any other value,
     * including the default 0, lets the address wrap without limit.
     */
    private var businessType: Int = 0
    /**
     * An empty key turns highlighting off in both setPlaceNameHighlight and setAddressHighlight.
     */
    private var searchText: String = ""

    fun setSearchKey(searchText: String) {
        this.searchText = searchText
    }

    override fun convert(holder: BaseViewHolder, item: PlaceInfo) {
        setPlaceNameHighlight(holder.getView(R.id.tv_place_name), item.placeName)
        holder.setGone(R.id.img_place_chose, !item.selected)
        val imgIcon = holder.getView<ImageView>(R.id.img_icon)
        imgIcon.whiteTint(item.discoloration)
        imgIcon.load(item.icon)
        // A missing distance is shown as 0.0 rather than hiding the distance view.
        val distance = item.distance ?: 0.0
        val address = item.addressData?.formattedAddress ?: ""
        val tvDistance = holder.getView<UTTextView>(R.id.tv_distance)
        MetersUnitUtils.showDistance(tvDistance, distance)
        val tvAddress = holder.getView<UTTextView>(R.id.tv_address)
        // The line limit is applied again on every bind because recycled holders keep whatever
        // limit the previous row set.
        changeAddressLineLimit(tvAddress)
        if (address.isEmpty()) {
            // Visibility is written only when it actually changes. An empty formatted address, or
            // no address data at all, hides the line.
            if (tvAddress.visibility == View.VISIBLE) {
                tvAddress.visibility = View.GONE
            }
        } else {
            if (tvAddress.visibility != View.VISIBLE) {
                tvAddress.visibility = View.VISIBLE
            }
            setAddressHighlight(tvAddress, address)
        }
    }

    private fun changeAddressLineLimit(tvAddress: UTTextView) {
        if (businessType == 1) {
            tvAddress.maxLines = 1
            tvAddress.ellipsize = TextUtils.TruncateAt.END
        } else {
            // Int.MAX_VALUE removes the line cap, so long addresses wrap fully.
            tvAddress.maxLines = Int.MAX_VALUE
        }
    }

    private fun setPlaceNameHighlight(textView: UTTextView, name: String?) {
        // A null or empty name, or an empty search key, skips the span building and sets plain
        // text.
        if (name.isNullOrEmpty() || searchText.isEmpty()) {
            textView.text = name
            return
        }
        val spanUtils = SpanUtils.with(textView)
        val colorLight = textView.getColor(R.color.light_100)
        val colorGreen = textView.getColor(R.color.green_4ee9ca)
        setHighlight(name, spanUtils, colorLight, colorGreen)
    }

    private fun setAddressHighlight(textView: UTTextView, address: String) {
        if (searchText.isEmpty()) {
            textView.text = address
            // This path sets light_60 directly, which is the same base color that the highlight
            // path gives to unmatched address text.
            textView.setTextColor(textView.getColor(R.color.light_60))
            return
        }
        val spanUtils = SpanUtils.with(textView)
        val colorLight = textView.getColor(R.color.light_60)
        val colorGreen = textView.getColor(R.color.green_4ee9ca)
        setHighlight(address, spanUtils, colorLight, colorGreen)
    }

    private fun setHighlight(
        text: String,
        spanUtils: SpanUtils,
        colorLight: Int,
        colorGreen: Int
    ) {
        // The split ignores case, and each match is re-added from the original text. Example:
        // "Cafe cafe" with key "cafe" splits into ["", " ", ""], so N pieces get N-1 green matches,
        // shown in the text's own casing.
        val split = text.split(searchText, ignoreCase = true)
        val size = split.size
        // pos is the offset into the original text where the next piece begins. For "Big Cafe"
        // with key "cafe", the split gives ["Big ", ""]. After the first piece pos is 4, and
        // substring(4, 8) appends "Cafe" in green.
        var pos = 0
        for (index in split.indices) {
            spanUtils.append(split[index]).setForegroundColor(colorLight)
            pos += split[index].length
            // Every piece except the last is followed by one match, so the last piece gets no
            // green part.
            if (index != size - 1) {
                spanUtils.append(text.substring(pos, pos + searchText.length))
                    .setForegroundColor(colorGreen)
                pos += searchText.length
            }
        }
        // create builds the spans and puts them on the view passed to SpanUtils.with.
        spanUtils.create()
    }

    /**
     * The value is only stored here. It takes effect when changeAddressLineLimit runs on the next
     * bind.
     */
    fun setBusinessType(businessType: Int) {
        this.businessType = businessType
    }
}
