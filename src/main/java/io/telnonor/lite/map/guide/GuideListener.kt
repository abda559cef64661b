package io.telnonor.lite.map.guide

interface GuideListener {
    fun onGuideExist(start: Boolean)

    fun onGuideStartTouch()

    fun onGuideClickMarker()

    fun onGuideClickEmoji(isLongClick: Boolean)

    fun onGuideCancelEmoji()

    fun onGuideClickInput()
}
