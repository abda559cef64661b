// Stand-in for the Baidu map SDK, which no registry serves: delivers the device's last known GPS or network fix from LocationManager.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
    private static boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable locate = this::locate;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int foregroundNotificationId;

    public LocationClient(Context context) {
        this.context = context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** The first fix goes out on the main looper; with a scan span of 1000 ms or more, one every span. */
    public void start() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public BDLocation getLastKnownLocation() {
        Location location = lastKnown();
        return location == null ? null : new BDLocation(location);
    }

    /** No location service runs here, so the notification is only shown. */
    public void enableLocInForeground(int id, Notification notification) {
        foregroundNotificationId = id;
        context.getSystemService(NotificationManager.class).notify(id, notification);
    }

    public void disableLocInForeground(boolean removeNotification) {
        if (removeNotification && foregroundNotificationId != 0) {
            context.getSystemService(NotificationManager.class).cancel(foregroundNotificationId);
        }
        foregroundNotificationId = 0;
    }

    private void locate() {
        if (!started) {
            return;
        }
        Location location = lastKnown();
        BDLocation result = location == null ? new BDLocation() : new BDLocation(location);
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(result);
        }
        if (started && !option.onceLocation && option.scanSpan >= 1000) {
            handler.postDelayed(locate, option.scanSpan);
        }
    }

    /** The newer of the GPS and network providers' last fixes, or null without either or without permission. */
    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider on this device
            }
        }
        return best;
    }
}
