/*
 * Inflates view_share_user_1 or wraps a supplied root, keeping the FrameLayout root and five typed
 * child views. Inflation always leads into bind, which resolves the five IDs in order and either
 * builds a binding with all fields set or throws a NullPointerException that names the first ID it
 * could not find.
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

public final class ViewShareUser1Binding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the layout's outer FrameLayout.
   */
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

  /**
   * Private, and reached only once bind has confirmed that all five children exist.
   */
  private ViewShareUser1Binding(@NonNull FrameLayout rootView, @NonNull QRCodeView imgQRCode,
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
  public static ViewShareUser1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root returned has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareUser1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so parent only informs layout parameters. The flag is
    // honoured separately by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_share_user_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareUser1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup jumps out of this block. Because each id is assigned before its find, the
    // value left in id is the failing one; if only tvAppName were missing, the message would name
    // tvAppName.
    missingId: {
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

      // Reached only with all five views found; the FrameLayout cast can still throw
      // ClassCastException if the root has another type.
      return new ViewShareUser1Binding((FrameLayout) rootView, imgQRCode, imgUserAvatar, tvAppName,
          tvID, tvName);
    }
    // Maps the missing view's ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
