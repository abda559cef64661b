package io.cybezo.data

/**
 * @param title 滤镜名称
 * @param isSelect 是否选择
 * @param icon  图标
 * @param path 滤镜依赖
 * @param beauty 滤镜类型
 * @param intensity 滤镜强度
 */
data class CameraBeauty(
    val title: String,
    val icon: Int,
    var isSelect: Boolean,
    val path: String,
    val beauty: String = "beauty_Android_live",
    var intensity: Float = 0f,
    var childBeauty: ArrayList<CameraBeauty> = arrayListOf(),
    var isUnfold: Boolean = false
)
