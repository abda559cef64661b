/*
 * Binds the not_btn_tips layout: a ConstraintLayout root holding a Lottie animation view and two
 * text views, the title and the content. The inflate overloads build the tree and pass it to bind.
 * bind checks lottie_view, tv_content and tv_title in that order and reports the first missing one
 * by name.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class NotBtnTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * The same ConstraintLayout that getRoot returns, because bind assigns the cast root here and
   * does not look up a child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvTitle;

  private NotBtnTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull ConstraintLayout root,
      @NonNull UTTextView tvContent, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotBtnTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotBtnTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done afterwards through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.not_btn_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotBtnTipsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    missingId: {
      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // This cast runs after lottie_view is found, so a wrongly typed root throws
      // ClassCastException only once that first lookup has passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotBtnTipsBinding((ConstraintLayout) rootView, lottieView, root, tvContent,
          tvTitle);
    }
    // Example: with lottie_view present but tv_content absent, id holds R.id.tv_content, and the
    // message names that entry rather than tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
