/*
 * Binds the dialog_clue layout to typed fields for a button, a cover image, a linear container, a
 * rainbow background view and three text views. Either inflate overload inflates the layout and
 * hands its root to bind. bind resolves the children in a fixed order and stops at the first one
 * not found, throwing a NullPointerException that names that id. The root must be a
 * ConstraintLayout, because bind casts it for both rootView and dialogRootView.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.RainbowBKView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class DialogClueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTButton checkBnt;

  /**
   * Refers to the same ConstraintLayout object as rootView, since bind assigns both from the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout dialogRootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RainbowBKView mRainbowBKView;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvTitle;

  private DialogClueBinding(@NonNull ConstraintLayout rootView, @NonNull UTButton checkBnt,
      @NonNull ConstraintLayout dialogRootView, @NonNull AppCompatImageView ivCover,
      @NonNull LinearLayout llRoot, @NonNull RainbowBKView mRainbowBKView,
      @NonNull UTTextView tvContent, @NonNull UTTextView tvHint, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.checkBnt = checkBnt;
    this.dialogRootView = dialogRootView;
    this.ivCover = ivCover;
    this.llRoot = llRoot;
    this.mRainbowBKView = mRainbowBKView;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_clue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClueBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkBnt;
      UTButton checkBnt = ViewBindings.findChildViewById(rootView, id);
      if (checkBnt == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as the dialog root, so this step cannot
      // break out. It does throw ClassCastException if the layout root is some other type.
      ConstraintLayout dialogRootView = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.mRainbowBKView;
      RainbowBKView mRainbowBKView = ViewBindings.findChildViewById(rootView, id);
      if (mRainbowBKView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      UTTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogClueBinding((ConstraintLayout) rootView, checkBnt, dialogRootView, ivCover,
          llRoot, mRainbowBKView, tvContent, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
