/*
 * Holds a single nullable phone number that defaults to null.
 */
package io.telnonor.lite.map.data

import androidx.annotation.Keep

@Keep
data class FriendPhoneInfo(
    val phoneNumber: String?= null,
)
