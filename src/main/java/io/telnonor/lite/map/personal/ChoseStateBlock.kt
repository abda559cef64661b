package io.telnonor.lite.map.personal

import io.cybezo.core.user.UserCenter

/**
 * Saves the world privacy state picked in the state sheet and marks the world alert as seen. A
 * cancelled sheet (PersonalWorldStateChoseFragment.STATE_CANCEL, -1) sends no state.
 */
internal suspend fun choseStateBlock(state: Int, fragment: PersonalWorldFragment) {
    val worldPri = if (state == -1) null else state
    updateWorldAlert(worldPri, fragment)
}

/**
 * Reloads the profile so the cached config follows the state just picked.
 */
internal suspend fun choseStateRefreshBlock(fragment: PersonalWorldFragment) {
    UserCenter.getInstance(fragment.requireContext()).fetchProfile()
}
