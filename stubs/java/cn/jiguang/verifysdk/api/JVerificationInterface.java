// Stand-in for JVerification (one-key phone login), which no registry serves: no carrier verification service is reachable, so init, pre-login and login report their failure codes
// (8004, 7001, 6001) through the callbacks on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static final int INIT_FAILED = 8004;
    private static final int PRE_LOGIN_FAILED = 7001;
    private static final int LOGIN_FAILED = 6001;
    private static final String UNAVAILABLE = "one-key login is not available: no carrier verification service";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        MAIN.post(() -> callback.onResult(INIT_FAILED, UNAVAILABLE));
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        MAIN.post(() -> listener.onResult(PRE_LOGIN_FAILED, UNAVAILABLE, null, null, null));
    }

    public static void loginAuth(Context context, int timeout, VerifyListener listener) {
        MAIN.post(() -> listener.onResult(LOGIN_FAILED, UNAVAILABLE, null, null));
    }

    public static void clearPreLoginCache(Context context) {
    }
}
