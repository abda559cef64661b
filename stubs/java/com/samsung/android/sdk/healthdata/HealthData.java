// Stand-in for the Samsung Health Data SDK, which no registry serves: a row of a query's result; no row is ever made, as queries need a connected store.
package com.samsung.android.sdk.healthdata;

public class HealthData {

    public int getInt(String key) {
        return 0;
    }
}
