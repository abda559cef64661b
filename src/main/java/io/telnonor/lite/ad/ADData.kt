/*
 * Wraps the ad config list; the list may be null.
 */
package io.telnonor.lite.ad

data class ADData(
    val aggAdsData: List<ADDataItem>?,
)
