package io.telnonor.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import androidx.camera.core.CameraSelector
import androidx.exifinterface.media.ExifInterface
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** A photo the camera took sideways (EXIF rotated 90°) comes out upright, mirrored when taken with the front camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraPhotoTest {
    companion object {
        private const val FAKE_MEDIA = "robolectric.installFakeMediaProvider"
        @JvmStatic @BeforeClass fun noMediaStore() { System.setProperty(FAKE_MEDIA, "false") }
        @JvmStatic @AfterClass fun mediaStore() { System.clearProperty(FAKE_MEDIA) }
    }

    /** A 40x20 shot, red in its top-left quarter and blue elsewhere, as the sensor wrote it. */
    private fun shot(): File {
        val bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.BLUE)
            for (x in 0 until 20) for (y in 0 until 10) setPixel(x, y, Color.RED)
        }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "shot-${System.nanoTime()}.jpg")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        ExifInterface(file).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        return file
    }

    private fun isRed(c: Int) = Color.red(c) > 200 && Color.blue(c) < 60

    @Test
    fun sidewaysShotIsSavedUprightAndFrontShotMirrored() {
        // Turned a quarter clockwise the red corner is at the top right; the front camera's picture is mirrored to the top left.
        val back = CameraXHelper.saveImage(shot(), CameraSelector.DEFAULT_BACK_CAMERA)
        assertEquals(20 to 40, back.width to back.height)
        assertEquals(true to false, isRed(back.getPixel(15, 5)) to isRed(back.getPixel(4, 5)))
        val front = CameraXHelper.saveImage(shot(), CameraSelector.DEFAULT_FRONT_CAMERA)
        assertEquals(20 to 40, front.width to front.height)
        assertEquals(true to false, isRed(front.getPixel(4, 5)) to isRed(front.getPixel(15, 5)))
    }
}
