/*
 * Capture callbacks: implementers must handle photo capture and video start/stop, while the
 * remaining actions default to doing nothing.
 */
package io.cybezo.ui.takePicture.widget

interface IMCameraTakePhotoWithVideoListener {
    fun onTakePhoto()
    fun onRecordVideoStart()
    fun onRecordVideoStop()
    fun onPasterClick() {}
    fun switchCamera() {}
    fun selectPhoto() {}
    fun switchScale() {}
    fun onRecordVideoResume() {}
}
