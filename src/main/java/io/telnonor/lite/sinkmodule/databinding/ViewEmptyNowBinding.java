package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

/**
 * Binding for view_empty_now: the empty states of the Now banner (no Now, no post) and the hint text.
 */
public final class ViewEmptyNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyNow;

  @NonNull
  public final LinearLayout emptyPost;

  @NonNull
  public final TextView hintFont;

  private ViewEmptyNowBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyNow,
      @NonNull LinearLayout emptyPost,
      @NonNull TextView hintFont) {
    this.rootView = rootView;
    this.emptyNow = emptyNow;
    this.emptyPost = emptyPost;
    this.hintFont = hintFont;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyNowBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyNow;
      LinearLayout emptyNow = ViewBindings.findChildViewById(rootView, id);
      if (emptyNow == null) {
        break missingId;
      }

      id = R.id.emptyPost;
      LinearLayout emptyPost = ViewBindings.findChildViewById(rootView, id);
      if (emptyPost == null) {
        break missingId;
      }

      id = R.id.hintFont;
      TextView hintFont = ViewBindings.findChildViewById(rootView, id);
      if (hintFont == null) {
        break missingId;
      }

      return new ViewEmptyNowBinding((FrameLayout) rootView, emptyNow, emptyPost, hintFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
