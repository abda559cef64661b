/*
 * Reports that another user's content was viewed and throttles repeats per uid and type through an
 * in-memory map of last send times. Calls with a null uid or the current user's uid are ignored.
 * Each network call runs in a new main-thread coroutine.
 */
package io.telnonor.lite.user

import io.telnonor.lite.net.DomainRepo
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object VisitorUploadManager {

    const val TYPE_PERSONAL_HOME = 0
    const val TYPE_PERSONAL_WORLD = 1
    const val TYPE_USER_MARKER = 2
    const val TYPE_FOOTSTEP = 3
    private val visitorMap:  HashMap<String,Long?> by lazy {
        HashMap<String, Long?>()
    }
    fun upload(uid: Long?, type: Int) {
        if(uid == null) return
        if(uid == UserCenter.currUid)return
        val key = gen(uid, type)
        val lastSendTime = visitorMap[key]
        val now = System.currentTimeMillis()
        if (lastSendTime != null) {
            // A repeat is sent only when more than 60000 ms have passed. For example, after a send
            // at t=0, calls at t=30000 and at t=60000 are dropped, and a call at t=60001 is sent.
            if (now - lastSendTime > 60 * 1000) {
                uploadNet(uid, type, key, now)
            }
        }else{
            uploadNet(uid, type, key, now)
        }
    }

    private fun uploadNet(uid: Long, type: Int, key: String, now: Long) {
        MainScope().launch {
            // The time is recorded before the request, so calls made while it is in flight are
            // throttled. On failure it is reset to null, so the next call sends at once.
            visitorMap[key] = (now)
            val map = hashMapOf(
                "userId" to uid,
                "type" to type
            )
            val ret = DomainRepo.api.uploadVisitor(map)
            if (ret !is ApiResult.Success) {
                visitorMap[key] = (null)
            }
        }
    }

    private fun gen(uid: Long, type: Int): String {
        // The key joins uid and type, so each content type is throttled on its own. For example,
        // uid 42 with type 3 gives "42_3".
        return "${uid}_${type}"
    }
}
