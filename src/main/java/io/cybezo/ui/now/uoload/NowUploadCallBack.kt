/*
 * Receives Now upload events: start, start with map style, progress, completion and errors. The
 * start and pre-error hooks default to doing nothing, so implementers may skip them.
 */
package io.cybezo.ui.now.uoload

import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.now.data.NowLocationResult

interface NowUploadCallBack {

    fun onStart(nowData: NowLocationResult) { }
    fun onStartData(nowData: NowLocationResult, planet: MapStyleInfo?) { }
    fun onComplete(nowData: NowLocationResult?)
    fun onProgress(progress: Float)
    fun onError(e:Exception,msg:Int)
    fun onErrorBefore(currNowUploadTaskModel: NowUploadTaskModel){

    }
}
