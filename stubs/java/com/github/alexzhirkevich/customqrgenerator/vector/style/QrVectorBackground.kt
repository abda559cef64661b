// Stand-in for custom-qr-generator's QrVectorBackground (the library is served by no registry): the colour behind a QR code.
package com.github.alexzhirkevich.customqrgenerator.vector.style

class QrVectorBackground(val color: QrVectorColor)
