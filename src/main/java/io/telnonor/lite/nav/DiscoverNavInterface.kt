package io.telnonor.lite.nav

/**
 * Declarative routes of the discover page; it declares no NavFunc yet.
 */
interface DiscoverNavInterface
