package io.telnonor.lite.map.main.view.maptitle

interface IMapTitleStrategy {
    fun setState()

    fun hide()

    fun onCleared()
}
