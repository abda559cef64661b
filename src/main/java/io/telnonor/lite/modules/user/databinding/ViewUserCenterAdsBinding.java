/*
 * Wraps the view_user_center_ads layout in typed fields for a pager and its indicator. The root
 * LinearLayout is exposed twice, as rootView and as adView. inflate inflates without attaching,
 * adds the view to parent when asked, and hands it to bind. bind casts the root to LinearLayout,
 * then finds adsIndicator and page2 by id in that order. The first one missing stops the search
 * and causes a NullPointerException naming its id.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.view.BannerIndicator;

public final class ViewUserCenterAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final BannerIndicator adsIndicator;

  /**
   * page2 is an androidx ViewPager2, looked up as a direct descendant of the root.
   */
  @NonNull
  public final ViewPager2 page2;

  private ViewUserCenterAdsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adView,
      @NonNull BannerIndicator adsIndicator, @NonNull ViewPager2 page2) {
    this.rootView = rootView;
    this.adView = adView;
    this.adsIndicator = adsIndicator;
    this.page2 = page2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserCenterAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserCenterAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind always receives the bare root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_center_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserCenterAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // adView is the root itself, so it needs no lookup and cannot be missing; a non-LinearLayout
      // root throws ClassCastException.
      LinearLayout adView = (LinearLayout) rootView;
      // Each lookup sets id first, so a break leaves id pointing at the missing view.
      id = R.id.adsIndicator;
      BannerIndicator adsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (adsIndicator == null) {
        break missingId;
      }

      id = R.id.page2;
      ViewPager2 page2 = ViewBindings.findChildViewById(rootView, id);
      if (page2 == null) {
        break missingId;
      }

      return new ViewUserCenterAdsBinding((LinearLayout) rootView, adView, adsIndicator, page2);
    }
    // Only reached by a break; for example a layout without page2 yields "Missing required view
    // with ID: " followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
