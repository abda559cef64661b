/*
 * Lists the five lifecycle phases a modal can be in, each a singleton of one sealed type.
 */
package io.telnonor.lite.base

/**
 * Internal state management for modal system
 */
internal sealed class ModalInternalState {
    object Initializing : ModalInternalState()
    object Ready : ModalInternalState()
    object Animating : ModalInternalState()
    object Closing : ModalInternalState()
    object Destroyed : ModalInternalState()
}
