/*
 * Pairs an ad holder with its cache time, default now.
 */
package io.telnonor.lite.ad

data class ADHolderCache(val adHolder: ADHolder, val cacheTime: Long = System.currentTimeMillis())
