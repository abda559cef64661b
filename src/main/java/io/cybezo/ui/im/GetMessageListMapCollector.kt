/*
 * Passes each paged batch through the fragment's chatMessageHelper before forwarding it
 * downstream.
 */
package io.cybezo.ui.im

import androidx.paging.PagingData

import io.telnonor.lite.im.module.model.Message

import kotlinx.coroutines.flow.FlowCollector

internal class GetMessageListMapCollector<T>(private val collector: FlowCollector<PagingData<Message>>, private val fragment: BaseChatFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast expects upstream values to be PagingData of Message.
        collector.emit(fragment.chatMessageHelper(value as PagingData<Message>))
    }
}
