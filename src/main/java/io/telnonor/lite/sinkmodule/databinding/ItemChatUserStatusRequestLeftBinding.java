/*
 * Binds a LinearLayout request row with eight descendants: a UTButton, a UTTextView named
 * btnInvalid, an AppCompatImageView, an ImageView, a nested LinearLayout and three more
 * UTTextViews. inflate creates the view tree without attaching it during inflation, optionally
 * adds it to the parent afterwards, then passes it to bind. bind resolves all eight ids in
 * sequence. It returns a binding only when every one is found, and otherwise throws for the first
 * missing one.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatUserStatusRequestLeftBinding implements ViewBinding {
  /**
   * Not public; read it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTButton btnAgree;

  @NonNull
  public final UTTextView btnInvalid;

  @NonNull
  public final AppCompatImageView imgType;

  @NonNull
  public final ImageView ivReject;

  /**
   * Found by id lookup among the root's descendants, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final UTTextView tvNotice;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Private: bind is the only caller, and it passes views only after checking that each one is
   * non-null.
   */
  private ItemChatUserStatusRequestLeftBinding(@NonNull LinearLayout rootView,
      @NonNull UTButton btnAgree, @NonNull UTTextView btnInvalid,
      @NonNull AppCompatImageView imgType, @NonNull ImageView ivReject,
      @NonNull LinearLayout llRoot, @NonNull UTTextView tvNotice, @NonNull UTTextView tvTime,
      @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnInvalid = btnInvalid;
    this.imgType = imgType;
    this.ivReject = ivReject;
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
  public static ItemChatUserStatusRequestLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserStatusRequestLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_user_status_request_left, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserStatusRequestLeftBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; the exception path below reads it to name the missing view.
    int id;
    // Any break leaves this block before the constructor call and goes straight to the throw.
    missingId: {
      id = R.id.btnAgree;
      UTButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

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

      id = R.id.ivReject;
      ImageView ivReject = ViewBindings.findChildViewById(rootView, id);
      if (ivReject == null) {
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

      // Requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ItemChatUserStatusRequestLeftBinding((LinearLayout) rootView, btnAgree, btnInvalid,
          imgType, ivReject, llRoot, tvNotice, tvTime, tvTitle);
    }
    // For example, if btnAgree, btnInvalid and imgType are found but ivReject is not, id equals
    // R.id.ivReject here, and the NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
