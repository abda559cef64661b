/*
 * Wraps a fragment as a zero-argument producer that returns that same fragment on every call.
 */
package io.telnonor.lite.map.treasureHunt

import androidx.fragment.app.Fragment

class TreasureHuntActivityMainFragmentViewModelsDefault1(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
