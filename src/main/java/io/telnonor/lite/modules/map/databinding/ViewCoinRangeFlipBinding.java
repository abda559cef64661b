/*
 * Binds view_coin_range_flip, a layout merged into a given parent, and exposes its FlipView as
 * rangeFlipView. inflate appends the layout's views to the parent and hands the parent itself to
 * bind, so getRoot returns that parent rather than a newly created view.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.component.flip.FlipView;
import io.telnonor.lite.modules.map.R;

public final class ViewCoinRangeFlipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlipView rangeFlipView;

  private ViewCoinRangeFlipBinding(@NonNull View rootView, @NonNull FlipView rangeFlipView) {
    this.rootView = rootView;
    this.rangeFlipView = rangeFlipView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinRangeFlipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_coin_range_flip, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoinRangeFlipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path below while id still holds the
    // resource being searched, so the message names exactly the view that was not found.
    missingId: {
      id = R.id.range_flip_view;
      FlipView rangeFlipView = ViewBindings.findChildViewById(rootView, id);
      if (rangeFlipView == null) {
        break missingId;
      }

      return new ViewCoinRangeFlipBinding((View) rootView, rangeFlipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
