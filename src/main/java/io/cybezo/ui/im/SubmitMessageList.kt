/*
 * Stores the new page data, runs feedInit, then hands the data to the adapter.
 */
package io.cybezo.ui.im

import androidx.paging.PagingData

import io.telnonor.lite.im.module.model.Message

internal suspend fun BaseChatFragment.submitMessageList(data: PagingData<Message>) {
    this.mPageData = data
    feedInit()
    mAdapter.submitData(data)
}
