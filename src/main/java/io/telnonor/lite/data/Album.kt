/*
 * Holds one media record and converts it to a NowLocationResult. The record covers an image or
 * video with its cover, caption text, counts, and like and visibility flags. Every property starts
 * at zero, false or empty. toNowLocationResult copies all 22 properties, widening likedCount,
 * plantId, commentCount and lastEmojiId from Int to Long.
 */
package io.telnonor.lite.data

import io.telnonor.lite.now.data.NowLocationResult

import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or changing
 * properties changes that value, and forms serialized under the old shape then fail to read.
 */
class Album : Serializable {
    /**
     * The only var; in Kotlin code every other property is read-only once the object is
     * constructed.
     */
    var type: Int = 0 // 类型：1媒体库相册视频，2媒体库拍照视频，3邮箱树图片，6邮箱树视频
    val imgUrl: String = ""
    val text: String = "" //1媒体库相册  2大图封面
    val plantId: Int = 0
    val plantName: String = "" //仅展示媒体库相册有
    val remark = ""
    val videoUrl: String = ""
    val videoCoverImgUrl: String = "" //1世界地图封面地址，2媒体库视频 封面地址,3详情页页面地址
    val commentCount: Int = 0
    val tagName: String = ""

    val lastEmojiId: Int = 0 // 世界地图用，0未评论   >0 最后一次评论的emoji

    // 用于地图瞄点
    val visibleType: Int = 0 // 可见类型，0所有人可见，1仅自己可见，2空间成员可见，3自定义

    val id: Int = 0
    val tagId: Int = 0
    val top: Boolean = false

    val userId: Long = 0 // 类型：3邮箱树图片
    val nickname: String = "" // 类型：3邮箱树图片
    val avatar: String = "" // 类型：3邮箱树图片
    val timestamp: Long = 0// 类型：3邮箱树图片
    val liked: Boolean = false// 类型：2媒体库拍照视频，3邮箱树图片
    val likedCount: Int = 0// 类型：2媒体库拍照视频，3邮箱树图片
    val friend: Boolean = false// 类型：3邮箱树图片
    fun toNowLocationResult():NowLocationResult{
        return NowLocationResult(
            userId = userId,
            friend = friend,
            imgUrl = imgUrl,
            text = text,
            nickname = nickname,
            avatar = avatar,
            timestamp = timestamp,
            liked = liked,
            likedCount = likedCount.toLong(),
            type = type,
            videoUrl = videoUrl,
            videoCoverImgUrl = videoCoverImgUrl,
            remark = remark,
            plantId = plantId.toLong(),
            plantName = plantName,
            visibleType = visibleType,
            commentCount = commentCount.toLong(),
            lastEmojiId = lastEmojiId.toLong(),
            id = id,
            tagId = tagId,
            top = top,
            tagName = tagName
        )
    }

}
