package io.telnonor.lite.map.operate

/**
 * A map page that shifts its camera vertically while a sheet above it slides: offset is the
 * sheet's slide offset (-1 when it goes away), isStart true when the slide begins.
 */
interface IMapOffset {
    fun offsetY(offset: Float, isStart: Boolean)
}
