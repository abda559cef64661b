/*
 * Gives typed access to the children of the activity_app_widget_friends layout under a
 * LinearLayoutCompat root. bind resolves ten required children by id: two UTTextViews, four
 * AppCompatImageViews and four RelativeLayouts. The private constructor keeps them in final
 * fields. Building a layout goes through inflate, which creates the tree and delegates to bind; an
 * existing tree can be passed to bind directly. Either path yields a binding whose fields are all
 * non-null, or it throws before any binding exists.
 */
package io.telnonor.lite.modules.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.appwidget.R;
import io.cybezo.utwidget.UTTextView;

public final class ActivityAppWidgetFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UTTextView btnAdd;

  @NonNull
  public final AppCompatImageView ivAll;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivNot;

  @NonNull
  public final AppCompatImageView ivOnly;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlNot;

  @NonNull
  public final RelativeLayout rlOnly;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final UTTextView tvSelect;

  private ActivityAppWidgetFriendsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UTTextView btnAdd, @NonNull AppCompatImageView ivAll,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivNot,
      @NonNull AppCompatImageView ivOnly, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlNot, @NonNull RelativeLayout rlOnly,
      @NonNull RelativeLayout rlSelect, @NonNull UTTextView tvSelect) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivAll = ivAll;
    this.ivArrow = ivArrow;
    this.ivNot = ivNot;
    this.ivOnly = ivOnly;
    this.rlAll = rlAll;
    this.rlNot = rlNot;
    this.rlOnly = rlOnly;
    this.rlSelect = rlSelect;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it reads layout params from parent without adding
    // the view. That keeps attaching under the control of the explicit addView branch below.
    View root = inflater.inflate(R.layout.activity_app_widget_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetFriendsBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups follow the constructor's parameter order. Each writes id before searching,
    // so the first null breaks out with id naming that child. For example, if rl_not is missing,
    // btn_add through rl_all have been found and rl_only onward are never searched.
    missingId: {
      id = R.id.btn_add;
      UTTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_all;
      AppCompatImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_not;
      AppCompatImageView ivNot = ViewBindings.findChildViewById(rootView, id);
      if (ivNot == null) {
        break missingId;
      }

      id = R.id.iv_only;
      AppCompatImageView ivOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivOnly == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_not;
      RelativeLayout rlNot = ViewBindings.findChildViewById(rootView, id);
      if (rlNot == null) {
        break missingId;
      }

      id = R.id.rl_only;
      RelativeLayout rlOnly = ViewBindings.findChildViewById(rootView, id);
      if (rlOnly == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.tv_select;
      UTTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed; a layout with another root
      // type throws ClassCastException here even when all ten children exist.
      return new ActivityAppWidgetFriendsBinding((LinearLayoutCompat) rootView, btnAdd, ivAll,
          ivArrow, ivNot, ivOnly, rlAll, rlNot, rlOnly, rlSelect, tvSelect);
    }
    // Only the first missing child is reported, even when several are absent, because the block is
    // left at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
