/*
 * Passes a loaded main-page result to the fragment's bindUI. run expects a Success; any other
 * ApiResult fails the cast and throws.
 */
package io.telnonor.lite.map.treasureHunt

import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.TreasureHuntActivityMainData

class TreasureHuntBindAction(
    private val fragment: TreasureHuntActivityMainFragment,
    private val treasureHuntActivityMain: ApiResult<TreasureHuntActivityMainData>
) {

    fun run() {
        fragment.bindUI((treasureHuntActivityMain as ApiResult.Success).data)
    }
}
