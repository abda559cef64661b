/*
 * Binds the view_share_user_3 layout and exposes its QR code view, avatar view and three text
 * views as final fields beside a FrameLayout root. inflate creates the tree and always passes it
 * on to bind. bind looks the children up in a fixed order and constructs the binding only when all
 * five exist, so each public field is non-null for the life of the instance.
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
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ViewShareUser3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final AvatarOnlineImageView imgUserAvatar;

  @NonNull
  public final UTTextView tvAppName;

  @NonNull
  public final UTTextView tvID;

  @NonNull
  public final UTTextView tvName;

  private ViewShareUser3Binding(@NonNull FrameLayout rootView, @NonNull QRCodeView imgQRCode,
      @NonNull AvatarOnlineImageView imgUserAvatar, @NonNull UTTextView tvAppName,
      @NonNull UTTextView tvID, @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.imgQRCode = imgQRCode;
    this.imgUserAvatar = imgUserAvatar;
    this.tvAppName = tvAppName;
    this.tvID = tvID;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareUser3Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareUser3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params for the root; attachment happens by hand
    // below when attachToParent is set.
    View root = inflater.inflate(R.layout.view_share_user_3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareUser3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgQRCode;
      // The search covers only the descendants of rootView, not rootView itself.
      QRCodeView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.imgUserAvatar;
      AvatarOnlineImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      UTTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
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

      // Casting requires the root of view_share_user_3 to be a FrameLayout, or ClassCastException
      // is thrown.
      return new ViewShareUser3Binding((FrameLayout) rootView, imgQRCode, imgUserAvatar, tvAppName,
          tvID, tvName);
    }
    // getResourceName turns the failed id into its full name for the message. For example, a
    // missing imgUserAvatar reports the name of R.id.imgUserAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
