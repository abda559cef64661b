package io.telnonor.lite.base

/**
 * The object an adapter hands to its item layouts as the presenterAdapter variable, for the
 * layouts' click handlers.
 */
interface Presenter
