package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable
import androidx.core.util.Pools
import java.util.Objects

/**
 * x and y are mutable, so changing a point kept in a hash-based collection changes its hash code.
 */
data class PointD(var x: Double = 0.0, var y: Double = 0.0) : Parcelable {
    override fun hashCode(): Int {
        return Objects.hash(x, y)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PointD) {
            return false
        }
        return x == other.x && y == other.y
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order x then y must match the read order in createFromParcel.
        dest.writeDouble(x)
        dest.writeDouble(y)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointD> = object : Parcelable.Creator<PointD>{
            override fun createFromParcel(source: Parcel): PointD {
                return PointD(source.readDouble(),
                    source.readDouble())
            }

            override fun newArray(size: Int): Array<PointD?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Instantiate a new poolable point object. Note that this object should be released back
         * into the pool once the caller is finished with it.
         *
         * @return an initialized [PointD] object with coordinates (0, 0)
         */
        fun obtain(): PointD {
            // acquire returns null when the pool is empty, so a new (0, 0) point is created
            // instead.
            val point = pools.acquire()
            return point ?: PointD()
        }

        /**
         * Add a [PointD] back into the pool.
         *
         * @param instance the poolable object to add
         */
        fun release(instance: PointD) {
            // Zeroing keeps obtain's (0, 0) promise for reused instances.
            instance.x = 0.0
            instance.y = 0.0
            pools.release(instance)
        }

        /**
         * Holds at most 4 released points; extra releases are dropped, and releasing an instance
         * already in the pool throws.
         */
        private val pools = Pools.SimplePool<PointD>(4)
    }
}
