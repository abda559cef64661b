/*
 * Fetches the wake-up sticker list and stores it in WakeUpContentProvider.
 */
package io.cybezo

import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.provider.WakeUpContentProvider

suspend fun loadWakeUpSticker() {
    when (val it = TelnonorRepo.imApi.wakeUpStickerList()) {
        is ApiResult.Success -> {
            // A null or empty list, or any failed result, leaves the previously stored list in
            // place.
            it.data.list?.let { list ->
                if (list.isNotEmpty()) {
                    WakeUpContentProvider.wakeUpStickerList = list.toMutableList()
                }
            }
        }

        else -> {

        }
    }
}
