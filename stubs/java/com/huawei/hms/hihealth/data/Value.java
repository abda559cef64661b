// Stand-in for HMS Health Kit, which no registry serves: the value of one field of a sample point (its toString gives the value).
package com.huawei.hms.hihealth.data;

public interface Value {
}
