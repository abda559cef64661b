// Stand-in for JPush/JCore, which no registry serves: there is no push channel here, so init does nothing and the registration id is empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
