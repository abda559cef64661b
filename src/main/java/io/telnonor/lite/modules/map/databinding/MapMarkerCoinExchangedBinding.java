/*
 * Binds the map_marker_coin_exchanged layout, whose RelativeLayout root and four looked-up
 * children mirror MapMarkerCoinBinding field for field. Inflation uses
 * R.layout.map_marker_coin_exchanged and then bind, which returns a holder only when every id is
 * found.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

/**
 * The ids it looks for are the same as in MapMarkerCoinBinding, so bind accepts a tree of either
 * layout as long as its root is a RelativeLayout. Which layout a holder wraps depends on the
 * caller.
 */
public final class MapMarkerCoinExchangedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgCoin;

  @NonNull
  public final UTTextView tvCoinNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View vAnchor;

  private MapMarkerCoinExchangedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgCoin, @NonNull UTTextView tvCoinNum, @NonNull TextView tvNum,
      @NonNull View vAnchor) {
    this.rootView = rootView;
    this.imgCoin = imgCoin;
    this.tvCoinNum = tvCoinNum;
    this.tvNum = tvNum;
    this.vAnchor = vAnchor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerCoinExchangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerCoinExchangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_marker_coin_exchanged, parent, false);
    // parent must be non-null when attachToParent is true, because it is only dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerCoinExchangedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_coin;
      AppCompatImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      UTTextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.v_anchor;
      View vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      // Example: with all four children present, the only remaining failure is the cast, which
      // throws if rootView is, say, a FrameLayout.
      return new MapMarkerCoinExchangedBinding((RelativeLayout) rootView, imgCoin, tvCoinNum, tvNum,
          vAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
