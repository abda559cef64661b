/*
 * Binds the standard_share_way layout into a parent the caller supplies. The layout's views are
 * added straight to that parent, and the parent itself becomes the binding's root. bind then
 * resolves the container and the scroll view by id and fails on the first one absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class StandardShareWayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout shareWayContainer;

  @NonNull
  public final HorizontalScrollView shareWayScroll;

  private StandardShareWayBinding(@NonNull View rootView,
      @NonNull LinearLayout shareWayContainer,
      @NonNull HorizontalScrollView shareWayScroll) {
    this.rootView = rootView;
    this.shareWayContainer = shareWayContainer;
    this.shareWayScroll = shareWayScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload: the layout always goes into an existing parent.
   */
  @NonNull
  public static StandardShareWayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, so a null parent fails with a message naming the
    // argument before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind then receives parent rather
    // than the inflated result, so getRoot returns the caller's container and the lookups search
    // it.
    inflater.inflate(R.layout.standard_share_way, parent);
    return bind(parent);
  }

  @NonNull
  public static StandardShareWayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shareWayContainer;
      LinearLayout shareWayContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareWayContainer == null) {
        break missingId;
      }

      id = R.id.shareWayScroll;
      HorizontalScrollView shareWayScroll = ViewBindings.findChildViewById(rootView, id);
      if (shareWayScroll == null) {
        break missingId;
      }

      return new StandardShareWayBinding(rootView, shareWayContainer, shareWayScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
