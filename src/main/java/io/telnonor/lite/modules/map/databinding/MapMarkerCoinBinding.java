/*
 * Binds the map_marker_coin layout: a RelativeLayout root and four children found by id, kept as
 * final typed fields. The inflate overloads create the tree from R.layout.map_marker_coin and pass
 * it to bind. bind throws a NullPointerException naming the first id it cannot find, and otherwise
 * wraps the root.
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

public final class MapMarkerCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgCoin;

  @NonNull
  public final UTTextView tvCoinNum;

  @NonNull
  public final TextView tvNum;

  /**
   * Typed as plain View, so any view class under v_anchor satisfies the lookup.
   */
  @NonNull
  public final View vAnchor;

  private MapMarkerCoinBinding(@NonNull RelativeLayout rootView,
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
  public static MapMarkerCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_marker_coin, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerCoinBinding bind(@NonNull View rootView) {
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

      return new MapMarkerCoinBinding((RelativeLayout) rootView, imgCoin, tvCoinNum, tvNum,
          vAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
