/*
 * Exposes one shared NowUploadTask through a singleton object, so every caller sends uploads and
 * registers callbacks on the same task. Callers also read that task's current upload, model and
 * state through it. Each method only forwards to the task.
 */
package io.cybezo.ui.now.uoload

import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.now.data.NowLocationResult

object NowUploadManager {

    /**
     * Created once with the object and never replaced, so callbacks added here stay on the same
     * task.
     */
    private val mNowUploadTask = NowUploadTask()

    fun uploadNow(nowUploadTaskModel: NowUploadTaskModel){
        mNowUploadTask.sendNow(nowUploadTaskModel)
    }

    fun addCallBack(mNowUploadCallBack: NowUploadCallBack){
        mNowUploadTask.addCallBack(mNowUploadCallBack)
    }

    fun clearCallback(){
        mNowUploadTask.clearCallback()
    }

    fun removeCallBack( mNowUploadCallBack: NowUploadCallBack){
        mNowUploadTask.removeCallBack(mNowUploadCallBack)
    }

    /**
     * Returns the task's current Now and model as nullable values, so callers must handle null.
     */
    fun getCurrUpLoadNow() : NowLocationResult? {
        return mNowUploadTask.currUploadNow
    }

    fun getCurrUpLoadModel() : NowUploadTaskModel? {
        return mNowUploadTask.uploadModel
    }

    fun getCurrState(): NowUploadState {
        return mNowUploadTask.currState
    }



    fun test(){
        addCallBack(object : NowUploadCallBack {
            override fun onComplete(nowData: NowLocationResult?) {
            }

            override fun onProgress(progress: Float) {
            }

            override fun onError(e: Exception, msg: Int) {
            }

            override fun onErrorBefore(currNowUploadTaskModel: NowUploadTaskModel) {
                super.onErrorBefore(currNowUploadTaskModel)
            }

            override fun onStart(nowData: NowLocationResult) {
            }

            override fun onStartData(nowData: NowLocationResult, map: MapStyleInfo?) {
                super.onStartData(nowData, map)
            }

        })

    }






}
