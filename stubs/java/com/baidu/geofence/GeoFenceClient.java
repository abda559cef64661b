// Stand-in for the Baidu map SDK, which no registry serves: checks location fixes against circular fences and broadcasts entering and leaving.
package com.baidu.geofence;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.baidu.geofence.model.DPoint;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GeoFenceClient extends BDAbstractLocationListener {
    /** Activate-action bits: broadcast on entering, on leaving. */
    private static final int GEOFENCE_IN = 1;
    private static final int GEOFENCE_OUT = 2;
    /** Fence statuses, as the broadcast carries them. */
    static final int STATUS_IN = 15;
    static final int STATUS_OUT = 16;
    private static final int ADDGEOFENCE_SUCCESS = 0;
    /** Broadcast extras: custom id, status, the fence. */
    private static final String BUNDLE_KEY_CUSTOMID = "2";
    private static final String BUNDLE_KEY_FENCESTATUS = "3";
    private static final String BUNDLE_KEY_FENCE = "5";
    private static final int CHECK_SPAN_MS = 10_000;
    private static final double EARTH_RADIUS_M = 6_371_000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationClient locationClient;
    private final List<GeoFence> fences = new CopyOnWriteArrayList<>();
    private GeoFenceListener listener;
    private String broadcastAction;
    private int activateAction = GEOFENCE_IN;
    private boolean highAccuracy;
    private boolean running;

    public GeoFenceClient(Context context) {
        this.context = context;
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(CHECK_SPAN_MS);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
    }

    public void setActivateAction(int action) {
        activateAction = action;
    }

    public void isHighAccuracyLoc(boolean high) {
        highAccuracy = high;
    }

    /** Fence events go out as broadcasts with this action, to this app only. */
    public void createPendingIntent(String action) {
        broadcastAction = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** A circle of radius metres; the centre is taken in the same coordinates as the fixes. */
    public void addGeoFence(DPoint center, String coorType, float radius, String customId) {
        GeoFence fence = new GeoFence(customId, center.getLatitude(), center.getLongitude(), radius);
        fences.add(fence);
        handler.post(() -> {
            if (listener != null) {
                listener.onGeoFenceCreateFinished(Collections.singletonList(fence), ADDGEOFENCE_SUCCESS, customId);
            }
        });
        if (!running) {
            running = true;
            locationClient.start();
        }
    }

    public void pauseGeoFence() {
        running = false;
        locationClient.stop();
    }

    public void removeGeoFence() {
        pauseGeoFence();
        fences.clear();
    }

    /** The first fix only sets each fence's side; later crossings are broadcast if the action asks for them. */
    @Override
    public void onReceiveLocation(BDLocation location) {
        int type = location.getLocType();
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                && type != BDLocation.TypeOffLineLocation) {
            return;
        }
        for (GeoFence fence : fences) {
            double distance = distance(fence.latitude, fence.longitude, location.getLatitude(), location.getLongitude());
            int status = distance <= fence.radius ? STATUS_IN : STATUS_OUT;
            int previous = fence.status;
            fence.status = status;
            fence.currentLocation = location;
            if (previous != 0 && previous != status
                    && (activateAction & (status == STATUS_IN ? GEOFENCE_IN : GEOFENCE_OUT)) != 0) {
                broadcast(fence);
            }
        }
    }

    private void broadcast(GeoFence fence) {
        if (broadcastAction == null) {
            return;
        }
        Intent intent = new Intent(broadcastAction).setPackage(context.getPackageName());
        intent.putExtra(BUNDLE_KEY_CUSTOMID, fence.customId);
        intent.putExtra(BUNDLE_KEY_FENCESTATUS, fence.status);
        intent.putExtra(BUNDLE_KEY_FENCE, fence);
        context.sendBroadcast(intent);
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }
}
