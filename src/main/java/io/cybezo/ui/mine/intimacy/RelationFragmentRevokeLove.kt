/*
 * Revokes the intimacy request using the partner's userId and friend status, then closes the
 * loading view and popup on the main thread whether or not it succeeded.
 */
package io.cybezo.ui.mine.intimacy

import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.view.ViewLoading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 取消亲密请求

private suspend fun RelationFragment.revokeLove(myLover: IntimacyData, tipsPopup: TipsPopup) {
    var isSuccess = revocationLoveLoveByNet(myLover.couple.her.userId, myLover.couple.her.checkFriendStatus)
    if (isSuccess) {
        withContext(Dispatchers.Main) {
            ViewLoading.dismiss(requireContext())
            tipsPopup.dismiss()
        }

        // Only on success, her request status becomes -1 and initLover redraws with the updated
        // data.
        myLover.couple.her.requestStatus = -1

        initLover(myLover)
    } else {
        withContext(Dispatchers.Main) {
            ViewLoading.dismiss(requireContext())
            tipsPopup.dismiss()
        }
    }
}
