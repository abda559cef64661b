// Stand-in for HMS Health Kit, which no registry serves: one value field of a data type.
package com.huawei.hms.hihealth.data;

public class Field {
    private final String name;

    Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
