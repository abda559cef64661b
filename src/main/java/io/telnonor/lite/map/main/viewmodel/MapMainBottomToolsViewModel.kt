package io.telnonor.lite.map.main.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.common.EventKey
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.main.view.MapBottomFuncLayout
import kotlinx.coroutines.launch

/**
 * The tools row at the bottom of the main map: keeps the unread chat count on its chat button.
 */
class MapMainBottomToolsViewModel : BaseViewModel() {

    private var bottomLayout: MapBottomFuncLayout? = null

    fun init(context: Context?, owner: LifecycleOwner, layout: MapBottomFuncLayout) {
        bottomLayout = layout
        refreshChatMsgNum()
        // Any change of the unread count is re-read from the sessions, whatever the event carries.
        LiveEventBus.get<Any>(EventKey.MESSAGE_COUNT).observe(owner) {
            refreshChatMsgNum()
        }
    }

    private fun refreshChatMsgNum() {
        launch {
            val module = IMMgr.moduleMap[SessionModule::class] as? SessionModule ?: return@launch
            bottomLayout?.setChatMsgNum(module.getAllUnReadCount().toInt())
        }
    }

    override fun onCleared() {
        super.onCleared()
        bottomLayout = null
    }
}
