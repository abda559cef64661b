// Stand-in for custom-qr-generator's QrVectorShapes (the library is served by no registry): the shapes of a QR code's modules, finder balls and finder frames.
package com.github.alexzhirkevich.customqrgenerator.vector.style

class QrVectorShapes(val darkPixel: QrVectorPixelShape, val ball: QrVectorBallShape, val frame: QrVectorFrameShape)
