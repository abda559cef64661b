/*
 * Declares the small variant of the now widget.
 */
package io.telnonor.lite.widget

import io.telnonor.lite.modules.appwidget.R

class NowWidgetSmall :
    NowWidget("NowSmall", R.layout.app_widget_now_small_init, NowWidgetSmall::class.java.name)
