/*
 * Declares a Dagger map key that tags binding functions or property accessors with a share type
 * string.
 */
package io.telnonor.lite.share.annotation

import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ShareCardViewKey(
    val shareType: String
)
