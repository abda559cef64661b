/*
 * Opens the more-options popup for one post after a throttled tap. The popup is built with the
 * fragment's context, the post data and the fragment's view lifecycle owner, then given action
 * objects for its options before being shown.
 */
package io.cybezo.ui.now.v110

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.now.win.NowMorePop

class MoreImageClick(
    private val clickedView: View,
    private val time: Long,
    private val fragment: NowPreviewFragmentV110,
    private val dataInlined: NowLocationResult,
    private val itemBinding: ItemNowPerviewLayoutBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.lastClickTime > time
            || clickedView is Checkable
        ) {
            clickedView.lastClickTime = currentTimeMillis
            // The popup is anchored on the clicked view.
            NowMorePop(
                context = fragment.requireContext(),
                now = dataInlined,
                userId = dataInlined.userId,
                lifecycleOwner = fragment.viewLifecycleOwner
            ).apply {
                // The everyone, friends and me option callbacks each receive the same fragment,
                // post data and item binding that this listener was created with.
                everyoneTvClick = EveryonePermissionUpdate(
                    fragment,
                    dataInlined,
                    itemBinding
                )
                friendsTvClick = FriendsPermissionUpdate(
                    fragment,
                    dataInlined,
                    itemBinding
                )
                meTvClick = MePermissionUpdate(
                    fragment,
                    dataInlined,
                    itemBinding
                )
                // Inside apply, this is the NowMorePop instance, so the download action receives
                // the popup it was opened from alongside the post and its binding.
                onDownloadClick = NowDownloadAction(
                    fragment,
                    dataInlined,
                    this,
                    itemBinding
                )
            }.show(view = clickedView)
        }
    }
}
