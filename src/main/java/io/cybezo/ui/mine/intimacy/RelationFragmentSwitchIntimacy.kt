/*
 * Shows a loading view around the switch call, then broadcasts true on
 * key_update_user_relation_love and calls updateDate(true).
 */
package io.cybezo.ui.mine.intimacy

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.view.ViewLoading
import io.cybezo.net.TelnonorRepo

internal suspend fun RelationFragment.requestSwitchIntimacy() {
    ViewLoading.show(context)
    TelnonorRepo.mineApi.switchIntimacy()
    ViewLoading.dismiss(context)
    LiveEventBus.get<Boolean>("key_update_user_relation_love").post(true)

    updateDate(true)
}
