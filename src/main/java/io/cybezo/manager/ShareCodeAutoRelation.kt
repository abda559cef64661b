/*
 * Submits the launch share code, source and activity for automatic relation, then clears shareCode
 * without checking the call's result.
 */
package io.cybezo.manager

suspend fun shareCodeAutoRelation(){
    val params = hashMapOf<String, String>(
        "shareCode" to io.cybezo.data.LaunchData.shareCode,
        "shareSource" to io.cybezo.data.LaunchData.source,
        "activity" to io.cybezo.data.LaunchData.activity
    )
    io.cybezo.core.user.UserRepo.api.autoRelation(params)
    io.cybezo.data.LaunchData.shareCode = ""
}
