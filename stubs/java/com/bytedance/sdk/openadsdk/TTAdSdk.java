// Stand-in for the Pangle (CSJ) ad SDK with GroMore mediation, which no registry serves: the SDK starts, but no ad network stands behind it, so every load reports "no ad" through its listener on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static final int NO_AD = 20001;
    private static final String NO_AD_MSG = "no ad: no ad network in this build";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context, TTAdConfig adConfig) {
    }

    public static void start(Callback callback) {
        MAIN.post(callback::success);
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
    }

    public static TTAdManager getAdManager() {
        return context -> new NoFillAdNative();
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static class NoFillAdNative implements TTAdNative {
        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            MAIN.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG)));
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }
    }
}
