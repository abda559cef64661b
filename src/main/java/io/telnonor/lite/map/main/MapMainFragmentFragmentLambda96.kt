/*
 * Returns the stored fragment unchanged each time it is called.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment

internal class MapMainFragmentFragmentLambda96(
	private val thisViewModels: Fragment,
) : () -> Fragment {
	override fun invoke(): Fragment {
		return thisViewModels
	}
}
