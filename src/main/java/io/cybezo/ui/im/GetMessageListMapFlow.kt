/*
 * Wraps a paging flow so that every page it emits passes through the fragment's message helper by
 * way of GetMessageListMapCollector.
 */
package io.cybezo.ui.im

import androidx.paging.PagingData

import io.telnonor.lite.im.module.model.Message

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetMessageListMapFlow(private val flow: Flow<PagingData<Message>>, private val fragment: BaseChatFragment): Flow<PagingData<Message>>{
    override suspend fun collect(collector: FlowCollector<PagingData<Message>>) {
        // Mapping is lazy: nothing runs until this flow is collected.
        flow.collect(GetMessageListMapCollector(collector, fragment))
    }
}
