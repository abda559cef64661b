/*
 * Describes one cell of a picture list: a picked local image or the add entry, chosen by type,
 * plus an upload state and optional URL fields.
 */
package io.telnonor.lite.data

import com.luck.picture.lib.entity.LocalMedia
import java.io.Serializable

data class PictureItem(
    var id: Int = 0,
    val type: Int = TYPE_PIC, //图片(0),添加(1)
    val localMedia: LocalMedia? = null,
    var state: Int = STATE_NONE, //上传状态
    var url: String? = null,
    var imageUrl: String? = null,
    var isShowDel: Boolean? = true,
) : Serializable
{
    companion object
    {
        // 图片项类型
        const val TYPE_PIC = 0x00
        const val TYPE_ADD = 0x01

        // 本地上传状态
        const val STATE_NONE = 0x000 //无上传,无成功,也不失败
        const val STATE_UPLOAD = 0x001 //上传中
        const val STATE_SUCCESS = 0x002 //成功
        // Only the failure state is negative, so any state below zero means failure.
        const val STATE_ERROR = -0x001 //上传失败/失败
    }
}
