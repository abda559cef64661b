package io.cybezo.ui.mine.ghost

/**
 * The location mode ghost mode sets for the chosen friends, sent as "locationAuthType": the same
 * values as the location mode picker (LocationModeFragment.MODE_*).
 */
const val ghost_mode_precise = 1
const val ghost_mode_frozen = 2
const val ghost_mode_blurred = 3
const val ghost_mode_unshared = 4
