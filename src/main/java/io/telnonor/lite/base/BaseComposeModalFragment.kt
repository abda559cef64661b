/*
 * Puts Jetpack Compose content into the modal bottom sheet provided by BaseModalFragment.
 * getContentView returns a ComposeView that renders the subclass's ComposeContent.
 * initBottomSheetView adds a state callback that sets isScrolled to true only when the sheet is
 * expanded and to false when it is dragging or collapsed.
 */
package io.telnonor.lite.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout

import io.telnonor.lite.view.ViewPagerBottomSheetBehavior
import io.cybezo.core.log.CTLog

abstract class BaseComposeModalFragment : BaseModalFragment() {

    private val log = CTLog("BaseComposeModalFragment")
    /**
     * Must be assigned before initBottomSheetView adds its callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mBottomSheetBehavior: ViewPagerBottomSheetBehavior<ConstraintLayout>
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View  {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed rather
            // than when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComposeContent()
            }
        }
    }

    @Composable
    abstract fun ComposeContent()

    override fun initBottomSheetView() {
        super.initBottomSheetView()
        isScreen = true

        mBottomSheetBehavior.addBottomSheetCallback(object: ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                log.d("state change to:$newState")
                // The codes follow the inline labels: 1 dragging, 3 expanded, 4 collapsed. Any
                // other state, such as settling, leaves isScrolled unchanged.
                when (newState) {
                    // dragging
                    1 -> {
                        mBottomSheetBehavior.isScrolled = false
                    }
                    // expanded
                    3 -> {
                        mBottomSheetBehavior.isScrolled = true
                    }
                    // collapsed
                    4 -> {
                        mBottomSheetBehavior.isScrolled = false
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onWillHidden() {}
        })

    }

}
