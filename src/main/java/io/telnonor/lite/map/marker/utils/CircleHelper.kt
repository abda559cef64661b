package io.telnonor.lite.map.marker.utils

import android.graphics.Point
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Picks random spots on a ring (between innerRadius and outerRadius around the centre
 * (center, center)) for the fuzzy-position shadows of a marker. The ring is cut into sectors;
 * each new point goes [interval] sectors further on, so points that follow each other never land
 * close together. The offset keeps points that far inside the outer edge.
 */
class CircleHelper(
    private var innerRadius: Int,
    private var outerRadius: Int,
    private var center: Int
) {
    private var offsetValue = 0
    private var interval = 1
    private var sector = 0

    fun setOffsetValue(offset: Int) {
        offsetValue = offset
    }

    fun setInterval(interval: Int) {
        this.interval = interval
    }

    /**
     * Takes a new ring (after the circle was resized) and starts again from the first sector.
     */
    fun reset(innerRadius: Int, outerRadius: Int, center: Int) {
        this.innerRadius = innerRadius
        this.outerRadius = outerRadius
        this.center = center
        sector = 0
    }

    fun getRandomPoint(): Point {
        val sectorAngle = 2 * Math.PI / SECTORS
        val angle = sector * sectorAngle + Random.nextDouble() * sectorAngle
        sector = (sector + interval) % SECTORS
        val maxRadius = (outerRadius - offsetValue).coerceAtLeast(innerRadius)
        val radius = if (maxRadius > innerRadius) Random.nextInt(innerRadius, maxRadius + 1) else innerRadius
        return Point(
            (center + radius * cos(angle)).toInt(),
            (center + radius * sin(angle)).toInt()
        )
    }

    companion object {
        // Coprime with the intervals in use (1 and 3), so every sector comes round in turn.
        private const val SECTORS = 8
    }
}
