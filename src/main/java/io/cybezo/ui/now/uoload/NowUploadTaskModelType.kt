/*
 * Tells whether an upload task carries a still image or a video.
 */
package io.cybezo.ui.now.uoload

enum class NowUploadTaskModelType {
    IMAGE,
    VIDEO
}
