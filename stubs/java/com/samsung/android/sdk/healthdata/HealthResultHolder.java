// Stand-in for the Samsung Health Data SDK, which no registry serves: the pending result of a request.
package com.samsung.android.sdk.healthdata;

public interface HealthResultHolder<T> {
    T await();

    void setResultListener(ResultListener<T> listener);

    interface ResultListener<T> {
        void onResult(T result);
    }
}
