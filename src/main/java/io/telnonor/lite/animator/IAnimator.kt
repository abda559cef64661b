package io.telnonor.lite.animator

/**
 * Common type of the full-screen effect players (send side and receive side).
 */
interface IAnimator
