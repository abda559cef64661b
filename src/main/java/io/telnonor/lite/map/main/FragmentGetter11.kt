/*
 * Wraps a fragment as a no-argument function returning that same instance.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment

class FragmentGetter11(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
