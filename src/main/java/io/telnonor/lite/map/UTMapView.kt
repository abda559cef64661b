/*
 * A FrameLayout that reads map settings from its XML attributes, then asks the IMapProvider found
 * through MapProviderService for the real map view and adds it to fill the layout. Property
 * setters, visibility and the lifecycle calls from onCreate through onDestroy are forwarded to
 * that inner view. The lifecycle methods only reach the inner view when the host calls them on
 * this view.
 */
package io.telnonor.lite.map

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.core.R
import io.telnonor.lite.map.data.LatAndLng

class UTMapView@JvmOverloads constructor(context: Context,attrs: AttributeSet?=null,defStyleAttr: Int= 0) : FrameLayout(context,attrs,defStyleAttr), IMapView {
    /**
     * Forwards to the inner view only when the value changes, and the same pattern holds for the
     * three properties below. The initial default is never forwarded, because a property
     * initializer bypasses the setter.
     */
    override var isGlobal: Boolean = true
        set(value) {
            if (field != value) {
                mapView.isGlobal = value
            }
            field = value
        }
    override var customStyle: String? = null
        set(value) {
            if (field != value) {
                mapView.customStyle = value
            }
            field = value
        }
    override var initLocation: LatAndLng? = null
        set(value) {
            if (field != value) {
                mapView.initLocation = value
            }
            field = value
        }
    override var initZoom: Double? = null
        set(value) {
            if (field != value) {
                mapView.initZoom = value
            }
            field = value
        }
    private var mapType = "none"
    private var mapId = ""
    private var constrainMode = 1
    private var textureView = false
    private lateinit var mapView: IMapView
    /**
     * Attributes are read before init() so mapId is already set when the provider builds the view.
     * The TypedArray must be recycled once reading is done.
     */
    init {
        // read mapType, mapId, constrainMode and surface type from xml
        val t = context.obtainStyledAttributes(attrs, R.styleable.UTMapView)
        val mapTypeId = t.getInt(R.styleable.UTMapView_utMapType, 0)
        this.mapType = MapTypeStore.getMapType(mapTypeId)
        this.mapId = t.getString(R.styleable.UTMapView_utMapId) ?: ""
        this.constrainMode = t.getInt(R.styleable.UTMapView_utMapConstrainMode, 1)
        // Only the value 1 selects a texture surface; 0 and any other value leave it false.
        this.textureView = t.getInt(R.styleable.UTMapView_utMapSurface, 0) == 1
        t.recycle()
        init()
    }

    override fun context(): Context {
       return context
    }

    override fun width(): Int {
      return  width
    }

    override fun height(): Int {
        return height
    }

    override fun resources(): Resources {
        return resources
    }

    private fun init(){
        // If no provider is registered, mapView stays uninitialized and every method below that
        // forwards to it throws UninitializedPropertyAccessException.
        val mapViewProvider: IMapProvider? = MapProviderService.getSingleService(IMapProvider::class.java)
        mapViewProvider?.let {
            mapView = it.getMapView(context, mapId)
            // The provider's view is attached only if it is an Android View; otherwise calls still
            // forward to it, but nothing is shown in this layout.
            if (mapView is View){
                addView(mapView as View, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                ))
            }
        }
    }

    override fun setOnMapReadyCallback(mapStyle: Int, callback: OnMapReadyCallback) {
        mapView.setOnMapReadyCallback(mapStyle, callback)
    }

    /**
     * Changes this layout's own visibility first, then passes the same value to the inner view.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        mapView.setVisibility(visibility)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
    }

    override fun onStart() {
        mapView.onStart()
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onStop() {
        mapView.onStop()
    }

    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }
}
