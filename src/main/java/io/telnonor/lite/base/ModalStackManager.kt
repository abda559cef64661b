/*
 * Finds modal fragments stacked beneath the current one by counting back from the end of a
 * FragmentManager's BaseFragment entries. Each result is returned only if it passes one shared
 * compatibility check against the current modal, and a null manager gives null or false.
 */
package io.telnonor.lite.base

import androidx.fragment.app.FragmentManager
import io.cybezo.core.base.BaseFragment

/**
 * Manages modal fragment stack and compatibility
 */
class ModalStackManager {

    fun getLastModalFragment(
        fragmentManager: FragmentManager?,
        currentFragment: BaseModalFragment
    ): BaseModalFragment? {
        if (fragmentManager == null) return null

        val modalFragments = fragmentManager.fragments
            .filterIsInstance<BaseFragment>()

        if (modalFragments.size <= 1) return null

        // Takes the second-to-last BaseFragment; with four entries this is index 2, and it must
        // also be a BaseModalFragment.
        val lastFragment = modalFragments.getOrNull(modalFragments.size - 2)
        return if (lastFragment is BaseModalFragment && isFragmentCompatible(lastFragment, currentFragment)) {
            lastFragment
        } else {
            null
        }
    }

    fun getBottomModalFragment(
        fragmentManager: FragmentManager?,
        currentFragment: BaseModalFragment,
        lastFragment: BaseModalFragment?
    ): BaseModalFragment? {
        // A bottom modal is only reported when a last modal was already found.
        if (fragmentManager == null || lastFragment == null) return null

        val modalFragments = fragmentManager.fragments
            .filterIsInstance<BaseFragment>()

        if (modalFragments.size <= 2) return null

        // Takes the third-to-last entry; with four entries this is index 1.
        val bottomFragment = modalFragments.getOrNull(modalFragments.size - 3)
        return if (bottomFragment is BaseModalFragment && isFragmentCompatible(bottomFragment, currentFragment)) {
            bottomFragment
        } else {
            null
        }
    }

    /**
     * Fails when the candidate's customHeight exceeds the current one's, or for every candidate
     * when the current modal uses the Percentage100 value or shows the rainbow view.
     */
    private fun isFragmentCompatible(fragment: BaseModalFragment, currentFragment: BaseModalFragment): Boolean {
        return fragment.customHeight <= currentFragment.customHeight &&
                currentFragment.mBaseModalStyle != ModalStyle.Percentage100.value &&
                !currentFragment.isShowRainbowView
    }

    fun getTopFragment(fragmentManager: FragmentManager?): BaseFragment? {
        if (fragmentManager == null) return null

        val allFragments = fragmentManager.fragments
            .filterIsInstance<BaseFragment>()

        return allFragments.lastOrNull()
    }

    fun isFragmentInManager(fragmentManager: FragmentManager?, fragment: BaseModalFragment): Boolean {
        if (fragmentManager == null) return false

        return fragmentManager.fragments.contains(fragment)
    }
}
