/*
 * Pairs an emote data id with an integer type value.
 */
package io.telnonor.lite.data

data class UpdateNowInfo(
    //emoteDataId	表情对应数据唯一标识id
    val emoteDataId: Long,

    val type: Int,
)
