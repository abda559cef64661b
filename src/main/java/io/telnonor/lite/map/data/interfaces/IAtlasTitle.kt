package io.telnonor.lite.map.data.interfaces

/**
 * Map data that may carry an atlas title badge on its marker.
 */
interface IAtlasTitle {
    fun hasAtlasTitle(): Boolean
}
