/*
 * Function-typed callback that PositionShareClickListener registers for the chosen-place result
 * Bundle.
 */
package io.cybezo.ui.im

import android.os.Bundle

class PlaceResultListener(
    private val fragment: BaseChatFragment
) : (Bundle) -> Unit {

    override fun invoke(result: Bundle) {
    }
}
