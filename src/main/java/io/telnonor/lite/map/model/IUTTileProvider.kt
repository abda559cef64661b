/*
 * Supplies one UTTile for each requested x, y and zoom value.
 */
package io.telnonor.lite.map.model

interface IUTTileProvider {

    fun getTile(x: Int, y: Int, zoom: Int): UTTile
}
