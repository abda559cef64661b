package io.telnonor.lite.map.main.view.maptitle

interface IMapTitleHandler {
    fun removeMsg()
}
