/*
 * Runtime-visible class annotation carrying any number of link strings, including none.
 */
package io.telnonor.lite.router.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FragmentProvider(vararg val link :String)
