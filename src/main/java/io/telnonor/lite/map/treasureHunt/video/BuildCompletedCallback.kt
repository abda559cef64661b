package io.telnonor.lite.map.treasureHunt.video

/**
 * Result of one virtual-catch video build: the output path, or the failure code.
 */
interface BuildCompletedCallback {
    fun buildFail(buildCode: Int)

    fun buildSucceed(path: String)
}
