/*
 * View-binding holder for common_banner_layout: a FrameLayout root containing a ViewPager2 and a
 * BannerIndicatorView. The inflate overloads build the view unattached, add it to the parent only
 * on request, and then call bind. bind looks up each child by id in a fixed order and either
 * constructs the holder or throws an exception naming the first id it could not find.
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

public final class CommonBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 commonBannerViewPage;

  @NonNull
  public final BannerIndicatorView indicatorView;

  private CommonBannerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 commonBannerViewPage, @NonNull BannerIndicatorView indicatorView) {
    this.rootView = rootView;
    this.commonBannerViewPage = commonBannerViewPage;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; a true attachToParent
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.common_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBannerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the missing view; for
    // example, if the pager is found but the indicator is not, id is R.id.indicatorView and the
    // message names it.
    missingId: {
      id = R.id.commonBannerViewPage;
      ViewPager2 commonBannerViewPage = ViewBindings.findChildViewById(rootView, id);
      if (commonBannerViewPage == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      BannerIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a FrameLayout; a different root type throws
      // ClassCastException here.
      return new CommonBannerLayoutBinding((FrameLayout) rootView, commonBannerViewPage,
          indicatorView);
    }
    // getResourceName returns the full "package:id/name" form, which the exception message then
    // includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
