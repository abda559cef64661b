/*
 * Tile overlay handle that adds cache clearing to the shared visibility contract.
 */
package io.telnonor.lite.map.model

interface IUTTileOverlay: IUTBaseModel {

    fun clearCache()
    
}
