/*
 * Wraps the item_bbs_banner layout, a RelativeLayout holding a FrameLayout, an ImageView, an
 * ActivityBannerView and a BannerIndicator. bind looks up the four children in a fixed order
 * inside the missingId block. The first one not found ends the block and becomes the subject of
 * the thrown exception, so later ids are never checked. The root view is exposed twice, as
 * rootView through getRoot and as the public itemLayout field.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.telnonor.lite.view.ActivityBannerView;
import io.telnonor.lite.view.BannerIndicator;

public final class ItemBbsBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView placeIm;

  @NonNull
  public final ActivityBannerView viewBanner;

  @NonNull
  public final BannerIndicator viewIndicator;

  private ItemBbsBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerFrame, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView placeIm, @NonNull ActivityBannerView viewBanner,
      @NonNull BannerIndicator viewIndicator) {
    this.rootView = rootView;
    this.bannerFrame = bannerFrame;
    this.itemLayout = itemLayout;
    this.placeIm = placeIm;
    this.viewBanner = viewBanner;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly. attachToParent true requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_bbs_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_frame;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      // itemLayout is the root itself, not a looked-up child, so it needs no null check. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.placeIm;
      ImageView placeIm = ViewBindings.findChildViewById(rootView, id);
      if (placeIm == null) {
        break missingId;
      }

      id = R.id.view_banner;
      ActivityBannerView viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      BannerIndicator viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new ItemBbsBannerBinding((RelativeLayout) rootView, bannerFrame, itemLayout,
          placeIm, viewBanner, viewIndicator);
    }
    // Example: if view_banner is absent, id was last set to R.id.view_banner, so the message ends
    // with that id's full resource name and view_indicator is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
