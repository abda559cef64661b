/*
 * Puts the place's path into the navigation arguments under the key "url", read from the view
 * model when invoked and null if placeInfo is null.
 */
package io.telnonor.lite.map.place

import android.os.Bundle

internal class PlaceInfoUrlBundle(
    private val fragment: PlaceInfoFragment
) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("url",fragment.viewmodel.placeInfo?.path)
    }
}
