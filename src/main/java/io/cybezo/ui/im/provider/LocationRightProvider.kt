/*
 * Reuses LocationLeftProvider's binding with the right-side layout, which also serves as the view
 * type.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.sinkmodule.R

open class LocationRightProvider(private val itemActions: IChatItemActions) :
    LocationLeftProvider(itemActions) {
    override val layoutId: Int = R.layout.item_chat_location_right

    override val itemViewType: Int = R.layout.item_chat_location_right

}
