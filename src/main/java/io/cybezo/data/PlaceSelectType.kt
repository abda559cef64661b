/*
 * Enumerates three constants, NOW, GROUP and IM, whose ordinals follow declaration order.
 */
package io.cybezo.data

enum class PlaceSelectType {
    NOW,
    GROUP,
    IM
}
