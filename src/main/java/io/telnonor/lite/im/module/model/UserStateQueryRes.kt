/*
 * Serializable user-state query response holding a list of items, empty when absent.
 */
package io.telnonor.lite.im.module.model

import kotlinx.serialization.Serializable

@Serializable
data class UserStateQueryRes(
        val users : ArrayList<UserStateResItem> = arrayListOf()
)
