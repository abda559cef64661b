/*
 * Throttles map marker recalculation per marker type, so that each type has at most one running
 * action and one waiting action. recalculate either starts an action at once or keeps the newest
 * camera state in the pending slot. runNextAction clears the running slot and promotes the pending
 * action. Each action reports back through clusterAction or showScreenAction. A running action
 * older than 1000 ms is dropped on the next recalculate, so the type does not stay blocked.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.util.SparseArray
import io.telnonor.lite.map.ICameraPosition
import io.cybezo.core.log.CTLog

class MapActionManager {

    /**
     * Keyed by marker type, and each entry holds that type's running and pending slots.
     */
    private val actionMap by lazy { SparseArray<Actions>() }

    private val log = CTLog("MapActionManager")

    var clusterAction: ((MapAction, Long) -> Unit)? = null
    var showScreenAction: ((MapAction, Long) -> Unit)? = null

    /**
     * Reads clusterAction when invoked rather than when created, so the callback can be assigned
     * or replaced later; if it is null, running an action only stamps its start time.
     */
    private val clusterRunnable: (MapAction, Long) -> Unit = { mapAction, lastActionTime ->
        clusterAction?.invoke(mapAction, lastActionTime)
    }

    private val showScreenRunnable: (MapAction, Long) -> Unit = { mapAction, lastActionTime ->
        showScreenAction?.invoke(mapAction, lastActionTime)
    }

    fun recalculate(type: Int, cameraPosition: ICameraPosition, isIdle: Boolean = true) {
        // per type: one running action and one pending action;
        // further calls only update the pending one, which runs after the running one
        val actions = actionMap[type] ?: Actions().also { actionMap.put(type, it) }

        if (actions.runningAction == null) {
            actions.runningAction = getActionByType(type, cameraPosition, isIdle)
            // Get running Action and Execute
            actions.runningAction?.run(-1)
            return
        } else if (actions.pendingAction == null) {
            // The pending action starts from the first call made while busy, and later calls
            // overwrite its fields through change, so only the latest camera state survives.
            actions.pendingAction = getActionByType(type, cameraPosition, isIdle)
        } else {
            actions.pendingAction?.change(cameraPosition, isIdle)
        }

        // Example: an action run at 5000 ms and a call at 6200 ms gives 1200 > 1000, so the
        // pending action just stored or updated replaces it and runs at once with -1.
        actions.runningAction?.takeIf { s -> s.isExecuteTimeout() }?.also {
            // reset for timeout
            runNextAction(type, -1)
        }
    }

    fun runNextAction(type: Int, lastActionTime: Long = -1) {
        // The running slot is cleared even when nothing is pending, so the next recalculate for
        // this type runs immediately.
        actionMap[type]?.also { it.runningAction = null }?.also toRun@{
            val pendingAction = it.pendingAction ?: return@toRun
            it.runningAction = pendingAction
            it.runningAction?.run(lastActionTime)
            it.pendingAction = null
        }
    }

    private fun getActionByType(type: Int, cameraPosition: ICameraPosition, isIdle: Boolean): MapAction {
        return when (type) {
            // Type 6000 goes to showScreenAction, and every other type goes to clusterAction.
            6000 -> {
                MapAction(type, cameraPosition, isIdle, showScreenRunnable)
            }
            else -> {
                MapAction(type, cameraPosition, isIdle, clusterRunnable)
            }
        }
    }

    class Actions(
        var runningAction: MapAction? = null,
        var pendingAction: MapAction? = null
    )

    class MapAction(
        var type: Int,
        var cameraPosition: ICameraPosition,
        var isIdle: Boolean,
        private val runnable: (MapAction, Long) -> Unit
    ) {

        private var executeTime = 0L

        fun isExecuteTimeout(): Boolean = System.currentTimeMillis() - executeTime > 1000

        fun change(cameraPosition: ICameraPosition, isIdle: Boolean) {
            this.cameraPosition = cameraPosition
            this.isIdle = isIdle
        }

        fun run(lastActionTime: Long) {
            executeTime = System.currentTimeMillis()
            runnable.invoke(this, lastActionTime)
        }
    }
}
