/*
 * Contract for map features: marker views for mood, box and dress markers, a weather animation,
 * marker collision, clustering of IClusterData items, footstep navigation and temporary fences
 * drawn as circles. Most data calls suspend and return nullable results. View builders take a
 * Context and return a View for the caller to place. Fence data from createTempFence and
 * getTempFenceByUserId has the TempFenceData shape that drawFenceCircle takes.
 */
package io.telnonor.lite.di

import android.content.Context
import android.view.View
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.WeatherBean
import io.telnonor.lite.map.data.cluster.ClusterData
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.interfaces.IClusterData
import io.telnonor.lite.map.data.place.TempFenceData
import java.util.ArrayList

interface MapInterface {
    fun getMoodMineMarker(context: Context): View
    fun buildMoodMineMarker(markerData: MarkerDataNew)
    fun moodMineMarkerUpdate(markerData: MarkerDataNew)
    fun getBoxMineMarker(context: Context): View
    fun buildBoxMineMarker(markerData: MarkerDataNew)
    fun getDressMineMarker(context: Context): View
    fun dressMineMarkerUpdate(markerData: MarkerDataNew)
    fun getWeatherAnimateView(context: Context): View
    fun setWeatherData(weatherBean:WeatherBean)
    fun stopWeatherAnim()
    /**
     * Overloaded by reset(items) below; this one takes an Int type and returns nothing.
     */
    fun reset(type: Int)
    /**
     * Returns a new list or null, so callers must handle a null result.
     */
    suspend fun collision(dataList: ArrayList<MarkerDataNew>, needCollision: Boolean, mapType: Int): ArrayList<MarkerDataNew>?
    fun showEmojiDance(view: View)
    /**
     * Returns ClusterData over some IClusterData subtype, given by the out projection, or null.
     */
    suspend fun cluster(zoom: Float): ClusterData<out IClusterData>?
    fun addItem(item: IClusterData): Boolean
    fun addItems(items: Collection<IClusterData>): Boolean
    fun removeItems(items: Collection<IClusterData>): Boolean
    fun removeItem(item: IClusterData): Boolean
    fun updateItem(item: IClusterData): Boolean
    fun initClusterTree()
    fun reset(items: Collection<IClusterData>): Boolean
    /**
     * from defaults to "other" and footstepInfo to null, so callers may pass only the context and
     * the ids.
     */
    suspend fun showSingleFootstep(context: Context, userId: Long, footstepId: Long, from: String = "other", footstepInfo: FootstepInfo? = null)
    /**
     * Opens footstep footstepId, seen from a status timeline: userId owns the timeline (0 when not
     * known, then friendUserId, the viewed user, does); friendType and scene describe the viewer's
     * relation and the screen it comes from.
     */
    suspend fun moveToFootstep(from: String, userId: Long, friendUserId: Long, footstepId: Long, friendType: String, scene: String)
    /**
     * A null return means no fence id came back, so callers must check it.
     */
    suspend fun createTempFence(userId: Long, latAndLng: LatAndLng): Long?
    suspend fun deleteTempFence(fenceId: Long, userId: Long): Long?
    suspend fun getTempFenceByUserId(userId: Long): TempFenceData?
    fun drawFenceCircle(map: IMap?, tempFenceData: TempFenceData)
    /**
     * Takes only a LatAndLng, unlike drawFenceCircle, which needs an IMap and TempFenceData.
     */
    fun updateFenceCircle(latAndLng: LatAndLng)
    fun removeFenceCircle()
}
