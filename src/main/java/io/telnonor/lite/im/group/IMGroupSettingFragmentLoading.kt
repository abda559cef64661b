/*
 * Shows the fragment's loading indicator only when isLoad is true.
 */
package io.telnonor.lite.im.group

import io.telnonor.lite.view.ViewLoading

internal fun IMGroupSettingFragment.showLoadingIfNeeded(isLoad: Boolean) {
    if (isLoad) {
        ViewLoading.show(requireContext())
    }
}
