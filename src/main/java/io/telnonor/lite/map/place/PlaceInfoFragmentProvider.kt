/*
 * Always returns the fragment it was built with, acting as a fixed fragment supplier.
 */
package io.telnonor.lite.map.place

import androidx.fragment.app.Fragment

class PlaceInfoFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
