/*
 * Stores a user's new emotion on their marker data and refreshes the zoom check, the cluster item
 * and the collision UI item.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.map.data.MarkerDataNew
import io.cybezo.core.user.data.UserEmotion

internal suspend fun MapViewModel.updateUserMoodBody(emotion: UserEmotion) {
    // Returns without any change when the emotion has no userId or no marker matches that user.
    val userId = emotion.userId ?: return
    val md = userId.findUserMarkerData() ?: return
    md.userData?.userEmotion = emotion
    checkZoomInAndUpdate(userId, 2)
    val cluster = md.checkMarkerIsInOriginalClusterList()
    if (cluster) {
        updateClusterItem(md)
    }
    updateItemUI(
        userId,
        2
    ) {
        it.changeCollisionUserData(md.markerId) {
            // The collision copy is set separately from md.
            it?.userData?.userEmotion = emotion
        }
    }
}
