/*
 * Serializable per-user state entry; every field has a default, so decoding tolerates missing
 * fields.
 */
package io.telnonor.lite.im.module.model

import kotlinx.serialization.Serializable

@Serializable
data class UserStateResItem(
        val userId : Long = 0,
        val attrs : List<Attr> = arrayListOf(),
        val dataTime : Long = 0

)
