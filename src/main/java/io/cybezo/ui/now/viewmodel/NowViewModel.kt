package io.cybezo.ui.now.viewmodel

import androidx.lifecycle.MutableLiveData
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.utils.ex.toast
import kotlinx.coroutines.launch

/**
 * Reports a now. [reportResult] gets the reported now's id once the report is accepted; a refused
 * or failed report only shows a toast.
 */
class NowViewModel : BaseViewModel() {

    val reportResult: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }

    fun reportNow(emotionDataId: Long, content: String) {
        launch {
            val result = TelnonorRepo.discoverApi.report(
                mapOf("emotionDataId" to emotionDataId, "content" to content)
            )
            if (result is ApiResult.Success) {
                reportResult.postValue(emotionDataId)
            } else {
                i18n("common_connection_failed_toast").toast()
            }
        }
    }
}
