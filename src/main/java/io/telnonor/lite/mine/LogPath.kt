package io.telnonor.lite.mine

/**
 * Source tags ("autoFrom") of the pages opened from the mine settings.
 */
object LogPath {
    /** The privacy settings' "my status" entry. */
    const val PRIVATESET_MY_STATUS = "privateset_my_status"
}
