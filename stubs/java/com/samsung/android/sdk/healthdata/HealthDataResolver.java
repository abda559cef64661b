// Stand-in for the Samsung Health Data SDK, which no registry serves: queries need a connected store, which never exists here, so aggregate throws IllegalStateException.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

public class HealthDataResolver {

    public HealthDataResolver(HealthDataStore store, Handler handler) {
    }

    public HealthResultHolder<AggregateResult> aggregate(AggregateRequest request) {
        throw HealthDataStore.notConnected();
    }

    public enum SortOrder {
        DESC
    }

    public interface AggregateResult extends Iterable<HealthData> {
        void close();
    }

    public static class AggregateRequest {

        private AggregateRequest() {
        }

        public enum AggregateFunction {
            SUM
        }

        public static class Builder {

            public Builder setDataType(String dataType) {
                return this;
            }

            public Builder addFunction(AggregateFunction function, String property, String alias) {
                return this;
            }

            public Builder addGroup(String property, String alias) {
                return this;
            }

            public Builder setLocalTimeRange(String startTimeProperty, String timeOffsetProperty, long startTime, long endTime) {
                return this;
            }

            public Builder setSort(String alias, SortOrder sortOrder) {
                return this;
            }

            public AggregateRequest build() {
                return new AggregateRequest();
            }
        }
    }
}
