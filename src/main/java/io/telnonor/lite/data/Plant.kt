/*
 * Describes one planet: id, name, icon, data and layout types, and album and task flags. plantId
 * starts at -1 and is the only field callers can reassign.
 */
package io.telnonor.lite.data

import java.io.Serializable

/**
 * 星球对象
 */
class Plant : Serializable
{
    /**
     * 星球id, 默认 -1
     */
    var plantId = -1
    val plantName: String = ""
    val icon: String = ""

    /** 数据类型, 默认 -1  */
    val dataType = -1

    /** 布局类型  */
    var layoutType = 0
        private set

    /** 是否上传过相册  */
    val uploadedAlbum = true

    /** 是否完成任务  */
    var completedTask = false
        private set
}
