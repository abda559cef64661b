// Stand-in for the mini-app (applet) SDK, which no registry serves: the page shown while an applet loads: the subclass's loading and
// failure layouts, inflated into this frame, the failure one hidden until a load fails.
package com.syvonix.lib.applet.modules.appletloadinglayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class IFinAppletLoadingPage extends FrameLayout {

    private final View loadingLayout;
    private final View failureLayout;

    public IFinAppletLoadingPage(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingLayout = inflater.inflate(getLoadingLayoutRes(), this, false);
        failureLayout = inflater.inflate(getFailureLayoutRes(), this, false);
        failureLayout.setVisibility(View.GONE);
        addView(loadingLayout);
        addView(failureLayout);
    }

    public View getLoadingLayout() {
        return loadingLayout;
    }

    public View getFailureLayout() {
        return failureLayout;
    }

    public abstract int getLoadingLayoutRes();

    public abstract int getFailureLayoutRes();

    public abstract void onLoadingFailure(String msg);

    public abstract void onLoadingFailure(String title, String msg);

    public abstract void onUpdate(String appTitle, String appAvatarUrl);
}
