/*
 * Provides helpers for the quick-sign screen. It turns selected contacts into an id list and a
 * joined display label, collects non-null footstep ids, and slides the root view down to close.
 * The close animator is built once and reused, and onCleared cancels it.
 */
package io.telnonor.lite.map.footstep.viewmodel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.cybezo.utwidget.utils.i18n

class UnknownFootstepQuickSignViewModel : BaseViewModel() {
    private var closeAnim: ObjectAnimator? = null

    fun getChooseFriendIds(tagFriendList: ArrayList<ContactEntity>): ArrayList<Long> {
        val friendIds = ArrayList<Long>()
        tagFriendList.forEach {
            friendIds.add(it.uid)
        }
        return friendIds
    }

    fun getChooseFriendNames(tagFriendList: ArrayList<ContactEntity>): String {
        val builder = StringBuilder()
        tagFriendList.forEach {
            // Each name is followed by a three-character separator (space, symbol, space), which
            // is why the trailing one is removed by deleting the last three characters.
            builder.append(it.showUserName).append(" \ua537 ")
        }
        if (builder.length > 0) {
            // remove the trailing separator
            builder.delete(builder.length - 3, builder.length)
        }
        // An empty list yields the localized fallback label instead of an empty string.
        return builder.toString().ifEmpty { i18n("footprint_mark_button") }
    }

    fun getBatchIds(needSignList: ArrayList<FootstepInfo>?): List<Long>? {
        // A null list returns null, while an empty list returns an empty list; entries with a null
        // id are skipped.
        if (needSignList == null) {
            return null
        }
        val batchIds = ArrayList<Long>()
        needSignList.forEach {
            if (it.id != null) {
                batchIds.add(it.id!!)
            }
        }
        return batchIds
    }

    fun closeAnim(rootView: View, callback: () -> Unit) {
        // The animator is created only on the first call, so later calls replay it with the first
        // call's view, height and callback.
        if (closeAnim == null) {
            // Only an end value is given, so the view moves from its current translationY down by
            // its own height.
            closeAnim = ObjectAnimator.ofFloat(rootView, "translationY", rootView.height.toFloat()).apply {

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        callback()
                    }
                })
                duration = 200
                interpolator = LinearInterpolator()
            }
        }
        closeAnim?.start()
    }

    override fun onCleared() {
        super.onCleared()
        // If the animation is running, cancel still fires onAnimationEnd, so the close callback
        // runs.
        closeAnim?.cancel()
    }
}
