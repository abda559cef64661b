package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies the fragment itself as the view model store owner.
 */
public class MapMainFragmentFragmentLambda51(
  private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
  /**
   * Always returns the same fragment instance that was passed in.
   */
  override fun invoke(): Fragment = fragment
}
