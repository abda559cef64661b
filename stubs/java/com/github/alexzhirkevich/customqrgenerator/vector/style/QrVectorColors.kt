// Stand-in for custom-qr-generator's QrVectorColors (the library is served by no registry): the colours of a QR code's modules, finder balls and finder frames.
package com.github.alexzhirkevich.customqrgenerator.vector.style

class QrVectorColors(val dark: QrVectorColor, val ball: QrVectorColor, val frame: QrVectorColor)
