/*
 * View binding for now_child_comment_layout that finds the comment row's avatar, name, content,
 * time, distance, user-type and reply views under a ConstraintLayout root and keeps them in final
 * fields. Both inflate overloads inflate without attaching, add the root to the parent when asked,
 * and then call bind. As a result, a layout lacking a required child fails in the same place
 * whichever entry point is used. bind either returns a binding with all fields set or throws.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class NowChildCommentLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final UTTextView distanceTv;

  @NonNull
  public final LottieTextView nameTv;

  @NonNull
  public final UTTextView replyBnt;

  @NonNull
  public final LinearLayout replyRootView;

  @NonNull
  public final UTTextView replyUserName;

  @NonNull
  public final UTTextView timeTv;

  @NonNull
  public final UTTextView userTypeTv;

  private NowChildCommentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarOnlineImageView avatarImage, @NonNull UTTextView contentTv,
      @NonNull UTTextView distanceTv, @NonNull LottieTextView nameTv, @NonNull UTTextView replyBnt,
      @NonNull LinearLayout replyRootView, @NonNull UTTextView replyUserName,
      @NonNull UTTextView timeTv, @NonNull UTTextView userTypeTv) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentTv = contentTv;
    this.distanceTv = distanceTv;
    this.nameTv = nameTv;
    this.replyBnt = replyBnt;
    this.replyRootView = replyRootView;
    this.replyUserName = replyUserName;
    this.timeTv = timeTv;
    this.userTypeTv = userTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowChildCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowChildCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent's layout parameters apply, then added below
    // only when asked; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.now_child_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws even though the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static NowChildCommentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // For example, if replyBnt is absent, id equals R.id.replyBnt and the checks after it never
    // run.
    missingId: {
      id = R.id.avatarImage;
      // The result is cast to the assigned type, so a view of another class under this id fails
      // with ClassCastException instead of the missing-view message.
      AvatarOnlineImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.contentTv;
      UTTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      UTTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      LottieTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.replyBnt;
      UTTextView replyBnt = ViewBindings.findChildViewById(rootView, id);
      if (replyBnt == null) {
        break missingId;
      }

      id = R.id.replyRootView;
      LinearLayout replyRootView = ViewBindings.findChildViewById(rootView, id);
      if (replyRootView == null) {
        break missingId;
      }

      id = R.id.replyUserName;
      UTTextView replyUserName = ViewBindings.findChildViewById(rootView, id);
      if (replyUserName == null) {
        break missingId;
      }

      id = R.id.timeTv;
      UTTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.userTypeTv;
      UTTextView userTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (userTypeTv == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new NowChildCommentLayoutBinding((ConstraintLayout) rootView, avatarImage, contentTv,
          distanceTv, nameTv, replyBnt, replyRootView, replyUserName, timeTv, userTypeTv);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
