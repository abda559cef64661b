/*
 * Declares file-private constants: two bytes per sample, a -1 sentinel and a log tag.
 */
package io.cybezo.core.videotrans.filter.audio

private const val BYTES_PER_SAMPLE = 2
private const val UNDEFINED_VALUE = -1
private const val TAG = "AudioOverlayFilter"
