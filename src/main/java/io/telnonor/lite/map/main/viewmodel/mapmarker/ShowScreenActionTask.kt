/*
 * Shows markers for the action's camera position, then passes the elapsed time to the action
 * manager to run the next action.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import io.telnonor.lite.map.ICameraPosition
import kotlinx.coroutines.delay

internal suspend fun showScreenActionTask(
    mapMarkerManager: MapMarkerManager,
    action: MapActionManager.MapAction,
    lastActionTime: Long
) {
    // For a non-idle action with lastActionTime of 1 to 499, waits up to 500 first; for example,
    // 200 waits 300 ms.
    if (!action.isIdle && (lastActionTime > 0) && (lastActionTime < 500)) delay(500 - lastActionTime)
    val startTime = System.currentTimeMillis()
    val nowPosition: ICameraPosition =
        mapMarkerManager.getCurrCameraPosition(action.cameraPosition)
    mapMarkerManager.showScreenData(nowPosition)

    val finishTime = System.currentTimeMillis() - startTime

    mapMarkerManager.mapActionManager.runNextAction(
        action.type,
        finishTime
    )
}
