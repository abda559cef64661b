/*
 * Holds typed references to seventeen child views of the map_layout_virtual_coin_catch_ui layout,
 * so callers can reach them without their own lookups. Both inflate overloads build the layout and
 * pass its root to bind, which looks up each child by ID in a fixed order and hands them all to
 * the private constructor. A binding therefore exists only once every lookup has succeeded. The
 * root must be a ConstraintLayout, since bind casts it, and a missing child makes bind throw a
 * NullPointerException naming the first ID it could not find.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.treasureHunt.view.MapScaleLayout;
import io.telnonor.lite.map.view.CircleView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutVirtualCoinCatchUiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, narrowed to ConstraintLayout so callers get
   * layout-specific methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View anchorCenter;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgMapSetting;

  @NonNull
  public final AppCompatImageView imgPin;

  @NonNull
  public final AppCompatImageView imgReset;

  @NonNull
  public final AppCompatImageView ivCardCountCatch;

  @NonNull
  public final FrameLayout layoutBorder;

  @NonNull
  public final MapScaleLayout layoutMapScale;

  @NonNull
  public final ConstraintLayout layoutPin;

  @NonNull
  public final ConstraintLayout layoutSolid;

  @NonNull
  public final View statusBar;

  @NonNull
  public final UTTextView tvCardCountCatch;

  /**
   * Typed as FrameLayout despite the tv prefix, so text methods are not available on it without
   * reaching into its children.
   */
  @NonNull
  public final FrameLayout tvOutHint;

  @NonNull
  public final UTTextView tvPropName;

  @NonNull
  public final UTTextView tvVirtual;

  @NonNull
  public final UTTextView tvVirtualCountDown;

  /**
   * Private, so the only way to get an instance is through bind, which passes non-null views for
   * every parameter.
   */
  private MapLayoutVirtualCoinCatchUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorCenter, @NonNull CircleView circleView, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView imgMapSetting, @NonNull AppCompatImageView imgPin,
      @NonNull AppCompatImageView imgReset, @NonNull AppCompatImageView ivCardCountCatch,
      @NonNull FrameLayout layoutBorder, @NonNull MapScaleLayout layoutMapScale,
      @NonNull ConstraintLayout layoutPin, @NonNull ConstraintLayout layoutSolid,
      @NonNull View statusBar, @NonNull UTTextView tvCardCountCatch,
      @NonNull FrameLayout tvOutHint, @NonNull UTTextView tvPropName, @NonNull UTTextView tvVirtual,
      @NonNull UTTextView tvVirtualCountDown) {
    this.rootView = rootView;
    this.anchorCenter = anchorCenter;
    this.circleView = circleView;
    this.imgClose = imgClose;
    this.imgMapSetting = imgMapSetting;
    this.imgPin = imgPin;
    this.imgReset = imgReset;
    this.ivCardCountCatch = ivCardCountCatch;
    this.layoutBorder = layoutBorder;
    this.layoutMapScale = layoutMapScale;
    this.layoutPin = layoutPin;
    this.layoutSolid = layoutSolid;
    this.statusBar = statusBar;
    this.tvCardCountCatch = tvCardCountCatch;
    this.tvOutHint = tvOutHint;
    this.tvPropName = tvPropName;
    this.tvVirtual = tvVirtual;
    this.tvVirtualCountDown = tvVirtualCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutVirtualCoinCatchUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutVirtualCoinCatchUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's own root rather
    // than the parent; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.map_layout_virtual_coin_catch_ui, parent, false);
    // Attaching is done by hand after inflation so that bind still receives the inflated root; a
    // true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutVirtualCoinCatchUiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, skipping the
    // constructor call.
    missingId: {
      // id is reassigned before each lookup so that after a break it still names the view that was
      // not found; for example, if img_pin is absent, the five earlier lookups succeed, id holds
      // R.id.img_pin, and the exception message ends in the resource name for img_pin.
      id = R.id.anchor_center;
      // findChildViewById searches beneath rootView and returns null when no child matches, which
      // is what routes control to the throw.
      View anchorCenter = ViewBindings.findChildViewById(rootView, id);
      if (anchorCenter == null) {
        break missingId;
      }

      id = R.id.circle_view;
      // The target type is taken from this assignment, so a view with this ID but of another class
      // fails here with a ClassCastException rather than returning null.
      CircleView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_map_setting;
      AppCompatImageView imgMapSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgMapSetting == null) {
        break missingId;
      }

      id = R.id.img_pin;
      AppCompatImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.img_reset;
      AppCompatImageView imgReset = ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.iv_card_count_catch;
      AppCompatImageView ivCardCountCatch = ViewBindings.findChildViewById(rootView, id);
      if (ivCardCountCatch == null) {
        break missingId;
      }

      id = R.id.layout_border;
      FrameLayout layoutBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorder == null) {
        break missingId;
      }

      id = R.id.layout_map_scale;
      MapScaleLayout layoutMapScale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapScale == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      ConstraintLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.layout_solid;
      ConstraintLayout layoutSolid = ViewBindings.findChildViewById(rootView, id);
      if (layoutSolid == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_card_count_catch;
      UTTextView tvCardCountCatch = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCountCatch == null) {
        break missingId;
      }

      id = R.id.tv_out_hint;
      FrameLayout tvOutHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOutHint == null) {
        break missingId;
      }

      id = R.id.tv_prop_name;
      UTTextView tvPropName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropName == null) {
        break missingId;
      }

      id = R.id.tv_virtual;
      UTTextView tvVirtual = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtual == null) {
        break missingId;
      }

      id = R.id.tv_virtual_count_down;
      UTTextView tvVirtualCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualCountDown == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed, so a root of another type fails
      // here with a ClassCastException.
      return new MapLayoutVirtualCoinCatchUiBinding((ConstraintLayout) rootView, anchorCenter,
          circleView, imgClose, imgMapSetting, imgPin, imgReset, ivCardCountCatch, layoutBorder,
          layoutMapScale, layoutPin, layoutSolid, statusBar, tvCardCountCatch, tvOutHint, tvPropName,
          tvVirtual, tvVirtualCountDown);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
