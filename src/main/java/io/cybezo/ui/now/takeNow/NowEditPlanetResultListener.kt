/*
 * Applies the first planet the picker returns to the view model; an empty result list throws
 * IndexOutOfBoundsException.
 */
package io.cybezo.ui.now.takeNow

import io.telnonor.lite.map.data.MapStyleInfo
import io.cybezo.ui.planet.select.SelectPlanetListener

class NowEditPlanetResultListener(val editFragment: NowEditFragment) : SelectPlanetListener {
    override fun result(results: ArrayList<MapStyleInfo>) {
        val planet = results[0]
        editFragment.viewModel.changSelectPlanetLabelData(planet,editFragment)
    }
}
