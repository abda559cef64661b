/*
 * Holds optional height, weight and hormone grade; missing height reads as 0.
 */
package io.telnonor.lite.data

data class HealthInfo(
    val height: Float? = null,        //身高
    val weight: Float? = null,        //体重
    val sexRate: Int? = null          //性激素分级
) {
    fun getHeightValue() = height ?: 0f
}
