/*
 * Pushes one user's marker data into the list refresh and the no-share-location view.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.map.data.MarkerDataNew

fun MapMainFragment.wakeUpObserver(mdn: MarkerDataNew) {
    // 刷新用户信息
    viewModel.updateListLiveData.value = arrayListOf(mdn)
    // 刷新唤醒状态
    userStateBinding.noShareLocationView.updateUI(mdn)
}
