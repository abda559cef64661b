/*
 * Function object that, when invoked, asks the fragment's view model to set this item's permission
 * to code 2, passing the item binding along.
 */
package io.cybezo.ui.now.v110

import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding

class MePermissionUpdate(
    private val fragment: NowPreviewFragmentV110,
    private val data: NowLocationResult,
    private val itemBinding: ItemNowPerviewLayoutBinding
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.updateNowPermission(2, data, itemBinding)
    }
}
