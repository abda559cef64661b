/*
 * Permission request callback that logs an allow or reject choice, broadcasts a full grant on the
 * event bus and resumes a suspended coroutine with the result.
 */
package io.telnonor.lite.map.main

import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.callback.RequestCallback

import io.telnonor.lite.analyze.Analyze

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

private class NotifyPermissionCallback(
    private val continuation: CancellableContinuation<Boolean>
) : RequestCallback {
    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>
    ) {
        if (allGranted){
            Analyze.event(
                "permission_notice_pop_up_action",
                mapOf(
                    "action"    to  "allow",
                )
            )
            // Posted only when every requested permission was granted; a partial grant is logged
            // as reject.
            LiveEventBus.get<Boolean>("notification_permission_granted").post(true)
        }else{
            Analyze.event(
                "permission_notice_pop_up_action",
                mapOf(
                    "action"    to  "reject",
                )
            )
        }
        // Resumes after logging; a second resume would throw, so each instance serves a single
        // request.
        continuation.resume(allGranted)
    }
}
