/*
 * Wraps the banner layout: a FrameLayout root holding a page indicator and a ViewPager2. bind
 * finds the indicator first and then the pager, throwing on the first one missing with its
 * resource name, so every returned holder has both children. inflate builds the layout unattached,
 * adds it to the parent only when asked, and passes the root to bind.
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

/**
 * Generated class from input file exo_video_banner_view.xml
 *
 */
public final class ExoVideoBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerIndicatorView indicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  private ExoVideoBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull BannerIndicatorView indicatorView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoVideoBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoVideoBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the banner root; addView below
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.exo_video_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoVideoBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break exits the block it names the child that was
    // absent; e.g. a missing view_pager is reported even though indicatorView was found.
    missingId: {
      id = R.id.indicatorView;
      BannerIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ExoVideoBannerViewBinding((FrameLayout) rootView, indicatorView, viewPager);
    }
    // Reached only after a failed lookup; the resource name turns the numeric id into a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
