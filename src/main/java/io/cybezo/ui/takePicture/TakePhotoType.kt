/*
 * Lists the two photo-taking modes, `NOW` and `WHATS_UP`, carrying no data.
 */
package io.cybezo.ui.takePicture

enum class TakePhotoType {
    NOW, WHATS_UP
}
