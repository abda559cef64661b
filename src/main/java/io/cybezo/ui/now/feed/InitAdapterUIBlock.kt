package io.cybezo.ui.now.feed

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBinding
import io.cybezo.ui.mine.planet.ContactEntityLoader
import kotlinx.coroutines.CoroutineScope

/**
 * Looks the poster up among the user's contacts and, when found, names the row with the remark
 * the user gave them (or the contact's nickname) instead of the name the post carries.
 */
internal fun initAdapterUIBlock(
    data: NowLocationResult,
    vb: ItemNowFeedLayoutBinding,
    adapterVm: NowFeedAdapterViewModel
): suspend CoroutineScope.() -> Unit = {
    ContactEntityLoader(data).load()?.let {
        vb.userName.text = BusinessUtils.getUserName(it.nickname ?: "", it.remarkName)
    }
}
