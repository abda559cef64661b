/*
 * Pairs a user id with that user's WhatsUpState value.
 */
package io.telnonor.lite.map.data

data class UserWhatsUpState(val userId: Long, val state: WhatsUpState)
