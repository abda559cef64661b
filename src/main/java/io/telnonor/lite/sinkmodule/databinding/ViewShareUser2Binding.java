/*
 * Holds typed references to the five children of the view_share_user_2 layout: a QRCodeView, an
 * AvatarOnlineImageView and three UTTextViews under a FrameLayout root. An instance comes either
 * from inflate, which builds the tree and hands it to bind, or from bind alone when the tree
 * already exists. bind resolves every child before it calls the constructor, so an instance never
 * holds a null field. A layout lacking any of the five makes bind throw instead.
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

public final class ViewShareUser2Binding implements ViewBinding {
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

  private ViewShareUser2Binding(@NonNull FrameLayout rootView, @NonNull QRCodeView imgQRCode,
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
  public static ViewShareUser2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attachToRoot stays
    // false so the addView below is the only attachment, and bind receives the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.view_share_user_2, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent may be true only when a parent was
      // supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareUser2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgQRCode;
      // findChildViewById searches only rootView's descendants, so the root itself never matches.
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

      // The layout's root must be a FrameLayout; any other root type fails this cast with
      // ClassCastException even after every child was found.
      return new ViewShareUser2Binding((FrameLayout) rootView, imgQRCode, imgUserAvatar, tvAppName,
          tvID, tvName);
    }
    // id still holds the lookup that failed. For example, if tvID is absent it is R.id.tvID, and
    // the message ends with that id's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
