/*
 * Displays one page of a step-by-step guide to location and background permissions, and logs which
 * page was shown. The constructor inflates a shared layout into this frame and keeps its
 * LinearLayout. Each updateUI call clears that container and adds the page for the given step,
 * either a full-width image or an inflated layout. It then sends an android_perm_guid event with a
 * type naming the page. Steps outside 1 to 7 leave the container empty and log nothing.
 */
package io.telnonor.lite.permission

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.modules.common.R

class XiaomiLocationPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the single current page; it is found once in init and reused by every updateUI call.
     */
    private val rootView: LinearLayout


    init {
        // Inflating with this as parent attaches the layout and returns this frame, so
        // findViewById searches the inflated tree.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.common_hw_permission_layout, this)
            .findViewById(R.id.rootView)

    }

    fun updateUI(step: Int) {
        // Clearing first keeps exactly one page visible when steps change or repeat.
        rootView.removeAllViews()
        when (step) {
            1 -> {
                val image = AppCompatImageView(context)
                image.setImageResource(R.drawable.ic_xiaomi_permission_1)
                // -1 is MATCH_PARENT, so the image fills the width at a fixed height of
                // 600.getDp().
                rootView.addView(image, LinearLayout.LayoutParams(-1, 600.getDp()))

                Analyze.event("android_perm_guid", mapOf("type" to "access_location"))

            }

            2 -> {

                val image = AppCompatImageView(context)
                image.setImageResource(R.drawable.ic_xiaomi_permission_3)
                rootView.addView(image, LinearLayout.LayoutParams(-1, 600.getDp()))

                Analyze.event("android_perm_guid", mapOf("type" to "access_precise"))

            }

            3 -> {
                val image = AppCompatImageView(context)
                image.setImageResource(R.drawable.ic_xiaomi_permission_2)
                rootView.addView(image, LinearLayout.LayoutParams(-1, 600.getDp()))

                Analyze.event("android_perm_guid", mapOf("type" to "xiaomi_backgroun_access"))

            }

            4 -> {
                // Inflated without a parent, so the XML root's layout params are dropped and
                // addView applies the LinearLayout defaults.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.common_xiaomi_permission_item_3_layout, null)
                rootView.addView(view)

                Analyze.event("android_perm_guid", mapOf("type" to "xiaomi_backgroun_set"))


            }

            5 -> {
                val image = AppCompatImageView(context)
                image.setImageResource(R.drawable.ic_xiaomi_permission_7)
                rootView.addView(image, LinearLayout.LayoutParams(-1, 600.getDp()))

                Analyze.event("android_perm_guid", mapOf("type" to "body_access"))

            }

            6 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.common_xiaomi_permission_item_4_layout, null)
                rootView.addView(view)

                Analyze.event("android_perm_guid", mapOf("type" to "backstage_protection"))

            }

            7 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.common_xiaomi_permission_item_5_layout, null)
                rootView.addView(view)

                Analyze.event("android_perm_guid", mapOf("type" to "boot_up"))

            }
        }
    }
}
