package io.telnonor.lite.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//曝光跳转配置
@Parcelize
data class SnowConfig(
    val jumpUrl: String? = null,
    val time: Int? = null,
    val show: Boolean? = false  //展示开关
) : Parcelable
