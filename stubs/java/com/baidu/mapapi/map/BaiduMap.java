// Stand-in for the Baidu map SDK, which no registry serves: the map's status, overlays and listeners, kept without drawing.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    /** The reason given to onMapStatusChangeStart for moves asked for through the API. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapDrawFrameCallback {
        @Deprecated
        void onMapDrawFrame(GL10 gl, MapStatus status);

        void onMapDrawFrame(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapDrawFrameCallback drawFrameCallback;
    private OnMapLongClickListener longClickListener;
    private OnPolylineClickListener polylineClickListener;
    private LatLng target = new LatLng(0, 0);
    private float minZoom = 4f;
    private float maxZoom = 21f;
    private float zoom = minZoom;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** No map data is loaded, so there is no approval number to show. */
    public String getMapApprovalNumber() {
        return "";
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        if (min > max) {
            return;
        }
        maxZoom = max;
        minZoom = min;
        zoom = clampZoom(zoom);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, getProjection());
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight());
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update);
    }

    /** With no frames to draw, the move lands at once, as setMapStatus does. */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        move(update);
    }

    private void move(MapStatusUpdate update) {
        MapStatus start = getMapStatus();
        if (update.bounds != null) {
            fitBounds(update);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = clampZoom(update.zoom);
            }
        }
        MapStatus end = getMapStatus();
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(start, REASON_DEVELOPER_ANIMATION);
            statusChangeListener.onMapStatusChange(end);
        }
        if (drawFrameCallback != null) {
            drawFrameCallback.onMapDrawFrame(end);
        }
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(end);
        }
    }

    /** The largest zoom at which the bounds fit inside the padded view, centred in the padded area. */
    private void fitBounds(MapStatusUpdate update) {
        LatLngBounds b = update.bounds;
        int width = view.getWidth() - update.left - update.right;
        int height = view.getHeight() - update.top - update.bottom;
        double spanLng = b.northeast.longitude - b.southwest.longitude;
        double spanLat = b.northeast.latitude - b.southwest.latitude;
        if (width > 0 && height > 0) {
            double perDegree = Math.min(spanLng > 0 ? width / spanLng : Double.MAX_VALUE,
                    spanLat > 0 ? height / spanLat : Double.MAX_VALUE);
            float fit = (float) (Math.log(perDegree * 360 / 256) / Math.log(2));
            // rounding to float must not zoom in past the fit
            zoom = clampZoom(Projection.pixelsPerDegree(fit) > perDegree ? Math.nextDown(fit) : fit);
        }
        double k = Projection.pixelsPerDegree(zoom);
        target = new LatLng(
                (b.northeast.latitude + b.southwest.latitude) / 2 + (update.top - update.bottom) / 2.0 / k,
                (b.northeast.longitude + b.southwest.longitude) / 2 - (update.left - update.right) / 2.0 / k);
    }

    private float clampZoom(float z) {
        return Math.max(minZoom, Math.min(maxZoom, z));
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.visible = options.visible;
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapDrawFrameCallback(OnMapDrawFrameCallback callback) {
        drawFrameCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (!markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    /** The map counts as loaded once its view is attached and the main looper reaches the post. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        view.post(callback::onMapLoaded);
    }

    /** A blank bitmap of the view's size, or null while the view has no size. */
    public void snapshot(SnapshotReadyCallback callback) {
        int width = view.getWidth();
        int height = view.getHeight();
        callback.onSnapshotReady(width > 0 && height > 0
                ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : null);
    }

    /** A tap goes to the topmost visible marker under it, else to a clickable line under it. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker marker && marker.visible && marker.hit(projection, x, y)) {
                for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
                    if (listener.onMarkerClick(marker)) {
                        break;
                    }
                }
                return;
            }
        }
        if (polylineClickListener == null) {
            return;
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Polyline line && line.visible && line.clickable
                    && line.hit(projection, x, y)) {
                polylineClickListener.onPolylineClick(line);
                return;
            }
        }
    }

    void onLongPress(float x, float y) {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
