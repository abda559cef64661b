/*
 * Binds the dialog_im_bbs_background_tips tree: a ConstraintLayout root holding one UTTextView,
 * tvTips. Both inflate overloads delegate to bind. bind resolves tvTips under the root and returns
 * the holder, or throws NullPointerException naming that id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class DialogImBbsBackgroundTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView tvTips;

  private DialogImBbsBackgroundTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTTextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImBbsBackgroundTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML width and height are not turned into LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImBbsBackgroundTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching follows by hand. If attachToParent
    // is true with a null parent, addView cannot be called.
    View root = inflater.inflate(R.layout.dialog_im_bbs_background_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImBbsBackgroundTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup means a failure can only report tvTips.
      id = R.id.tvTips;
      UTTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException after
      // tvTips has been found.
      return new DialogImBbsBackgroundTipsBinding((ConstraintLayout) rootView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
