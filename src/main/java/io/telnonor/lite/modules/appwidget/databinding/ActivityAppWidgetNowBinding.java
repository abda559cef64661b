/*
 * Gives typed access to the children of the activity_app_widget_now layout. The inflate methods
 * build the tree and pass its root to bind. bind resolves eight required children by id, namely
 * two UTTextViews, three AppCompatImageViews and three RelativeLayouts, and stores them with the
 * LinearLayoutCompat root in final fields. A returned binding therefore has no null field; a
 * missing child throws instead.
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

public final class ActivityAppWidgetNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UTTextView btnAdd;

  @NonNull
  public final AppCompatImageView ivAll;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivOnly;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlOnly;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final UTTextView tvSelect;

  private ActivityAppWidgetNowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UTTextView btnAdd, @NonNull AppCompatImageView ivAll,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivOnly,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlOnly,
      @NonNull RelativeLayout rlSelect, @NonNull UTTextView tvSelect) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivAll = ivAll;
    this.ivArrow = ivArrow;
    this.ivOnly = ivOnly;
    this.rlAll = rlAll;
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
  public static ActivityAppWidgetNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false takes layout params from parent but leaves the view
    // detached. It is added only through the addView branch when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_widget_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetNowBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight steps sets id and then searches, stopping at the first null. The id left
    // behind names the missing child; for example, if rl_only is missing, rl_select and tv_select
    // are not searched.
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

      // Requires the inflated root to be a LinearLayoutCompat; another root type throws
      // ClassCastException at this cast.
      return new ActivityAppWidgetNowBinding((LinearLayoutCompat) rootView, btnAdd, ivAll, ivArrow,
          ivOnly, rlAll, rlOnly, rlSelect, tvSelect);
    }
    // Reports only the first missing child by resource name, because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
