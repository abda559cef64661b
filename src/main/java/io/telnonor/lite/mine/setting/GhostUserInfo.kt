package io.telnonor.lite.mine.setting

import com.google.gson.annotations.SerializedName

data class GhostUserInfo(
    @SerializedName("userId") val uid: Long,
    @SerializedName("nickname") val name: String,
    val avatar: String,
    @SerializedName("remark") val remarkName: String
) {
    val userId: Long get() = uid
    val nickname: String get() = name

    /**
     * An empty remark falls back to the nickname.
     */
    fun showName(): String = remarkName.ifEmpty { name }
}
