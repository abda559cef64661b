package io.telnonor.lite.bbs.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

import io.telnonor.lite.base.viewmodel.BaseViewModel

open class BaseBBSViewModel : BaseViewModel() {

    //planets同步完成
    val loadStatusFinish = MutableLiveData<Boolean?>()

    fun loadJoinedPlanetStatus() {
        launch {
            loadStatusFinish.postValue(null)
        }
    }

}
