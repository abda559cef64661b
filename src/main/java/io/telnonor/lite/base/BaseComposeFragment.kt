package io.telnonor.lite.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * Full page whose content is a Compose tree: the root view is a ComposeView showing ComposeContent.
 */
abstract class BaseComposeFragment : BaseSceneFragment() {

    override fun initRootView(inflater: LayoutInflater, container: ViewGroup?) {
        mFlRootView = ComposeView(requireContext()).apply {
            // Like BaseComposeModalFragment: the composition lives as long as the view tree's
            // lifecycle, not only while attached to a window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComposeContent()
            }
        }
        mRootView = mFlRootView
    }

    @Composable
    abstract fun ComposeContent()
}
