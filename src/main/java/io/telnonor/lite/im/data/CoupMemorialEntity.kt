/*
 * Holds two nullable flags, both starting false rather than null.
 */
package io.telnonor.lite.im.data

class CoupMemorialEntity {
    // 生日
    var birthday: Boolean? = false

    // 在一起
    var together: Boolean? = false
}
