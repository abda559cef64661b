/*
 * Runtime-visible class annotation listing KClass values, as the router loaders use with
 * IRouteRoot.
 */
package io.telnonor.lite.router.annotations

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceProvider(vararg val value: KClass<*>)
