/*
 * Binds the views of the map_th_share_layout layout to typed fields: a back image, a QR code view,
 * a name text view, an inner container, and the root again as shareV. inflate creates the layout
 * detached, attaches it to the parent only if asked, and passes the root to bind. bind looks up
 * the four child IDs in order and fails with a NullPointerException naming the first one that is
 * missing. It then casts the root to ConstraintLayout for both rootView and shareV.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.utwidget.UTTextView;

public final class MapThShareLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final QRCodeView mQRCodeView;

  @NonNull
  public final UTTextView nameTv;

  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final ConstraintLayout shareV;

  /**
   * shareV receives the same object as rootView, so the public field exposes the root that getRoot
   * also returns.
   */
  private MapThShareLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull QRCodeView mQRCodeView, @NonNull UTTextView nameTv,
      @NonNull ConstraintLayout rootView1, @NonNull ConstraintLayout shareV) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mQRCodeView = mQRCodeView;
    this.nameTv = nameTv;
    this.rootView1 = rootView1;
    this.shareV = shareV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapThShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapThShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it, so bind always receives the layout's own root. A
    // null parent is valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.map_th_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapThShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mQRCodeView;
      QRCodeView mQRCodeView = ViewBindings.findChildViewById(rootView, id);
      if (mQRCodeView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UTTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // rootView1 is a child found by ID, unlike shareV, which is taken from the root without a
      // lookup.
      id = R.id.rootView1;
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      // The share view is the layout's root itself.
      ConstraintLayout shareV = (ConstraintLayout) rootView;

      // Both root arguments are the same cast view, so layout changes made through shareV are seen
      // through getRoot as well.
      return new MapThShareLayoutBinding((ConstraintLayout) rootView, ivBack, mQRCodeView, nameTv,
          rootView1, shareV);
    }
    // Reached only from a failed lookup. id then holds one of the four child IDs, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
