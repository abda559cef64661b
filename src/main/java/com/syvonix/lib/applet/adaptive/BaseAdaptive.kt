/*
 * Base for per-activity helpers that react to configuration changes. It snapshots the activity's
 * orientation, uiMode and smallest screen width at construction and obtains the activity's shared
 * ConfigHookFragment. onConfigurationChanged compares each new value with its snapshot, calls the
 * matching hook with new and old value, then updates the snapshot. Subclasses override these hooks
 * and the lifecycle methods, which do nothing here.
 */
package com.syvonix.lib.applet.adaptive

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.main.FinAppHomeActivity

internal open class BaseAdaptive(val activity: FragmentActivity) : ConfigHookFragment.ConfigChangeCallback {
    companion object

    var orientation = activity.resources.configuration.orientation
        private set
    var uiMode: Int = activity.resources.configuration.uiMode
        private set
    private var smallestScreenWidthDp: Int = activity.resources.configuration.smallestScreenWidthDp

    val decorView: View
        get() = activity.window.decorView

    val hookFragment: ConfigHookFragment = ConfigHookFragment.obtain(activity)


    /**
     * True only when the activity is a FinAppHomeActivity whose float window config has floatMode
     * set to true; a null anywhere along the chain gives false.
     */
    val isFloatMode: Boolean
        get() = if (activity is FinAppHomeActivity) {
            val floatMode = activity.a().finAppConfig.uiConfig?.floatWindowConfig?.floatMode
            floatMode==true
        } else {
            false
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val orientation = newConfig.orientation
        // The hook runs before the field is updated, so this.orientation still holds the old value
        // during the call; rotating from portrait to landscape passes landscape as newValue and
        // portrait as oldValue, and an unchanged value calls nothing.
        if (orientation!=this.orientation){
            onOrientationChanged(orientation,this.orientation);
            this.orientation = orientation
        }
        val uiMode = newConfig.uiMode
        if (uiMode!=this.uiMode){
            onUiModeChanged(uiMode,this.uiMode)
            this.uiMode = uiMode
        }
        val dp = newConfig.smallestScreenWidthDp
        if (this.smallestScreenWidthDp!=dp){
            onSmallestWidthChanged(dp,this.smallestScreenWidthDp)
            this.smallestScreenWidthDp = dp
        }
    }


    open fun onOrientationChanged(newValue:Int,oldValue:Int){
        //override by sub
    };

    open fun onUiModeChanged(newValue:Int,oldValue:Int){
        //override by sub
    };

    open fun onSmallestWidthChanged(newValue:Int,oldValue:Int){
        //override by sub
    };

   open fun onCreate(savedInstanceState: Bundle?) {
        //override by sub
    }

    open fun onDestroy(){
        //override by sub
    }

    open fun onAttach(){
        //override by sub
    }
}
