/*
 * Renders map tiles as a translucent color layer with transparent holes punched around stored
 * points, and returns each tile as PNG bytes. Points arrive through addPoints in world units,
 * where zoom 0 spans 0..256. getTile picks a radius for the zoom, keeps the nearby points through
 * getPointInTile, draws them through a scale-and-translate matrix and then fills the rest with
 * color. Tiles with no nearby points reuse one fully colored tile.
 */
package io.telnonor.lite.map.personal.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff

import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.model.IUTTileProvider
import io.telnonor.lite.map.model.UTTile

import java.io.ByteArrayOutputStream
import kotlin.math.pow

class PersonalFootstepTileProvider : IUTTileProvider {

    private val tileSize = 256
    private val tileScale = 2
    /**
     * Tiles are drawn at twice the 256 logical size, so 512 pixels per side.
     */
    private val dimension = tileSize * tileScale
    private val color = Color.parseColor("#76FFBC35")

    // default : Black
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = Color.BLACK }

    /**
     * Built once and returned by every getTile call that has nothing to draw.
     */
    private val emptyTile: UTTile by lazy {
        val bitmap: Bitmap =
            Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888).also {
                Canvas(it).also { canvas ->
                    canvas.drawColor(color)
                }
            }
        UTTile(dimension, dimension, convertBitmap(bitmap))
    }

    private var points: ArrayList<PointD> = ArrayList()
    private val defaultRadius: Float = 18f
    private val minRadius: Float by lazy {
        defaultRadius / 16484
    }

    fun addPoints(list: ArrayList<PointD>) {
        points.addAll(list)
    }


    override fun getTile(x: Int, y: Int, zoom: Int): UTTile {
        if (points.isEmpty()) {
            return emptyTile
        }

        val radius: Float
        val scale = (2.0.pow(zoom) * tileScale).toFloat()
        // Up to zoom 13 the radius is divided by scale, so circles stay 18 pixels on screen. Past
        // it the world radius is fixed and circles grow: at zoom 14, with scale 32768, the radius
        // is about 36 pixels.
        if (zoom <= 13) {
            radius = defaultRadius / scale
        } else {
            radius = minRadius
        }

        val realPointList: ArrayList<PointD> = getPointInTile(x, y, zoom, radius)

        if (realPointList.isEmpty()) {
            return emptyTile
        }
        val matrix = Matrix()
        matrix.apply {
            postScale(scale, scale)
            // Maps world units to tile pixels. At zoom 1, tile x=1 covers world x 128..256, which
            // scaled by 4 becomes 512..1024 and then shifts to 0..512.
            postTranslate(
                (-x * dimension).toFloat(),
                (-y * dimension).toFloat()
            )
        }
        val mBitmap: Bitmap =
            Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mBitmap)
        canvas.setMatrix(matrix)

        canvas.save()
        for (p in realPointList) {
            val centerX = p.x
            val centerY = p.y
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius, paint)
        }
        canvas.restore()
        // SRC_OUT keeps the color only where nothing was drawn, so the opaque circles become
        // transparent holes and the black paint never shows.
        canvas.drawColor(color, PorterDuff.Mode.SRC_OUT)
        return UTTile(dimension, dimension, convertBitmap(mBitmap))
    }


    private fun getPointInTile(x: Int, y: Int, zoom: Int, realRadius: Float): ArrayList<PointD> {
        val realPointList: ArrayList<PointD> = ArrayList()
        val base: Double = 1.0 / (1.shl(zoom))
        // Border
        val border = realRadius.toDouble()

        val realTileWidth = base * x * tileSize
        val realTileHeight = base * y * tileSize

        // Bounds are widened by the radius so circles centered just outside the tile still have
        // their edges drawn.
        val startX = realTileWidth - border
        val endX = (realTileWidth + base * tileSize) + border

        val startY = realTileHeight - border
        val endY = (realTileHeight + base * tileSize) + border

        for (p in points) {
            val centerX = p.x
            val centerY = p.y
            if (isPointInTile(centerX, centerY, startX, startY, endX, endY)) {
                realPointList.add(p)
            }
        }
        return realPointList
    }

    companion object {

        fun convertBitmap(bitmap: Bitmap): ByteArray {
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            return baos.toByteArray()
        }


        fun isPointInTile(
            centerX: Double,
            centerY: Double,
            startX: Double,
            startY: Double,
            endX: Double,
            endY: Double
        ): Boolean {
            return (startX <= centerX && centerX <= endX && startY <= centerY && centerY <= endY)
        }
    }
}
