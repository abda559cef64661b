/*
 * Abstract binding for R.layout.map_fragment_treassure_hunt_crad_main_layout that exposes 24 views
 * as final fields. They are 15 UTTextViews, one AppCompatEditText, two AppCompatImageViews, three
 * LinearLayouts, two ConstraintLayouts and a NestedScrollView. The static inflate and bind
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to deprecated
 * versions, which give the layout id to ViewDataBinding so it creates the concrete binding.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentTreassureHuntCradMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView activivyTv;

  @NonNull
  public final UTTextView codeHintTv;

  @NonNull
  public final LinearLayout codeInputRootView;

  /**
   * The only editable view among these fields.
   */
  @NonNull
  public final AppCompatEditText codeInputView;

  @NonNull
  public final LinearLayout codeRootView;

  @NonNull
  public final ConstraintLayout codeRootViewc;

  @NonNull
  public final UTTextView codeTv;

  @NonNull
  public final AppCompatImageView explainBnt;

  @NonNull
  public final UTTextView inviteCount;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final UTTextView maxCardNumber;

  @NonNull
  public final UTTextView miniProgram;

  /**
   * Typed as AppCompatImageView rather than a text view, so TextView setters are not available on
   * it.
   */
  @NonNull
  public final AppCompatImageView numberTv;

  @NonNull
  public final LinearLayout recordRootView;

  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final UTTextView shareFriendBnt;

  @NonNull
  public final UTTextView submitCodeBnt;

  @NonNull
  public final UTTextView tv1;

  @NonNull
  public final UTTextView tv2;

  @NonNull
  public final UTTextView tv3;

  @NonNull
  public final UTTextView tvCodeTitle;

  @NonNull
  public final UTTextView vipBnt;

  @NonNull
  public final UTTextView vipCardNumber;

  @NonNull
  public final UTTextView vipNumber;

  /**
   * Parameters follow the ASCII order of the field names, from activivyTv through vipNumber
   * (mNestedScrollView sorts before maxCardNumber, and tv3 before tvCodeTitle). The subclass must
   * pass views cast to exactly these types, and _localFieldCount is the number of observable slots
   * ViewDataBinding reserves.
   */
  protected MapFragmentTreassureHuntCradMainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView activivyTv, UTTextView codeHintTv,
      LinearLayout codeInputRootView, AppCompatEditText codeInputView, LinearLayout codeRootView,
      ConstraintLayout codeRootViewc, UTTextView codeTv, AppCompatImageView explainBnt,
      UTTextView inviteCount, NestedScrollView mNestedScrollView, UTTextView maxCardNumber,
      UTTextView miniProgram, AppCompatImageView numberTv, LinearLayout recordRootView,
      ConstraintLayout rootView1, UTTextView shareFriendBnt, UTTextView submitCodeBnt,
      UTTextView tv1, UTTextView tv2, UTTextView tv3, UTTextView tvCodeTitle, UTTextView vipBnt,
      UTTextView vipCardNumber, UTTextView vipNumber) {
    // Each view is stored once, and the fields are final, so the references cannot be replaced
    // after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.activivyTv = activivyTv;
    this.codeHintTv = codeHintTv;
    this.codeInputRootView = codeInputRootView;
    this.codeInputView = codeInputView;
    this.codeRootView = codeRootView;
    this.codeRootViewc = codeRootViewc;
    this.codeTv = codeTv;
    this.explainBnt = explainBnt;
    this.inviteCount = inviteCount;
    this.mNestedScrollView = mNestedScrollView;
    this.maxCardNumber = maxCardNumber;
    this.miniProgram = miniProgram;
    this.numberTv = numberTv;
    this.recordRootView = recordRootView;
    this.rootView1 = rootView1;
    this.shareFriendBnt = shareFriendBnt;
    this.submitCodeBnt = submitCodeBnt;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCodeTitle = tvCodeTitle;
    this.vipBnt = vipBnt;
    this.vipCardNumber = vipCardNumber;
    this.vipNumber = vipNumber;
  }

  /**
   * Adds the tree to root only when attachToRoot is true; with a null root the top view's XML
   * layout parameters are not applied.
   */
  @NonNull
  public static MapFragmentTreassureHuntCradMainLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapFragmentTreassureHuntCradMainLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentTreassureHuntCradMainLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_treassure_hunt_crad_main_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentTreassureHuntCradMainLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a
   * container.
   */
  @Deprecated
  @NonNull
  public static MapFragmentTreassureHuntCradMainLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentTreassureHuntCradMainLayoutBinding>inflateInternal(inflater, R.layout.map_fragment_treassure_hunt_crad_main_layout, null, false, component);
  }

  public static MapFragmentTreassureHuntCradMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of this layout, which the library matches by the
   * layout id passed here.
   */
  @Deprecated
  public static MapFragmentTreassureHuntCradMainLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MapFragmentTreassureHuntCradMainLayoutBinding)bind(component, view, R.layout.map_fragment_treassure_hunt_crad_main_layout);
  }
}
