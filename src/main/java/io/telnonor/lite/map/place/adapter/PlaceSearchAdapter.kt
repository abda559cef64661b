/*
 * Binds place search results and marks every case-insensitive occurrence of the search key in the
 * place name and address. setSearchKey only stores the key and does not refresh the list, so rows
 * show the new key only when they are bound again. Each row also shows the icon, the distance and
 * a bookmark icon that reports taps as a child click, and a row whose placeType is 2 hides that
 * icon.
 */
package io.telnonor.lite.map.place.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getColor

class PlaceSearchAdapter :
    BaseQuickAdapter<PlaceInfo, BaseViewHolder>(R.layout.map_item_place_operate) {

    /**
     * An empty key turns highlighting off, and setSearchKey stores a null key as empty.
     */
    private var searchText = ""
    private val colorHighlight by lazy { Color.parseColor("#4ee9ca") }

    init {
        addChildClickViewIds(R.id.img_place_operate)
    }

    fun setSearchKey(searchText: String?) {
        this.searchText = searchText.orEmpty()
    }

    override fun convert(holder: BaseViewHolder, item: PlaceInfo) {
        holder.getView<ImageView>(R.id.img_icon).apply {
            whiteTint(item.discoloration)
            load(item.icon)
        }

        // A missing distance is shown as 0 meters.
        val distance = item.distance ?: 0.0
        val address = item.addressData?.formattedAddress.orEmpty()

        MetersUnitUtils.showDistance(holder.getView<UTTextView>(R.id.tv_distance), distance)

        holder.getView<UTTextView>(R.id.tv_address).apply {
            // An empty address hides the address line with GONE, so it takes no space, and
            // visibility is written only when it changes.
            if (address.isEmpty()) {
                if (visibility == View.VISIBLE) visibility = View.GONE
            } else {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
                setAddressHighlight(this, address)
            }
        }

        setPlaceNameHighlight(holder.getView(R.id.tv_place_name), item.placeName)

        holder.setImageResource(
            R.id.img_place_operate,
            if (item.bookmark) R.drawable.map_ic_place_collect_selected else R.drawable.map_ic_place_collect_normal
        )

        holder.setGone(R.id.img_place_operate, item.placeType == 2)
    }

    private fun setPlaceNameHighlight(textView: UTTextView, text: String?) {
        // A null or empty name, or an empty key, is set as plain text without changing the view's
        // existing color. The address path, by contrast, resets its color to light_60.
        if (text.isNullOrEmpty() || searchText.isEmpty()) {
            textView.text = text
            return
        }
        SpanUtils.with(textView).apply {
            setHighlight(text, this, textView.getColor(R.color.light_100), colorHighlight)
        }
    }

    private fun setAddressHighlight(textView: UTTextView, text: String) {
        if (searchText.isEmpty()) {
            textView.text = text
            textView.setTextColor(textView.getColor(R.color.light_60))
            return
        }
        SpanUtils.with(textView).apply {
            setHighlight(text, this, textView.getColor(R.color.light_60), colorHighlight)
        }
    }

    private fun setHighlight(text: String, spanUtils: SpanUtils, colorNormal: Int, colorHighlight: Int) {
        // The split ignores case, and matches are re-added from the original text. For example,
        // "Cafe cafe" with key "CAFE" shows "Cafe cafe".
        val strArray = text.split(searchText, ignoreCase = true)
        // pos is the index in the original text where the next piece starts. For example, "Big
        // cafe" with key "cafe" splits into "Big " and "". Appending "Big " moves pos to 4, then
        // substring(4, 8) adds "cafe" and moves pos to 8.
        var pos = 0
        strArray.forEachIndexed { index, str ->
            spanUtils.append(str).setForegroundColor(colorNormal)
            pos += str.length
            // N matches give N+1 pieces, so a match goes between pieces and never after the last.
            if (index != strArray.size - 1) {
                spanUtils.append(text.substring(pos, pos + searchText.length)).setForegroundColor(colorHighlight)
                pos += searchText.length
            }
        }
        // create builds the spans and sets them on the text view given to SpanUtils.with.
        spanUtils.create()
    }
}
