/*
 * Wraps a LinearLayout request row and seven descendants: btnInvalid, imgType, two nested
 * LinearLayouts (llBtn and llRoot) and three UTTextViews. Unlike
 * ItemChatUserStatusRequestLeftBinding, it has no UTButton or ImageView field, and it adds llBtn.
 * Instances are built only by bind, called directly or from inflate. bind fails with a
 * NullPointerException naming the first id it does not find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatUserStatusRequestRightBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTTextView btnInvalid;

  @NonNull
  public final AppCompatImageView imgType;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final UTTextView tvNotice;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Private: only bind constructs instances, after confirming all seven lookups succeeded.
   */
  private ItemChatUserStatusRequestRightBinding(@NonNull LinearLayout rootView,
      @NonNull UTTextView btnInvalid, @NonNull AppCompatImageView imgType,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llRoot, @NonNull UTTextView tvNotice,
      @NonNull UTTextView tvTime, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.btnInvalid = btnInvalid;
    this.imgType = imgType;
    this.llBtn = llBtn;
    this.llRoot = llRoot;
    this.tvNotice = tvNotice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserStatusRequestRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserStatusRequestRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_chat_user_status_request_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserStatusRequestRightBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; after a break it identifies the missing view.
    int id;
    missingId: {
      // The check order decides which id is reported when more than one view is missing.
      id = R.id.btnInvalid;
      UTTextView btnInvalid = ViewBindings.findChildViewById(rootView, id);
      if (btnInvalid == null) {
        break missingId;
      }

      id = R.id.imgType;
      AppCompatImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      UTTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemChatUserStatusRequestRightBinding((LinearLayout) rootView, btnInvalid, imgType,
          llBtn, llRoot, tvNotice, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
