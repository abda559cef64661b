package io.telnonor.lite.router.annotations

/**
 * Kept at runtime so reflection can read it. On a nav function parameter it names the argument key
 * the value is stored under; on a fragment field it names the argument key the field is filled from.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class Param(val name: String)
