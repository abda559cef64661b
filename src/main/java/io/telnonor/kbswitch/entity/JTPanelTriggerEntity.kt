package io.telnonor.kbswitch.entity

import android.view.View

/**
 * 面板、触发器简化实体类
 *
 */
data class JTPanelTriggerEntity(
    val panelView: View,
    val triggerView: View,
    val isShowKeyboard: Boolean
)
