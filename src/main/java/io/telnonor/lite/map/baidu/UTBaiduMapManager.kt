/*
 * Provides the Baidu map as a map service. Call init before creating views: it records privacy
 * consent, starts the SDK and sets GCJ-02 coordinates. Each getMapView call then builds a new
 * Baidu map view.
 */
package io.telnonor.lite.map.baidu

import android.content.Context
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import io.telnonor.lite.map.IMapProvider
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.router.annotations.ServiceProvider

@ServiceProvider(IMapProvider::class)
class UTBaiduMapManager : IMapProvider {
    override fun init(context: Context) {
        // Privacy consent is passed before the SDK is initialized.
        SDKInitializer.setAgreePrivacy(context,true)
        SDKInitializer.initialize(context)
        SDKInitializer.setCoordType(CoordType.GCJ02)
    }

    override fun getMapView(context: Context, mapId: String): IMapView {
        return UTBaiduMapView(context)
    }
}
