/*
 * Registers observers, initialises cheers, shows update and restart tips, then fetches new
 * visitors.
 */
package io.telnonor.lite.map.main

internal fun MapMainFragment.initDataAfterSetup() {
    initDataObserver()
    initMapMoveObserver()
    initShareObserver()
    cheersViewModel.init(this)
    showNowUpdateTips()
    showRestartTips()
    mapMainViewModel.fetchNewVisitors()
}
