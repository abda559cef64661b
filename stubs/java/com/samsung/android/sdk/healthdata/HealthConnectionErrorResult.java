// Stand-in for the Samsung Health Data SDK, which no registry serves: why connecting to Samsung Health failed.
package com.samsung.android.sdk.healthdata;

public class HealthConnectionErrorResult {
    public static final int PLATFORM_NOT_INSTALLED = 2;

    private final int errorCode;

    HealthConnectionErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "HealthConnectionErrorResult(errorCode=" + errorCode + ": Samsung Health is not installed)";
    }
}
