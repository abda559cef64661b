/*
 * Binds the def_now_comment_layout tree, in which the ConstraintLayout root doubles as the defView
 * field and an AppCompatImageView sits beneath it. The inflate overloads build the tree and pass
 * it to bind, which checks for imageView and assembles the holder. Because defView and the root
 * are one object, changes made through either reference affect the same view.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class DefNowCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout defView;

  @NonNull
  public final AppCompatImageView imageView;

  private DefNowCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout defView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.defView = defView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefNowCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout size is not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefNowCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.def_now_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout before imageView is looked up. A root of another type
   * therefore fails with ClassCastException even if imageView is present.
   */
  @NonNull
  public static DefNowCommentLayoutBinding bind(@NonNull View rootView) {
    // The root layout itself is the defView.
    ConstraintLayout defView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // imageView is the only child checked, so it is the only id a failure can name.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The same root object is passed twice, so getRoot() and defView return one view.
      return new DefNowCommentLayoutBinding((ConstraintLayout) rootView, defView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
