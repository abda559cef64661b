/*
 * Holds the six required views of activity_teen_layout under a ConstraintLayout root: a content
 * container, an image, a frame, a button and two text views. inflate produces the view tree, and
 * bind checks each child in declaration order. bind stops at the first absent child with a
 * NullPointerException that names it, so only a complete set reaches the private constructor.
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.usercenter.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class ActivityTeenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentRootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout mFrameLayout;

  @NonNull
  public final UTButton openTeenBnt;

  @NonNull
  public final UTTextView subtitle;

  @NonNull
  public final UTTextView titleview;

  private ActivityTeenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentRootView, @NonNull AppCompatImageView imageView,
      @NonNull FrameLayout mFrameLayout, @NonNull UTButton openTeenBnt,
      @NonNull UTTextView subtitle, @NonNull UTTextView titleview) {
    this.rootView = rootView;
    this.contentRootView = contentRootView;
    this.imageView = imageView;
    this.mFrameLayout = mFrameLayout;
    this.openTeenBnt = openTeenBnt;
    this.subtitle = subtitle;
    this.titleview = titleview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored until the caller adds
    // getRoot to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the root's layout_ attributes, while the return value stays
    // the layout root.
    View root = inflater.inflate(R.layout.activity_teen_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id left
    // at the failing view's id.
    missingId: {
      id = R.id.contentRootView;
      LinearLayout contentRootView = ViewBindings.findChildViewById(rootView, id);
      if (contentRootView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mFrameLayout;
      FrameLayout mFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout == null) {
        break missingId;
      }

      // A view of another type under this id raises ClassCastException at this assignment rather
      // than the NullPointerException below.
      id = R.id.openTeenBnt;
      UTButton openTeenBnt = ViewBindings.findChildViewById(rootView, id);
      if (openTeenBnt == null) {
        break missingId;
      }

      id = R.id.subtitle;
      UTTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.titleview;
      UTTextView titleview = ViewBindings.findChildViewById(rootView, id);
      if (titleview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ActivityTeenLayoutBinding((ConstraintLayout) rootView, contentRootView, imageView,
          mFrameLayout, openTeenBnt, subtitle, titleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
