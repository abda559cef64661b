/*
 * The large friend widget: FriendWidget with the large layout and its own class name.
 */
package io.telnonor.lite.widget

import io.telnonor.lite.modules.appwidget.R

class FriendWidgetLarge : FriendWidget(
    "FriendLarge", R.layout.app_widget_friend_large_init, FriendWidgetLarge::class.java.name
)
