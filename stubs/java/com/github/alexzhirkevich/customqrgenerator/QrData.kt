// Stand-in for custom-qr-generator's QrData (the library is served by no registry): the text a QR code carries.
package com.github.alexzhirkevich.customqrgenerator

sealed interface QrData {
    fun encode(): String

    data class Url(val url: String) : QrData {
        override fun encode(): String = url
    }
}
