/*
 * Exposes the views of fragment_treasure_box as final fields: buttons, image views, several
 * FrameLayout containers, two GravityLayouts, two UTTextViews, a UTFrameAnimView and one nested
 * binding. Only a subclass constructor fills the fields, with views that subclass found while
 * mapping the inflated hierarchy. Static inflate and bind methods create an instance for the fixed
 * layout id; the overloads without a component use DataBindingUtil's default one. The binding sets
 * no values, so calling code drives every view.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.gravity.GravityLayout;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentTreasureBoxBinding extends ViewDataBinding {
  /**
   * The two UTButton fields share a type, so only the constructor order keeps btnOk and btnOpen
   * apart.
   */
  @NonNull
  public final UTButton btnOk;

  @NonNull
  public final UTButton btnOpen;

  /**
   * The two GravityLayout fields, emojiGravityLayout and stickGravityLayout, share a type, so a
   * swapped constructor argument would compile unnoticed.
   */
  @NonNull
  public final GravityLayout emojiGravityLayout;

  /**
   * Kept as its concrete UTFrameAnimView type so callers can use its own methods without a cast.
   */
  @NonNull
  public final UTFrameAnimView frameAnimView;

  /**
   * The three image views share the AppCompatImageView type and are set only by constructor
   * position.
   */
  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatImageView imgPrizeBox;

  @NonNull
  public final AppCompatImageView imgSuper;

  /**
   * Most containers in this binding are plain FrameLayouts, which makes constructor order the only
   * guard against mixing them up.
   */
  @NonNull
  public final FrameLayout lytBox;

  @NonNull
  public final FrameLayout lytContent;

  @NonNull
  public final FrameLayout lytPrize;

  @NonNull
  public final FrameLayout mineMarker;

  /**
   * The only nullable field: a nested binding for a sub-layout, null when the subclass finds no
   * view for it in the mapped hierarchy.
   */
  @Nullable
  public final LayoutTreasureBoxBinding moveBox;

  @NonNull
  public final GravityLayout stickGravityLayout;

  @NonNull
  public final UTTextView tvPrizeSubTitle;

  @NonNull
  public final UTTextView tvPrizeTitle;

  @NonNull
  public final FrameLayout viewEmoji;

  @NonNull
  public final FrameLayout viewIcon;

  @NonNull
  public final FrameLayout viewStick;

  @NonNull
  public final FrameLayout viewSuper;

  @NonNull
  public final FrameLayout viewTrailing;

  /**
   * Parameters follow the alphabetical order of field names, not the layout order, and the
   * subclass must pass views in exactly this order. Ten of them are FrameLayouts, so a swap would
   * still compile but bind the wrong container.
   */
  protected FragmentTreasureBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnOk, UTButton btnOpen, GravityLayout emojiGravityLayout,
      UTFrameAnimView frameAnimView, AppCompatImageView imgIcon, AppCompatImageView imgPrizeBox,
      AppCompatImageView imgSuper, FrameLayout lytBox, FrameLayout lytContent,
      FrameLayout lytPrize, FrameLayout mineMarker, LayoutTreasureBoxBinding moveBox,
      GravityLayout stickGravityLayout, UTTextView tvPrizeSubTitle, UTTextView tvPrizeTitle,
      FrameLayout viewEmoji, FrameLayout viewIcon, FrameLayout viewStick, FrameLayout viewSuper,
      FrameLayout viewTrailing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.btnOpen = btnOpen;
    this.emojiGravityLayout = emojiGravityLayout;
    this.frameAnimView = frameAnimView;
    this.imgIcon = imgIcon;
    this.imgPrizeBox = imgPrizeBox;
    this.imgSuper = imgSuper;
    this.lytBox = lytBox;
    this.lytContent = lytContent;
    this.lytPrize = lytPrize;
    this.mineMarker = mineMarker;
    this.moveBox = moveBox;
    this.stickGravityLayout = stickGravityLayout;
    this.tvPrizeSubTitle = tvPrizeSubTitle;
    this.tvPrizeTitle = tvPrizeTitle;
    this.viewEmoji = viewEmoji;
    this.viewIcon = viewIcon;
    this.viewStick = viewStick;
    this.viewSuper = viewSuper;
    this.viewTrailing = viewTrailing;
  }

  /**
   * With attachToRoot true, the inflated root is added to root during inflation.
   */
  @NonNull
  public static FragmentTreasureBoxBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTreasureBoxBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Passes the fixed layout id, so the result always describes fragment_treasure_box, whatever
    // parent is given.
    return ViewDataBinding.<FragmentTreasureBoxBinding>inflateInternal(inflater, R.layout.fragment_treasure_box, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTreasureBoxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTreasureBoxBinding inflate(LayoutInflater inflater, Object component) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<FragmentTreasureBoxBinding>inflateInternal(inflater, R.layout.fragment_treasure_box, null, false, component);
  }

  @NonNull
  public static FragmentTreasureBoxBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTreasureBoxBinding bind(View view, Object component) {
    // The cast only holds if view is the root of an inflated fragment_treasure_box hierarchy.
    return (FragmentTreasureBoxBinding)bind(component, view, R.layout.fragment_treasure_box);
  }
}
