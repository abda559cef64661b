/*
 * Holds one post of the chat board feed, with its nested parts: interaction counts, author,
 * components, media, school, hot comment and topic. The same object serves as a list row through
 * BBSMultiItemEntity and as a map pin through BaseMapMarkerData. Most helpers turn a nullable
 * field into a plain default, so callers never handle null. Fields marked @Transient carry
 * client-side view and analytics state, and they travel only through the Parcel path.
 * writeToParcel and CREATOR encode the fields in one fixed order, so the two must be changed
 * together.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.TimeUtils
import io.telnonor.lite.map.data.interfaces.BaseMapMarkerData
import java.io.Serializable

data class ChatBoardData(
    var postId: Long,
    val userId: Long,
    val postType: Int, //帖子类型(0图片,1视频,2文字帖子)
    val sourceType: Int? = 0, //帖子来源:0-用户帖子,1-运营号帖子
    val displayType: Int? = 0,
    val content: String? = "",
    val userNum: Int? = 0,
    val updateTime: Long? = 0,
    val createTime: Long? = 0,
    val replyTime: Long? = 0,
    val owned: Boolean? = false,
    val visibleType: Int? = 0,
    val interaction: ChatBoardInteractionData? = null,
    val user: ChatBoardUserData? = null,
    val component: ChatBoardComponentData? = null,
    val imgContent: ArrayList<String>? = null,
    val videoContent: ChatBoardVideoData? = null,
    var schoolInfo: ChatBoardSchoolData? = null,
    var hotComment: CommentItemCommentData? = null,
    var topic: TopicContentData? = null,
    val resourceLen: Int = 0,
    var lat: Double? = 0.0,
    var lon: Double? = 0.0,
    val postOrigin: String? = "", //动态来源
    var score: Float? = null,
    var interactionNum: Int? = null,
    //自定义的数据
    @Transient var isClickMenu: Boolean = false,
    @Transient var distanceValue: Double = 0.0,
    @Transient var isSendAnalyze: Boolean = false, //是否发送过上报
    @Transient var businessType: Int = BUSINESS_TYPE_DISCOVER, //业务类型
    @Transient var progress: Int = -1,
    @Transient var isError: Boolean = false,  // 是否失败状态
    @Transient var currTopicData: TopicContentData? = null // 当前话题数据,从当前话题进入
) : Parcelable, Serializable, BBSMultiItemEntity, BaseMapMarkerData() {

    /**
     * The setter throws away whatever is assigned, so markerId always reads the current postId,
     * including after postId is reassigned.
     */
    override var markerId: Long
        get() = this.postId
        set(value) {}

    /**
     * The setter is a no-op, so every post reports marker type 1600 however it was set.
     */
    override var markerType: Int
        get() = 1600
        set(value) {}

    /**
     * This is not a constructor parameter and is not parcelled, so a copy rebuilt from a Parcel or
     * through copy() gets TYPE_CHAT_BOARD again.
     */
    override var itemType: Int = BBSMultiItemEntity.TYPE_CHAT_BOARD

    fun copyFrom(chatBoardInfo: ChatBoardData) {

    }

    /**
     * Returns the same fixed category list for every post, whatever its state.
     */
    fun getPostCategoryValue() : String {
        return "1,2,3,4"
    }

    /**
     * Builds four comma-separated fields: has text, has votes, is video, and image count. For
     * example, content "hi" on a video post with no votes and imgContent null gives "1,0,1,0".
     * Blank content counts as "0".
     */
    fun getAnalyzeTextValue(): String {
        return (if (!this.content.isNullOrBlank()) "1" else "0") + "," + (if (isVoteType()) "1" else "0") + "," + (if (isVideo()) "1" else "0") + "," + (this.imgContent?.size?.toString() ?: "0")
    }

    fun getContentValue(): String {
        return this.content ?: ""
    }

    /**
     * A topic object whose name is blank counts as no topic.
     */
    fun isExistTopic(): Boolean {
        return this.topic != null && !this.topic?.topicName.isNullOrBlank()
    }

    /**
     * Only currTopicData is checked here, not topic. A post can therefore carry a topic without
     * having been reached from one.
     */
    fun isFromTopic(): Boolean {
        return this.currTopicData != null
    }

    fun getCurrTopicIdStr(): String {
        return this.currTopicData?.topicId?.toString() ?: ""
    }

    fun getCurrTopicTypeStr(): String {
        return this.currTopicData?.type?.toString() ?: ""
    }

    fun getScoreValue(): Float {
        return this.score?.toFloat() ?: 0.0f
    }

    /**
     * A null coordinate reads as 0.0, so a post with both lat and lon null counts as having no
     * location, the same as one sitting at exactly 0,0.
     */
    fun isNotLocation(): Boolean {
        return this.getLatValue() == 0.0 && this.getLngValue() == 0.0
    }

    fun getHotCommentId(): Long {
        return this.hotComment?.id ?: 0L
    }

    /**
     * Clamps the -1 default, and any other negative value, to 0 for display.
     */
    fun getProgressValue(): Int {
        return if (progress < 0) 0 else progress
    }

    fun getPostOriginValue(): String {
        return this.postOrigin ?: ""
    }

    fun isBusinessTypeUser(): Boolean {
        return this.businessType == BUSINESS_TYPE_USER
    }

    fun getLatValue(): Double {
        return this.lat?.toDouble() ?: 0.0
    }

    fun getLngValue(): Double {
        return this.lon?.toDouble() ?: 0.0
    }

    fun getUserNumValue(): String {
        return this.userNum?.toString() ?: ""
    }

    /**
     * True only when visibleType is exactly 0. A null visibleType gives false, not the declared
     * default.
     */
    fun isMeVisible(): Boolean {
        return this.visibleType == 0
    }

    fun getSourceTypeValue(): Int {
        return this.sourceType ?: 0
    }

    fun getDisplayTypeValue(): Int {
        return this.displayType ?: 0
    }

    /**
     * Compares the raw value, so a null sourceType is not an operations post. getSourceTypeValue
     * would map that null to 0.
     */
    fun isOperationsChatBoard(): Boolean {
        return this.sourceType == 1
    }

    fun isMinePosts(): Boolean {
        return this.owned ?: false
    }

    /**
     * The answer depends on postType first. An image post needs at least one URL in imgContent,
     * and a video post needs a non-null videoContent. A text post returns false even if media
     * lists are filled.
     */
    fun hasMedia(): Boolean {
        return if (isImage()) {
            (this.imgContent?.size ?: 0) > 0
        } else if (isVideo()) {
            this.videoContent != null
        } else
            false
    }

    /**
     * Looks only at postType, not at whether any media data is actually present.
     */
    fun isMedia(): Boolean {
        return postType == TYPE_IMAGE || postType == TYPE_VIDEO
    }

    fun isImage(): Boolean {
        return this.postType == TYPE_IMAGE
    }

    fun isVideo(): Boolean {
        return this.postType == TYPE_VIDEO
    }

    /**
     * True only when the component exists and its votes list has at least one entry.
     */
    fun isVoteType(): Boolean {
        return component?.votes?.isNullOrEmpty()?.not() ?: false
    }

    fun getReplyCount(): Int {
        return this.interaction?.replyCount ?: 0
    }

    fun getShareCount(): Int {
        return this.interaction?.shareCount ?: 0
    }

    /**
     * Does nothing when interaction is null, so the count stays unset and getShareCount keeps
     * returning 0.
     */
    fun setShareCount(count: Int) {
        this.interaction?.shareCount = count
    }

    fun getLikeCount(): Int {
        return this.interaction?.likeCount ?: 0
    }

    /**
     * With a null interaction the comparison is null == 0, which is false. The ?: never applies
     * because == already yields a non-null Boolean.
     */
    fun isLiked(): Boolean {
        return this.interaction?.likedType == 0 ?: false
    }

    /**
     * Same pattern as isLiked: only likedType 1 gives true, and a null interaction gives false.
     */
    fun isTread(): Boolean {
        return this.interaction?.likedType == 1 ?: false
    }

    fun isMe(): Boolean {
        return this.owned ?: false
    }

    fun getGenderValue(): String {
        return this.user?.sex ?: ""
    }

    fun getSchoolName(): String {
        return this.schoolInfo?.schoolName ?: ""
    }

    /**
     * Null school info or a null authPass both count as not passed.
     */
    fun isSchoolAuthPass(): Boolean {
        return (this.schoolInfo?.authPass ?: false) == true
    }

    /**
     * Only a null createTime gives an empty string. The default 0 is still formatted, as the epoch
     * instant in the formatter's time zone.
     */
    fun getCreateTimeValue(): String {
        return this.createTime?.let {
            TimeUtils.millis2String(it, "yyyy-MM-dd HH:mm")
        } ?: ""
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatBoardData) return false

        if (postId != other.postId) return false
        if (userId != other.userId) return false
        if (postType != other.postType) return false
        if (sourceType != other.sourceType) return false
        if (displayType != other.displayType) return false
        if (content != other.content) return false
        if (userNum != other.userNum) return false
        if (updateTime != other.updateTime) return false
        if (createTime != other.createTime) return false
        if (replyTime != other.replyTime) return false
        if (owned != other.owned) return false
        if (visibleType != other.visibleType) return false
        if (interaction != other.interaction) return false
        if (user != other.user) return false
        if (component != other.component) return false
        if (imgContent != other.imgContent) return false
        if (videoContent != other.videoContent) return false
        if (schoolInfo != other.schoolInfo) return false
        if (hotComment != other.hotComment) return false
        if (topic != other.topic) return false
        if (resourceLen != other.resourceLen) return false
        // lat, lon and score are compared as boxed objects through equals. Two nulls match, while
        // a null never matches 0.0.
        if ((lat as Any?) != other.lat) return false
        if ((lon as Any?) != other.lon) return false
        if (postOrigin != other.postOrigin) return false
        if ((score as Any?) != other.score) return false
        if (interactionNum != other.interactionNum) return false
        if (isClickMenu != other.isClickMenu) return false
        // compareTo uses Double.compare semantics, so NaN equals NaN while 0.0 and -0.0 differ.
        // This keeps the comparison consistent with distanceValue.hashCode below.
        if (distanceValue.compareTo(other.distanceValue) != 0) return false
        if (isSendAnalyze != other.isSendAnalyze) return false
        if (businessType != other.businessType) return false
        if (progress != other.progress) return false
        if (isError != other.isError) return false
        if (currTopicData != other.currTopicData) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, in declaration order with the factor 31 and 0
     * for null. Any field added to equals must be added here too, or equal objects may hash
     * differently.
     */
    override fun hashCode(): Int {
        var result = postId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + postType.hashCode()
        result = 31 * result + (sourceType?.hashCode() ?: 0)
        result = 31 * result + (displayType?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (userNum?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (replyTime?.hashCode() ?: 0)
        result = 31 * result + (owned?.hashCode() ?: 0)
        result = 31 * result + (visibleType?.hashCode() ?: 0)
        result = 31 * result + (interaction?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (component?.hashCode() ?: 0)
        result = 31 * result + (imgContent?.hashCode() ?: 0)
        result = 31 * result + (videoContent?.hashCode() ?: 0)
        result = 31 * result + (schoolInfo?.hashCode() ?: 0)
        result = 31 * result + (hotComment?.hashCode() ?: 0)
        result = 31 * result + (topic?.hashCode() ?: 0)
        result = 31 * result + resourceLen.hashCode()
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lon?.hashCode() ?: 0)
        result = 31 * result + (postOrigin?.hashCode() ?: 0)
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (interactionNum?.hashCode() ?: 0)
        result = 31 * result + isClickMenu.hashCode()
        result = 31 * result + distanceValue.hashCode()
        result = 31 * result + isSendAnalyze.hashCode()
        result = 31 * result + businessType.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + isError.hashCode()
        result = 31 * result + (currTopicData?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every constructor property, transient ones included. itemType, markerId and markerType
     * are left out.
     */
    override fun toString(): String {
        return "ChatBoardData(postId=$postId, userId=$userId, postType=$postType, sourceType=$sourceType, displayType=$displayType, content=$content, userNum=$userNum, updateTime=$updateTime, createTime=$createTime, replyTime=$replyTime, owned=$owned, visibleType=$visibleType, interaction=$interaction, user=$user, component=$component, imgContent=$imgContent, videoContent=$videoContent, schoolInfo=$schoolInfo, hotComment=$hotComment, topic=$topic, resourceLen=$resourceLen, lat=$lat, lon=$lon, postOrigin=$postOrigin, score=$score, interactionNum=$interactionNum, isClickMenu=$isClickMenu, distanceValue=$distanceValue, isSendAnalyze=$isSendAnalyze, businessType=$businessType, progress=$progress, isError=$isError, currTopicData=$currTopicData)"
    }

    /**
     * Each nullable field is written as an int flag, 0 for null and 1 for present, followed by the
     * value only when present. CREATOR reads the flag and then the value in exactly this order, so
     * any reordering or new field must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(postId)
        parcel.writeLong(userId)
        parcel.writeInt(postType)
        parcel.writeInt(if (sourceType == null) 0 else 1)
        sourceType?.let{ parcel.writeInt(it) }
        parcel.writeInt(if (displayType == null) 0 else 1)
        displayType?.let{ parcel.writeInt(it) }
        // writeString stores null itself, so content and postOrigin need no flag of their own.
        parcel.writeString(content)
        parcel.writeInt(if (userNum == null) 0 else 1)
        userNum?.let{ parcel.writeInt(it) }
        parcel.writeInt(if (updateTime == null) 0 else 1)
        updateTime?.let{ parcel.writeLong(it) }
        parcel.writeInt(if (createTime == null) 0 else 1)
        createTime?.let{ parcel.writeLong(it) }
        parcel.writeInt(if (replyTime == null) 0 else 1)
        replyTime?.let{ parcel.writeLong(it) }
        parcel.writeInt(if (owned == null) 0 else 1)
        // owned takes two ints: the presence flag, then 1 for true or 0 for false.
        owned?.let{ parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (visibleType == null) 0 else 1)
        visibleType?.let{ parcel.writeInt(it) }
        parcel.writeInt(if (interaction == null) 0 else 1)
        // Nested objects are written inline through their own writeToParcel. CREATOR reads them
        // back with the matching type's CREATOR, and that type's write and read order must agree
        // as well.
        interaction?.writeToParcel(parcel, flags)
        parcel.writeInt(if (user == null) 0 else 1)
        user?.writeToParcel(parcel, flags)
        parcel.writeInt(if (component == null) 0 else 1)
        component?.writeToParcel(parcel, flags)
        // writeStringList records a null list itself, which createStringArrayList turns back into
        // null.
        parcel.writeStringList(imgContent)
        parcel.writeInt(if (videoContent == null) 0 else 1)
        videoContent?.writeToParcel(parcel, flags)
        parcel.writeInt(if (schoolInfo == null) 0 else 1)
        schoolInfo?.writeToParcel(parcel, flags)
        parcel.writeInt(if (hotComment == null) 0 else 1)
        hotComment?.writeToParcel(parcel, flags)
        parcel.writeInt(if (topic == null) 0 else 1)
        topic?.writeToParcel(parcel, flags)
        parcel.writeInt(resourceLen)
        parcel.writeInt(if (lat == null) 0 else 1)
        lat?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (lon == null) 0 else 1)
        lon?.let { parcel.writeDouble(it) }
        parcel.writeString(postOrigin)
        parcel.writeInt(if (score == null) 0 else 1)
        score?.let { parcel.writeFloat(it) }
        parcel.writeInt(if (interactionNum == null) 0 else 1)
        interactionNum?.let { parcel.writeInt(it) }
        // The @Transient UI and analytics fields are parcelled without presence flags, since none
        // of them is nullable.
        parcel.writeInt(if (isClickMenu) 1 else 0)
        parcel.writeDouble(distanceValue)
        parcel.writeInt(if (isSendAnalyze) 1 else 0)
        parcel.writeInt(businessType)
        parcel.writeInt(progress)
        parcel.writeInt(if (isError) 1 else 0)
        // currTopicData is written last. CREATOR reads it last and then has consumed the whole
        // record.
        parcel.writeInt(if (currTopicData == null) 0 else 1)
        currTopicData?.writeToParcel(parcel, flags)
    }

    companion object {
        const val BUSINESS_TYPE_DISCOVER = 0
        const val BUSINESS_TYPE_USER = 1

        /**
         * These values are matched against postType by isImage, isVideo, isMedia and hasMedia.
         */
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        const val TYPE_TEXT = 2

        @JvmField
        val CREATOR: Parcelable.Creator<ChatBoardData> =
            object : Parcelable.Creator<ChatBoardData> {
                override fun createFromParcel(parcel: Parcel): ChatBoardData {
                    val postId = parcel.readLong()
                    val userId = parcel.readLong()
                    val postType = parcel.readInt()
                    // The first readInt consumes the presence flag. The value is read only when
                    // that flag is non-zero, mirroring the paired writes in writeToParcel.
                    val sourceType: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                    val displayType: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                    val content: String? = parcel.readString()
                    val userNum: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                    val updateTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
                    val createTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
                    val replyTime: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
                    // Reads the presence flag, then a second int, where any non-zero value means
                    // true.
                    val owned: Boolean? = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
                    val visibleType: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                    val interaction: ChatBoardInteractionData? = if (parcel.readInt() == 0) null else ChatBoardInteractionData.CREATOR.createFromParcel(parcel)
                    val user: ChatBoardUserData? = if (parcel.readInt() == 0) null else ChatBoardUserData.CREATOR.createFromParcel(parcel)
                    val component: ChatBoardComponentData? = if (parcel.readInt() == 0) null else ChatBoardComponentData.CREATOR.createFromParcel(parcel)
                    // Returns null when a null list was written, which keeps hasMedia and
                    // getAnalyzeTextValue consistent after the round trip.
                    val imgContent: ArrayList<String>? = parcel.createStringArrayList()
                    val videoContent: ChatBoardVideoData? = if (parcel.readInt() == 0) null else ChatBoardVideoData.CREATOR.createFromParcel(parcel)
                    val schoolInfo: ChatBoardSchoolData? = if (parcel.readInt() == 0) null else ChatBoardSchoolData.CREATOR.createFromParcel(parcel)
                    val hotCommentData: CommentItemCommentData? = if (parcel.readInt() == 0) null else CommentItemCommentData.CREATOR.createFromParcel(parcel)
                    val topicData: TopicContentData? = if (parcel.readInt() == 0) null else TopicContentData.CREATOR.createFromParcel(parcel)
                    val resourceLen = parcel.readInt()
                    val lat: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
                    val lon: Double? = if (parcel.readInt() == 0) null else parcel.readDouble()
                    val postOrigin = parcel.readString()
                    val score: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
                    val interactionNum: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                    val isClickMenu = parcel.readInt() != 0
                    val distanceValue = parcel.readDouble()
                    val isSendAnalyze = parcel.readInt() != 0
                    val businessType = parcel.readInt()
                    val progress = parcel.readInt()
                    val isError = parcel.readInt() != 0
                    // The condition is inverted compared with the fields above, but it is the same
                    // rule: a non-zero flag means a TopicContentData follows.
                    val currTopicData = if (parcel.readInt() != 0) {
                        TopicContentData.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                    // The arguments go in positional constructor order, so hotCommentData and
                    // topicData must stay in the slots for hotComment and topic.
                    return ChatBoardData(postId, userId, postType, sourceType, displayType, content, userNum, updateTime,
                        createTime, replyTime, owned, visibleType, interaction, user, component, imgContent, videoContent, schoolInfo, hotCommentData,
                        topicData, resourceLen, lat, lon, postOrigin, score, interactionNum, isClickMenu, distanceValue, isSendAnalyze, businessType, progress, isError,
                        currTopicData)
                }

                // Supplies empty slots for Parcel array reads, which fill them afterwards through
                // createFromParcel.
                override fun newArray(size: Int): Array<ChatBoardData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
