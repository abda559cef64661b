/*
 * Binds the loading dialog layout: a LinearLayout root with one image view found by the id
 * iv_image. Both inflate overloads go through bind. bind either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;

/**
 * A view binding class for the {@code common_loading_dialog_layout.xml} resource file.
 */
public final class CommonLoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; bind fails if the layout has no view with id iv_image.
   */
  @NonNull
  public final AppCompatImageView ivImage;

  private CommonLoadingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated against parent for layout parameters and added to it only when
   * attachToParent is true; a true flag with a null parent throws at addView.
   */
  @NonNull
  public static CommonLoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the labeled block still gives the one path into the error handling
    // below.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CommonLoadingDialogLayoutBinding((LinearLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
