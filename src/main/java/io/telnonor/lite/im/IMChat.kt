package io.telnonor.lite.im

/**
 * Marks the chat screen fragment, so it can be found among the main activity's fragments.
 */
interface IMChat
