// Stand-in for HMS Health Kit, which no registry serves: hands out the controllers.
package com.huawei.hms.hihealth;

import android.app.Activity;
import android.content.Context;

public class HuaweiHiHealth {

    public static SettingController getSettingController(Activity activity) {
        return new SettingController();
    }

    public static DataController getDataController(Context context) {
        return new DataController();
    }
}
