/*
 * Holds one comment notice: the commenter's identity from the constructor, plus comment, emoji and
 * replied-to parent fields that only this class can set, with helpers that pick a display name and
 * shorten it.
 */
package io.telnonor.lite.im.data.notice

data class NowCommentNoticeInfo(
	val url: String,
	val userId: Long,
	val avatar: String,
	val nickname: String? = null,
	val remark: String? = null,
	val emotionId: Long
) {
	//评论id
	var commentId: Long? = null
		private set

	//评论类型
	var commentType: Int? = null
		private set

	//消息内容
	var content: String? = null
		private set

	//表情编码
	var emojiCode: String? = null
		private set

	//表情图标
	var emojiIcon: String? = null
		private set

	//表情id
	var emojiId: Long? = 0L
	var parentAvatar: String? = null
		private set
	var parentNickname: String? = null
		private set
	var parentRemark: String? = null
		private set
	var parentUserId: Long? = null
		private set
	var sendAuthor: Boolean? = null
		private set

	/**
	 * A null or empty remark falls back to nickname, and a null nickname falls back to an empty
	 * string.
	 */
	fun getShowUserName() = if (remark.isNullOrEmpty()) nickname ?: "" else remark ?: ""
	/**
	 * Names over 10 characters become their first 10 plus "...", so a 12-character name is shown
	 * as 13 characters.
	 */
	fun getShortUserName() =
		getShowUserName().let { name ->
			if (name.length > 10) {
				name.substring(0, 10) + "..."
			} else {
				name
			}
		}

	fun getParentShowUserName() =
		if (parentRemark.isNullOrEmpty()) parentNickname ?: "" else parentRemark ?: ""

	fun getShortParentUserName() =
		getParentShowUserName().let { name ->
			if (name.length > 10) {
				name.substring(0, 10) + "..."
			} else {
				name
			}
		}
}
