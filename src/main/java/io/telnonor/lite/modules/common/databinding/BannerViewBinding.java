/*
 * Holds the inflated banner_view layout, whose root is itself a ViewPager2, so a single view
 * serves as both getRoot() and viewPager. The inflate overloads build the view without attaching
 * it, add it to the parent only on request, and then pass it to bind, which casts the root and
 * constructs the holder.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.telnonor.lite.modules.common.R;

public final class BannerViewBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private BannerViewBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps the returned view the
    // inflated root rather than the parent; when attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the pager; the cast throws ClassCastException
    // if the view passed in is not a ViewPager2.
    ViewPager2 viewPager = (ViewPager2) rootView;

    return new BannerViewBinding((ViewPager2) rootView, viewPager);
  }
}
