/*
 * Holds one comment together with the parent it replies to, and builds locally created comments
 * from the signed-in user's data read through KVUser. The display-name methods pick a non-blank
 * remark over a nickname, for the comment author or its parent. Both factory methods set id to -1
 * and stamp createTime with the current time. createLocal also leaves every parent field at -1 or
 * empty. createLocalReply copies the reply target's fields instead.
 */
package io.cybezo.data

import io.telnonor.lite.utils.KVUser
import io.cybezo.core.user.data.MemberInfo

/**
 * When no createTime is passed, it defaults to ten seconds before construction, e.g. 1_000_010_000
 * gives 1_000_000_000.
 */
data class Comment(
    val id: Long,
    val emotionId: Long,
    val rootId: Long?,
    val parentId: Long?,
    val parentUserId:Long,
    var parentNickname:String,
    val parentAvatar:String,
    val parentRemark:String,
    var userId: Long,
    var nickname: String,
    var avatar: String,
    val remark: String,
    val content: String,
    val commentType: Int,
    var createTime: Long = System.currentTimeMillis() - 10000,
    var isHighlight:Boolean = false,
    var userMember: MemberInfo? = null,
) : BaseBean(){
    /**
     * ifBlank falls back when parentRemark is empty or whitespace, so a remark of "  " yields
     * parentNickname.
     */
    fun getReplyShowName(): String {
        return parentRemark.ifBlank { parentNickname }
    }

    /**
     * Same rule as getReplyShowName applied to this comment's own author; a blank remark shows
     * nickname.
     */
    fun getShowName(): String {
        return if (remark.isNotBlank()){
            remark
        }else{
            nickname
        }
    }
    companion object {
        /**
         * Builds a comment without a parent user, with commentType -1 and empty remark and avatar
         * fields alongside the id -1.
         */
        fun createLocal(content: String, nowId: Long, rootId: Long?, parentId: Long?): Comment {
            return Comment(
                id = -1,
                emotionId = nowId,
                rootId = rootId,
                parentId = parentId,
                parentUserId = -1,
                parentNickname = "",
                parentAvatar = "",
                parentRemark = "",
                userId = KVUser.getUserId(),
                nickname = KVUser.getNikeName(),
                avatar = KVUser.getAvatar(),
                remark = "",
                content = content,
                commentType = -1,
                createTime = System.currentTimeMillis(),
            )
        }
        /**
         * Null parentUserId becomes -1, and a null parentNickname or parentRemark becomes "", so
         * both display-name methods can read them.
         */
        fun createLocalReply(commentType:Int,content: String, nowId: Long, rootId: Long?, parentId: Long?,parentUserId:Long?,parentNickname: String?,parentRemark: String?): Comment {
            return Comment(
                id = -1,
                emotionId = nowId,
                rootId = rootId,
                parentId = parentId,
                parentUserId = parentUserId?:-1,
                parentNickname = parentNickname?:"",
                parentAvatar = "",
                parentRemark = parentRemark?:"",
                userId = KVUser.getUserId(),
                nickname = KVUser.getNikeName(),
                avatar = KVUser.getAvatar(),
                remark = "",
                content = content,
                commentType = commentType,
                createTime = System.currentTimeMillis(),
            )
        }
    }
}
