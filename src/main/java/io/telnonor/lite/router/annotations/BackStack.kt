package io.telnonor.lite.router.annotations

/**
 * Kept at runtime so reflection can read it; marks the nav function parameter whose value names
 * the back stack entry.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class BackStack
