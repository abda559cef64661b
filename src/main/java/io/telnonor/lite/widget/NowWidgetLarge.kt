/*
 * Declares the large variant of the now widget.
 */
package io.telnonor.lite.widget

import io.telnonor.lite.modules.appwidget.R

class NowWidgetLarge :
    NowWidget("NowLarge", R.layout.app_widget_now_large_init, NowWidgetLarge::class.java.name)
