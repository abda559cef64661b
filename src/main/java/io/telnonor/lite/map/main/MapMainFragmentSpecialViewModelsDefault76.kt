/*
 * Wraps one fixed fragment as a no-argument function that returns that same instance on every
 * call.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment

class MapMainFragmentSpecialViewModelsDefault76(
  private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
