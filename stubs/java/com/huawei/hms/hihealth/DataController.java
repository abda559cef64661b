// Stand-in for HMS Health Kit, which no registry serves: no HMS Core service is connected, so every read fails.
package com.huawei.hms.hihealth;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.SampleSet;

public class DataController {

    DataController() {
    }

    public Task<SampleSet> readTodaySummation(DataType dataType) {
        return Task.failed(new IllegalStateException("no HMS Core health service is connected"));
    }
}
