/*
 * Binds search results for school map styles into rows with a name, a search name and a checked or
 * unchecked icon. Each bind then highlights the item's highlight words inside the search-name
 * view's text through TextViewUtils, keyed by one colour resource.
 */
package io.cybezo.ui.planet.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.utwidget.UTTextView

class SchoolPlanetSearchAdapter :
    BaseQuickAdapter<MapStyleInfo, BaseViewHolder>(R.layout.item_school_planet_search) {

    private var searchKey = ""
    private val colorArray = intArrayOf(
        Color.parseColor("#BDFE00"),
        Color.parseColor("#BDFE00")
    )

    fun setSearchKey(key: String) {
        searchKey = key
    }

    override fun convert(holder: BaseViewHolder, item: MapStyleInfo) {
        // The setters chain on the holder. A null searchName is shown as an empty string, so the
        // text read back below is never null.
        holder
            .setText(R.id.tv_name, item.name)
            .setText(R.id.tv_search_name, item.searchName ?: "")
            .setImageResource(
                R.id.iv_select,
                if (item.selected) io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_on
                else io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_off
            )

        // The text is read back from the view after setText, so it is exactly the search name
        // shown, or empty.
        val tvSearchName = holder.getView<UTTextView>(R.id.tv_search_name)
        // The map is keyed by colour resource id and rebuilt on each bind, so highlight words from
        // a recycled row never carry over.
        val sparseTypeMap: MutableMap<Int, List<TextViewUtils.SpannableText>> = mutableMapOf()
        val list = ArrayList<TextViewUtils.SpannableText>()
        item.highlightWords?.forEach{s ->
            list.add(TextViewUtils.SpannableText(s))
        }

        // If the list of highlight words is null or empty, the map stays empty and is still passed
        // to TextViewUtils.setHighLightKeyWord.
        if (item.highlightWords?.isNotEmpty() == true) {
            sparseTypeMap[R.color.key_green] = list
        }
        TextViewUtils.setHighLightKeyWord(
            context,
            tvSearchName,
            tvSearchName.text.toString(),
            isUnderLine = false,
            action = null,
            keyMap = sparseTypeMap
        )
    }

}
