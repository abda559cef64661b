/*
 * The mid-size friend widget: FriendWidget with the mid layout and its own class name.
 */
package io.telnonor.lite.widget

import io.telnonor.lite.modules.appwidget.R

class FriendWidgetMid : FriendWidget(
    "FriendMid", R.layout.app_widget_friend_mid_init, FriendWidgetMid::class.java.name
)
