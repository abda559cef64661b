/*
 * Binds the five child views of the place pin layout under a ConstraintLayout root. Either inflate
 * method creates the tree detached, adds it to the parent only when asked, and passes the root to
 * bind. bind can also wrap a tree inflated elsewhere. It checks the five IDs in order and throws,
 * naming the first one that is absent, so a built binding always has every field set.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.view.StrokeTextView;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutPlacePinUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final FrameLayout layoutAnim;

  /**
   * Typed as plain View, so any view class declared under status_bar passes the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final UTTextView tvPlacePinTitle;

  @NonNull
  public final StrokeTextView tvSignSuccess;

  private MapLayoutPlacePinUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull FrameLayout layoutAnim,
      @NonNull View statusBar, @NonNull UTTextView tvPlacePinTitle,
      @NonNull StrokeTextView tvSignSuccess) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutAnim = layoutAnim;
    this.statusBar = statusBar;
    this.tvPlacePinTitle = tvPlacePinTitle;
    this.tvSignSuccess = tvSignSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutPlacePinUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout parameters from the layout file are not resolved
    // until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutPlacePinUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so that inflate returns the ConstraintLayout root that bind needs
    // rather than the parent.
    View root = inflater.inflate(R.layout.map_layout_place_pin_ui, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutPlacePinUiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_anim;
      FrameLayout layoutAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnim == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_place_pin_title;
      UTTextView tvPlacePinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlacePinTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_success;
      StrokeTextView tvSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSuccess == null) {
        break missingId;
      }

      // All five views were found. The root must still be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new MapLayoutPlacePinUiBinding((ConstraintLayout) rootView, imgClose, layoutAnim,
          statusBar, tvPlacePinTitle, tvSignSuccess);
    }
    // Example: if img_close and layout_anim exist but status_bar does not, id is R.id.status_bar
    // here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
