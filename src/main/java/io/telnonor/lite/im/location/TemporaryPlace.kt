package io.telnonor.lite.im.location

import kotlinx.serialization.Serializable

/**
 * The temporary place of a stay (StayInfo.temporaryPlace), stored as JSON in the location row; no
 * caller reads its fields, so none are decoded.
 */
@Serializable
class TemporaryPlace
