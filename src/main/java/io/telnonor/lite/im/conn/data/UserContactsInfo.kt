/*
 * Pairs a contact token with its list of contacts; neither may be null.
 */
package io.telnonor.lite.im.conn.data

data class UserContactsInfo (
    val contactToken: String,
    val contactItems : List<UserContact>,
)
