/*
 * Shows one step of a location-and-background permission guide inside a FrameLayout. The
 * constructor inflates a container layout into this view and keeps its LinearLayout. Each updateUI
 * call replaces that container's content and logs an "android_perm_guid" event whose type names
 * the step. Steps 1, 2 and 5 show a single image, and steps 3, 4, 6 and 7 inflate their own
 * layouts. Resource numbers do not follow step numbers: step 5 uses image 7, and steps 6 and 7 use
 * item layouts 5 and 6.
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

/**
 * Huawei 授权 额外的帮助view
 *
 */
class HwLocationPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as the root attaches the layout to this view and returns this view, so
     * findViewById searches the newly added tree.
     */
    private val rootView: LinearLayout = LayoutInflater.from(context)
        .inflate(R.layout.common_hw_permission_layout, this)
        .findViewById(R.id.rootView)

    /**
     * Accepts steps 1 to 7; any other value leaves the container empty and logs no event.
     */
    fun updateUI(step: Int) {
        // Clearing first makes each call replace the content instead of stacking steps. Calling
        // the same step twice rebuilds it and logs its event again.
        rootView.removeAllViews()
        when (step) {
            1 -> {
                // The image fills the width and has a fixed height of 450.getDp(), whatever the
                // image's own size.
                rootView.addView(
                    AppCompatImageView(context).apply {
                        setImageResource(R.drawable.ic_hw_permission_1)
                    },
                    LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        450.getDp()
                    )
                )
                Analyze.event(
                    "android_perm_guid", mapOf(
                        "type" to "access_location",
                    )
                )
            }

            2 -> {
                rootView.addView(
                    AppCompatImageView(context).apply {
                        setImageResource(R.drawable.ic_hw_permission_2)
                    },
                    LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        450.getDp()
                    )
                )
                Analyze.event(
                    "android_perm_guid", mapOf(
                        "type" to "access_precise",
                    )
                )
            }

            3 -> {
                // Inflated with a null parent, so the item layout's root layout_* attributes are
                // ignored and addView applies LinearLayout's default layout params.
                val item =
                    LayoutInflater.from(context).inflate(
                        R.layout.common_hw_permission_item_3_layout,
                        null
                    )
                rootView.addView(item)

                Analyze.event(
                    "android_perm_guid", mapOf(
                        "type" to "huawei_backgroun_access_1",
                    )
                )
            }

            4 -> {
                // Same null-parent inflation as step 3, so this item also gets the container's
                // default layout params.
                val item =
                    LayoutInflater.from(context).inflate(
                        R.layout.common_hw_permission_item_4_layout,
                        null
                    )
                rootView.addView(item)

                Analyze.event(
                    "android_perm_guid", mapOf(
                        "type" to "huawei_backgroun_access_2",
                    )
                )
            }

            5 -> {
                // Uses image 7 with the same fixed-height params as steps 1 and 2, and logs the
                // body_access type.
                rootView.addView(
                    AppCompatImageView(context).apply {
                        setImageResource(R.drawable.ic_hw_permission_7)
                    },
                    LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        450.getDp()
                    )
                )
                Analyze.event(
                    "android_perm_guid", mapOf(
                        "type" to "body_access",
                    )
                )
            }

            6 -> {
                // Step 6 inflates item layout 5 with a null parent, so its root layout_*
                // attributes are dropped as in steps 3 and 4.
                val item =
                    LayoutInflater.from(context).inflate(
                        R.layout.common_hw_permission_item_5_layout,
                        null
                    )
                rootView.addView(item)

                Analyze.event(
                    "android_perm_guid", mapOf(
                        "type" to "body_access_set",
                    )
                )
            }

            7 -> {
                // Step 7 inflates item layout 6 and is the last handled step.
                val item =
                    LayoutInflater.from(context).inflate(
                        R.layout.common_hw_permission_item_6_layout,
                        null
                    )
                rootView.addView(item)

                Analyze.event(
                    "android_perm_guid", mapOf(
                        "type" to "backstage_protection_set",
                    )
                )
            }
        }
    }
}
