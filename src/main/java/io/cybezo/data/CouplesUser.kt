package io.cybezo.data

data class CouplesUser(
    val userId: Long,
    val nickName: String,
    val avatar: String,
    val remark: String?
) {
    /**
     * Returns remark when it is non-empty; a null or empty remark falls back to nickName.
     */
    fun showName(): String {
        return if (remark.isNullOrEmpty()) {
            nickName
        } else {
            remark
        }
    }
}
