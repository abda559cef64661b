/*
 * Binds the view_banner_view layout's ViewPager and its LinearLayout indicator to typed fields.
 * inflate adds the layout's content into a caller-supplied parent and then binds against that
 * parent, so getRoot returns the caller's container rather than a new view. bind throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import io.telnonor.lite.modules.map.R;

public final class ViewBannerViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout vpIndicator;

    private ViewBannerViewBinding(@NonNull View rootView, @NonNull ViewPager viewPager,
            @NonNull LinearLayout vpIndicator) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.vpIndicator = vpIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the inflated content to parent at once, so
     * this class offers no detached or layout-params-only form.
     */
    @NonNull
    public static ViewBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not checked at run time. This test fails straight away with the message
        // parent, instead of letting a null reach LayoutInflater, which would then return an
        // unattached view.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_banner_view, parent);
        // parent, not the value inflate returns, is passed to bind, because the new views now sit
        // beneath parent and parent becomes the binding's root.
        return bind(parent);
    }

    @NonNull
    public static ViewBannerViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // view_pager is checked before vp_indicator, so when both are absent the message names
        // view_pager.
        missingId: {
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.vp_indicator;
            LinearLayout vpIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vpIndicator == null) {
                break missingId;
            }

            return new ViewBannerViewBinding(rootView, viewPager, vpIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
