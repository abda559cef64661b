/*
 * Runtime-visible function annotation carrying exactly one link string.
 */
package io.telnonor.lite.router.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class NavFunc(val link: String)
