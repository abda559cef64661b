/*
 * Wraps a possibly null list of CreditsData records from one result.
 */
package io.telnonor.lite.map.data.treasureHunt

data class CreditsDataRet(
    val data: List<CreditsData>? = null
)
