/*
 * Binds a layout with a LinearLayout root and one required child, the close image. inflate builds
 * the view tree detached, optionally adds it to a parent, and then passes the root to bind. bind
 * looks the child up and fails with the child's resource name if it is absent.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class MapLayoutCoinFenceTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgCoinFenceTipsClose;

  private MapLayoutCoinFenceTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgCoinFenceTipsClose) {
    this.rootView = rootView;
    this.imgCoinFenceTipsClose = imgCoinFenceTipsClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutCoinFenceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutCoinFenceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent throws at addView. With false, the root is returned
    // detached, and parent, if given, is used only for layout params.
    View root = inflater.inflate(R.layout.map_layout_coin_fence_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutCoinFenceTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There is only one lookup, so whenever the block is left early, id holds
    // img_coin_fence_tips_close.
    missingId: {
      id = R.id.img_coin_fence_tips_close;
      AppCompatImageView imgCoinFenceTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinFenceTipsClose == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, even
      // after the child was found.
      return new MapLayoutCoinFenceTipsBinding((LinearLayout) rootView, imgCoinFenceTipsClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
