package io.telnonor.lite.im.spark

import androidx.fragment.app.DialogFragment

/**
 * Pages the spark notices open that live outside the IM module's own routes.
 */
object IMRouteHelper {

    /**
     * The guide to adding the home-screen widget, shown as a dialog over the caller.
     */
    fun createWidgetsGuideFragment(): DialogFragment = WidgetsGuideDialogFragment()
}
