/*
 * Callbacks registered through addListener to follow each task; onAdd has an empty default.
 */
package io.telnonor.lite.bbs.release

interface BbsReleasedListener {

    fun onStart(bbsTask: BbsTask)

    fun onProgress(bbsTask: BbsTask, progress: Float)

    fun onError(bbsTask: BbsTask, error: Exception)

    fun onSucceed(bbsTask: BbsTask)

    fun onRetry(bbsTask: BbsTask)
    fun onAdd(bbsTask: BbsTask){}

}
