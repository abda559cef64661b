/*
 * Binds the view_inter_phone_notice tree, whose root is a RelativeLayout, to two ImageViews and a
 * TextView found by id. inflate creates the tree detached, optionally adds it to the parent, and
 * calls bind, which fills the fields or throws naming the first missing id.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;

public final class ViewInterPhoneNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivAppName;

  /**
   * Holds the same RelativeLayout as rootView, exposed under the layout's own id name.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvNoticeMessage;

  private ViewInterPhoneNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAction, @NonNull ImageView ivAppName,
      @NonNull RelativeLayout rlRootView, @NonNull TextView tvNoticeMessage) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivAppName = ivAppName;
    this.rlRootView = rlRootView;
    this.tvNoticeMessage = tvNoticeMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInterPhoneNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInterPhoneNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.view_inter_phone_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInterPhoneNoticeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivAction;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      // The field is ivAppName but the resource id is iv_app_name, so a failure is reported under
      // iv_app_name.
      id = R.id.iv_app_name;
      ImageView ivAppName = ViewBindings.findChildViewById(rootView, id);
      if (ivAppName == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot fail and does not change
      // id.
      RelativeLayout rlRootView = (RelativeLayout) rootView;

      // Checked last, so with several views missing only the first in the order ivAction,
      // iv_app_name, tvNoticeMessage is named.
      id = R.id.tvNoticeMessage;
      TextView tvNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMessage == null) {
        break missingId;
      }

      // rootView and rlRootView are the same object.
      return new ViewInterPhoneNoticeBinding((RelativeLayout) rootView, ivAction, ivAppName,
          rlRootView, tvNoticeMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
