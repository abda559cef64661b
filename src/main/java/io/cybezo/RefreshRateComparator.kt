/*
 * Orders display modes by ascending refresh rate; both modes must be non-null or the !! throws.
 */
package io.cybezo

import android.view.Display
import kotlin.comparisons.compareValues

class RefreshRateComparator: Comparator<Display.Mode> {
    override fun compare(o1: Display.Mode?, o2: Display.Mode?): Int {
        return compareValues(o1!!.refreshRate, o2!!.refreshRate)
    }
}
