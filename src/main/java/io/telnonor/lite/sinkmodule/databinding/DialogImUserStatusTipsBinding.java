/*
 * Binds the dialog_im_user_status_tips tree: a ConstraintLayout root holding one UTTextView,
 * tvTips. Both inflate overloads end in bind, which returns the holder or throws
 * NullPointerException naming tvTips when it is absent.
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

public final class DialogImUserStatusTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView tvTips;

  private DialogImUserStatusTipsBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogImUserStatusTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without XML-derived LayoutParams until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImUserStatusTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is applied afterwards with addView, so the binding always wraps the inflated root.
    // A true flag with a null parent cannot be used.
    View root = inflater.inflate(R.layout.dialog_im_user_status_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImUserStatusTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, tvTips is the only id a failure can report.
      id = R.id.tvTips;
      UTTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogImUserStatusTipsBinding((ConstraintLayout) rootView, tvTips);
    }
    // getResourceName gives the full resource name of the missing id, which is then appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
