// Stand-in for HMS Health Kit, which no registry serves: the sample points a read returns.
package com.huawei.hms.hihealth.data;

import java.util.List;

public interface SampleSet {
    List<SamplePoint> getSamplePoints();
}
