/*
 * Enumerates the four kinds a ChangMediaScaleEvent can carry as its type.
 */
package io.cybezo.data

enum class ChangMediaScaleEventType {
    TYPE_70, TYPE_30, TYPE_45, TYPE_DEF
}
