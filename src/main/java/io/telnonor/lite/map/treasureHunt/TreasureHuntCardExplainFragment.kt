/*
 * Modal fragment that passes its explain layout and a fixed modal style value to its base class
 * through two overrides.
 */
package io.telnonor.lite.map.treasureHunt

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentThcExplainLayouutBinding

class TreasureHuntCardExplainFragment : BaseBindModalFragment<MapFragmentThcExplainLayouutBinding>() {
    override fun getLayout(): Int = R.layout.map_fragment_thc_explain_layouut

    override val mBaseModalStyle: Int
        get() = 4
}
