// Stand-in for the Samsung Health Data SDK, which no registry serves: permissions need a connected store, which never exists here, so every query throws IllegalStateException.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.Map;
import java.util.Set;

public class HealthPermissionManager {

    public HealthPermissionManager(HealthDataStore store) {
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        throw HealthDataStore.notConnected();
    }

    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        throw HealthDataStore.notConnected();
    }

    public enum PermissionType {
        READ
    }

    public static class PermissionKey {

        public PermissionKey(String dataType, PermissionType permissionType) {
        }
    }

    public interface PermissionResult {
        Map<PermissionKey, Boolean> getResultMap();
    }
}
