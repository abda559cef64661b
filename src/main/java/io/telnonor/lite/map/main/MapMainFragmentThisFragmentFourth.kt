/*
 * Always yields the fragment given at construction, with no extra work.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment

class MapMainFragmentThisFragmentFourth(
    private val fragment: Fragment
) : Function0<Fragment> {
    public override fun invoke(): Fragment = fragment
}
