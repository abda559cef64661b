/*
 * Pairs a user id with a time, encoded through kotlinx.serialization's generated serializer.
 */
package io.telnonor.lite.im.module.model

import kotlinx.serialization.Serializable

@Serializable
data class UserStateQueryItem(val userId: Long, val dataTime: Long)
