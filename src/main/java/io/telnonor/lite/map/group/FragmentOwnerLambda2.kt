/*
 * Returns the fragment captured at construction, the same instance on every call.
 */
package io.telnonor.lite.map.group

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentOwnerLambda2(
    private val thisViewModels: Fragment,
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
