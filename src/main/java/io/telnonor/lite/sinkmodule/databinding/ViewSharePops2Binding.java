/*
 * Inflates view_share_pops_2 or binds a given root, exposing the FrameLayout root and six typed
 * child views. The two inflate methods feed the inflated view into bind. bind resolves the six IDs
 * one after another, stops at the first that finds nothing, and turns that ID into a named
 * NullPointerException; otherwise it returns a binding whose fields are all set. No state is
 * shared between instances.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.mine.pops.view.PhysicsLayout;
import io.cybezo.utwidget.UTTextView;

public final class ViewSharePops2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgPops;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final AvatarOnlineImageView imgUserAvatar;

  @NonNull
  public final PhysicsLayout lytPops;

  @NonNull
  public final UTTextView tvID;

  @NonNull
  public final UTTextView tvName;

  private ViewSharePops2Binding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgPops,
      @NonNull QRCodeView imgQRCode, @NonNull AvatarOnlineImageView imgUserAvatar,
      @NonNull PhysicsLayout lytPops, @NonNull UTTextView tvID, @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.imgPops = imgPops;
    this.imgQRCode = imgQRCode;
    this.imgUserAvatar = imgUserAvatar;
    this.lytPops = lytPops;
    this.tvID = tvID;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSharePops2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the returned root has no container
    // and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSharePops2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the flag is applied afterward through addView, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.view_share_pops_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSharePops2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking from this block skips the constructor and falls through to the throw, with id
    // naming the view whose lookup returned null.
    missingId: {
      id = R.id.imgPops;
      AppCompatImageView imgPops = ViewBindings.findChildViewById(rootView, id);
      if (imgPops == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      QRCodeView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.imgUserAvatar;
      AvatarOnlineImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      // Order of lookups decides which ID is reported. If both lytPops and tvName were absent, the
      // message names lytPops because it is checked first.
      id = R.id.lytPops;
      PhysicsLayout lytPops = ViewBindings.findChildViewById(rootView, id);
      if (lytPops == null) {
        break missingId;
      }

      id = R.id.tvID;
      UTTextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to FrameLayout happens last; a root of another type passes the child
      // checks and then fails here with ClassCastException.
      return new ViewSharePops2Binding((FrameLayout) rootView, imgPops, imgQRCode, imgUserAvatar,
          lytPops, tvID, tvName);
    }
    // Converts the int ID to its resource name so the error reads as a layout ID, not a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
