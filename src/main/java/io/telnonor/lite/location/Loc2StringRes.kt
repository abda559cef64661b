/*
 * One address component: long and short names plus its type tags.
 */
package io.telnonor.lite.location

data class Loc2StringRes(
    val long_name: String,
    val short_name: String,
    val types: ArrayList<String>
)
