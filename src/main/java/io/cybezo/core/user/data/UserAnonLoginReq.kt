/*
 * Mutable login request: face image id, face data, nickname and avatar image id.
 */
package io.cybezo.core.user.data

class UserAnonLoginReq {
    var faceImgId: String = ""
    var faceData: FaceData? = null
    var nickname: String = ""
    var avatarImgId: String = ""
}
