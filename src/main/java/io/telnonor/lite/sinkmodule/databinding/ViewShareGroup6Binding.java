/*
 * Inflates the view_share_group_6 layout, or wraps a root that is already inflated, and keeps
 * typed references to its FrameLayout root and four child views found by ID. Both inflate
 * overloads end in bind, which looks up each child in a fixed order and either returns a binding
 * with every field set or throws, so callers never get a partly filled instance.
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

public final class ViewShareGroup6Binding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private ViewShareGroup6Binding(@NonNull FrameLayout rootView,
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
  public static ViewShareGroup6Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached, and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareGroup6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters, and attaching is done
    // just below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_share_group_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareGroup6Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first missing ID. For
    // example, a missing imgQRCode exits with id equal to R.id.imgQRCode.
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

      return new ViewShareGroup6Binding((FrameLayout) rootView, imgGroupAvatar, imgQRCode, tvID,
          tvIntroduce);
    }
    // getResourceName turns the numeric ID into its full package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
