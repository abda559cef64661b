/*
 * Holds a nullable record with id, name, user, type, time and background fields, built on
 * BaseBean.
 */
package io.telnonor.lite.data

data class CommenrationItem(
    val id: Long? = 0,
    var name: String? = "",
    var userId: Long? = 0,
    var commenorateType: Long? = 0,
    var commenorateTime: Long? = 0,
    var background: String? = ""
) : BaseBean()
