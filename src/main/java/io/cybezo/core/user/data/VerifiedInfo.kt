/*
 * Holds one verified name that may be null and defaults to empty.
 */
package io.cybezo.core.user.data

data class VerifiedInfo(
    var name: String? = ""
){
}
