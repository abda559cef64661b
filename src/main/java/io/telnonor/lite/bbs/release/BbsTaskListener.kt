/*
 * Task events that BbsReleaseTaskManager receives as each task's listener.
 */
package io.telnonor.lite.bbs.release

interface BbsTaskListener {
    fun onStart(bbsTask: BbsTask)

    fun onProgress(bbsTask: BbsTask, progress: Float)

    fun onError(bbsTask: BbsTask, error: Exception)

    fun onSucceed(bbsTask: BbsTask)
}
