/*
 * The small friend widget: FriendWidget with the small layout and its own class name.
 */
package io.telnonor.lite.widget

import io.telnonor.lite.modules.appwidget.R

class FriendWidgetSmall : FriendWidget(
    "FriendSmall", R.layout.app_widget_friend_small_init, FriendWidgetSmall::class.java.name
)
