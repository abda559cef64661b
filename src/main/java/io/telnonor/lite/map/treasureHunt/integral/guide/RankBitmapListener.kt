/*
 * Suspending, nullable lookups for rank and award pool views, plus a plain call that switches to
 * the total rank tab.
 */
package io.telnonor.lite.map.treasureHunt.integral.guide

import android.view.View

interface RankBitmapListener {
    suspend fun getTeamRankInfo(): View?
    suspend fun getTotalRankTabInfo(): View?
    suspend fun getTeamRankAwardPoolInfo(): View?
    suspend fun getTotalRankAwardPoolInfo(): View?
    fun switchToTotalRankTab()
}
