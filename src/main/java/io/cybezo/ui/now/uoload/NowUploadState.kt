/*
 * Upload states the shared task reports: DEF, UPLOAD and ERROR.
 */
package io.cybezo.ui.now.uoload

enum class NowUploadState {

    DEF,
    UPLOAD,
    ERROR,
}
