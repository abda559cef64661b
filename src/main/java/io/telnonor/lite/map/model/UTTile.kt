package io.telnonor.lite.map.model

/**
 * One tile of a tile overlay: its size in pixels and its image as encoded bytes.
 */
class UTTile(val width: Int, val height: Int, val data: ByteArray)
