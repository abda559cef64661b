/*
 * Wraps a fixed Fragment as a function that always returns it.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment

internal class ShowTargetMapFragmentProducer(private val fragment: Fragment) : () -> Fragment {
	override fun invoke(): Fragment = fragment
}
