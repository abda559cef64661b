/*
 * Renders one place-type chip as styled text with padding and a background. The text colour is
 * lighter when the chip is not selected.
 */
package io.telnonor.lite.map.place.view

import android.annotation.SuppressLint
import android.content.Context
import io.telnonor.lite.map.data.place.PlaceTypeInfo
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getColor
import io.cybezo.utwidget.utils.toPX

@SuppressLint("ViewConstructor")
class PlaceTypeView(context: Context) : UTTextView(context, null) {

    init {
        setStyle(UTTextView.UTStyle.H7_Medium)
        setTextColor(this.getColor(R.color.light_100))
        setBackgroundResource(R.drawable.bg_place_type)
        val horPadding = 12f.toPX
        val verPadding = 4f.toPX
        setPadding(horPadding, verPadding, horPadding, verPadding)
    }

    /**
     * Sets the selection before the text, so the colour matches the stored flag. The label comes
     * from PlaceUtil.getNameByLanguage.
     */
    fun setPlaceType(placeType: PlaceTypeInfo) {
        setSelected(placeType.selected)
        text = PlaceUtil.getNameByLanguage(placeType.name)
    }

    /**
     * Overridden so that every selection change, from a click or from setPlaceType, also swaps the
     * text colour between light_100 and light_80.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            setTextColor(this.getColor(R.color.light_100))
        } else {
            setTextColor(this.getColor(R.color.light_80))
        }
    }
}
