/*
 * Binds the common_image_banner_layout resource: a FrameLayout root carrying a BannerIndicatorView
 * and a ViewPager2, both required. bind looks the two children up in a fixed order inside a
 * labeled block, and any miss breaks out to throw a NullPointerException naming the missing id;
 * otherwise the three views are stored for callers.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.view.BannerIndicatorView;

public final class CommonImageBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerIndicatorView indicatorView;

  @NonNull
  public final ViewPager2 viewPage;

  private CommonImageBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BannerIndicatorView indicatorView, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.viewPage = viewPage;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonImageBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonImageBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.common_image_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonImageBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it names the view that was
      // not found.
      id = R.id.indicatorView;
      BannerIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Checked second: if both views are missing, the error names indicatorView, since the first
      // failure stops the search.
      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new CommonImageBannerLayoutBinding((FrameLayout) rootView, indicatorView, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
