/*
 * Suspending lookups for the total rank, all-rank text and team rank views; each may return null.
 */
package io.telnonor.lite.map.treasureHunt.integral.guide

import android.view.View

interface PointsResultBitmapListener {
    suspend fun getTotalRankInfo(): View?
    suspend fun getAllRankTextInfo(): View?
    suspend fun getTeamRankInfo(): View?
}
