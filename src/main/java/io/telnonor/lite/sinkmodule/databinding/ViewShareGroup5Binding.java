/*
 * Binds the view_share_group_5 layout, whose FrameLayout root must hold a group avatar, a QR code
 * view and two text views. bind resolves them in order; if one is missing it throws
 * NullPointerException with that id's resource name. Otherwise it returns a holder whose fields
 * are set once and never reassigned.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;

public final class ViewShareGroup5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GroupAvatarView imgGroupAvatar;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final UTTextView tvID;

  @NonNull
  public final UTTextView tvIntroduce;

  private ViewShareGroup5Binding(@NonNull FrameLayout rootView,
      @NonNull GroupAvatarView imgGroupAvatar, @NonNull QRCodeView imgQRCode,
      @NonNull UTTextView tvID, @NonNull UTTextView tvIntroduce) {
    this.rootView = rootView;
    this.imgGroupAvatar = imgGroupAvatar;
    this.imgQRCode = imgQRCode;
    this.tvID = tvID;
    this.tvIntroduce = tvIntroduce;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareGroup5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareGroup5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back detached; a supplied parent only decides the root's LayoutParams type.
    View root = inflater.inflate(R.layout.view_share_group_5, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareGroup5Binding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.imgGroupAvatar;
      GroupAvatarView imgGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupAvatar == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      QRCodeView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.tvID;
      UTTextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      UTTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast to FrameLayout throws
      // ClassCastException for any other root type.
      return new ViewShareGroup5Binding((FrameLayout) rootView, imgGroupAvatar, imgQRCode, tvID,
          tvIntroduce);
    }
    // Example: if imgQRCode is missing, the second check breaks, id is R.id.imgQRCode, and the
    // message names that resource while the two text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
