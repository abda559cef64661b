/*
 * Binds a layout inflated directly into a caller's parent, holding a BannerView and a close image
 * found beneath that parent. inflate attaches the views and hands the parent to bind. bind checks
 * both ids in order and throws with the resource name of the first one absent.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.main.view.BannerView;
import io.telnonor.lite.modules.map.R;

public final class MapLayoutImportantAdsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ImageView imgImportantAdsClose;

  private MapLayoutImportantAdsBinding(@NonNull View rootView, @NonNull BannerView bannerView,
      @NonNull ImageView imgImportantAdsClose) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imgImportantAdsClose = imgImportantAdsClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutImportantAdsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, since the non-null annotation is not checked at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so the views become parent's children, and the
    // parent, not the inflated view, is bound.
    inflater.inflate(R.layout.map_layout_important_ads, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutImportantAdsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.img_important_ads_close;
      // Typed as plain ImageView, so any ImageView subclass with this id is accepted.
      ImageView imgImportantAdsClose = ViewBindings.findChildViewById(rootView, id);
      if (imgImportantAdsClose == null) {
        break missingId;
      }

      return new MapLayoutImportantAdsBinding(rootView, bannerView, imgImportantAdsClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
