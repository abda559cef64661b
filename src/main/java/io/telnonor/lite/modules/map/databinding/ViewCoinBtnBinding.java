/*
 * Binds ten required child views of the view_coin_btn layout to final fields: two
 * ConstraintLayouts, two image views, four text views and two Space views. inflate puts the
 * layout's views straight into parent and binds parent, so parent is the root. bind also works on
 * any view that holds all ten ids, and a missing id stops binding with an exception that names it.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewCoinBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout btnCatch;

  @NonNull
  public final UTTextView btnCatchPre;

  @NonNull
  public final UTTextView btnFind;

  @NonNull
  public final ConstraintLayout btnShrink;

  @NonNull
  public final AppCompatImageView ivCardCount;

  @NonNull
  public final AppCompatImageView ivCardCountCatch;

  /**
   * Space views are bound like the rest, so removing one from the layout also makes bind fail.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final UTTextView tvCardCount;

  @NonNull
  public final UTTextView tvCardCountCatch;

  /**
   * Private, so bind is the only way to build this binding, and it passes a view for every field
   * only after all ten lookups succeed.
   */
  private ViewCoinBtnBinding(@NonNull View rootView, @NonNull ConstraintLayout btnCatch,
      @NonNull UTTextView btnCatchPre, @NonNull UTTextView btnFind,
      @NonNull ConstraintLayout btnShrink, @NonNull AppCompatImageView ivCardCount,
      @NonNull AppCompatImageView ivCardCountCatch, @NonNull Space space1, @NonNull Space space2,
      @NonNull UTTextView tvCardCount, @NonNull UTTextView tvCardCountCatch) {
    this.rootView = rootView;
    this.btnCatch = btnCatch;
    this.btnCatchPre = btnCatchPre;
    this.btnFind = btnFind;
    this.btnShrink = btnShrink;
    this.ivCardCount = ivCardCount;
    this.ivCardCountCatch = ivCardCountCatch;
    this.space1 = space1;
    this.space2 = space2;
    this.tvCardCount = tvCardCount;
    this.tvCardCountCatch = tvCardCountCatch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave the inflater nowhere to attach the views and leave bind no root,
    // so it is rejected first.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so each call adds another set of
    // them.
    inflater.inflate(R.layout.view_coin_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoinBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ten lookups run in this order. For example, if btn_catch and btn_catch_pre are found
      // but btn_find is not, id holds R.id.btn_find when the break leaves the block, and the seven
      // later lookups are never made.
      id = R.id.btn_catch;
      ConstraintLayout btnCatch = ViewBindings.findChildViewById(rootView, id);
      if (btnCatch == null) {
        break missingId;
      }

      id = R.id.btn_catch_pre;
      UTTextView btnCatchPre = ViewBindings.findChildViewById(rootView, id);
      if (btnCatchPre == null) {
        break missingId;
      }

      id = R.id.btn_find;
      UTTextView btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.btn_shrink;
      ConstraintLayout btnShrink = ViewBindings.findChildViewById(rootView, id);
      if (btnShrink == null) {
        break missingId;
      }

      id = R.id.iv_card_count;
      AppCompatImageView ivCardCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCardCount == null) {
        break missingId;
      }

      id = R.id.iv_card_count_catch;
      AppCompatImageView ivCardCountCatch = ViewBindings.findChildViewById(rootView, id);
      if (ivCardCountCatch == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_card_count;
      UTTextView tvCardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCount == null) {
        break missingId;
      }

      id = R.id.tv_card_count_catch;
      UTTextView tvCardCountCatch = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCountCatch == null) {
        break missingId;
      }

      return new ViewCoinBtnBinding(rootView, btnCatch, btnCatchPre, btnFind, btnShrink,
          ivCardCount, ivCardCountCatch, space1, space2, tvCardCount, tvCardCountCatch);
    }
    // Converts the stored id into its resource name, one ending in id/btn_find in that example,
    // and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
