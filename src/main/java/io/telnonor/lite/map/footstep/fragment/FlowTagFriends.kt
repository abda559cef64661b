package io.telnonor.lite.map.footstep.fragment

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.utils.ex.url
import io.cybezo.utwidget.utils.toPX
import io.cybezo.view.FlowViewGroup

/**
 * Adds one friend who was at the footstep to the footstep's flow of companions: their round
 * avatar, with a small gap to the next one.
 */
fun FlowViewGroup.addViewByTagFriends(friend: FriendLocationInfoResult) {
    val size = 24f.toPX
    val avatar = AppCompatImageView(context)
    avatar.tag = friend.userId
    avatar.url(friend.avatar, isCircle = true)
    val params = ViewGroup.MarginLayoutParams(size, size)
    params.marginEnd = 4f.toPX
    params.bottomMargin = 4f.toPX
    addView(avatar, params)
}
