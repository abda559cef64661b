package io.cybezo.ui.now.comment

import android.view.View
import android.widget.Checkable
import io.cybezo.core.base.BaseFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The "more" item at the end of the emoji list: opens the emoji panel for the now being viewed.
 */
class FooterMoreClickListener(
    private val target: View,
    private val time: Long,
    private val baseFragment: BaseFragment,
    private val viewModel: CommentFragmentViewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = curClickTime
            baseFragment.navToFrag(FaceFragment()) {
                putLong(FaceFragment.NOW_ID, viewModel.nowId)
            }
            Analyze.event("now_emoji_list", mapOf("from" to "now_timeline_detail"))
        }
    }
}
