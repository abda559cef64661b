/*
 * Embeds the fence list screen in this fragment. It fetches that screen from the router, with
 * arguments marking it as opened from the place manager, and adds it to layout_container through
 * the child fragment manager.
 */
package io.telnonor.lite.map.place

import androidx.fragment.app.Fragment
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceFenceBinding
import io.telnonor.lite.nav.RouterMap

class PlaceFenceFragment : BaseBindFragment<MapFragmentPlaceFenceBinding>() {

    override fun getLayout(): Int = R.layout.map_fragment_place_fence

    override fun initView() {
        super.initView()
        val fenceListFragment = RouterMap.getFragment("map/fenceList") {
            putBoolean("param_from_place_manager", true)
            putString("autoFrom", "myworld")
        } ?: return
        childFragmentManager
            .beginTransaction()
            .also {
                it.add(R.id.layout_container, fenceListFragment as Fragment)
            }.commitAllowingStateLoss()
    }
}
