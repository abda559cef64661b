/*
 * Holds address parts plus a formatted line; each field defaults to an empty string, so
 * PGAddress() needs no arguments.
 */
package io.cybezo.core.user.data

data class PGAddress(
    var country: String = "",
    var province: String = "",
    var city: String = "",
    var district: String = "",
    var street: String = "",
    var plusCode: String = "",
    var formattedAddress: String = "",

    )
