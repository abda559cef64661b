// Stand-in for HMS Health Kit, which no registry serves: one measurement over a time span.
package com.huawei.hms.hihealth.data;

import java.util.concurrent.TimeUnit;

public interface SamplePoint {
    DataType getDataType();

    long getStartTime(TimeUnit unit);

    long getEndTime(TimeUnit unit);

    Value getFieldValue(Field field);
}
