/*
 * Binds the view_running_details layout to typed fields, so callers reach its twenty child views
 * without their own lookups. inflate adds the layout's views straight into a caller's parent and
 * then passes that parent to bind. bind looks each id up in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The binding holds nothing but the view
 * references that the private constructor sets once, and calling bind again on the same tree
 * yields a new instance.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.component.draggable.DragView;
import io.telnonor.lite.component.empty.EmptyView;
import io.telnonor.lite.component.recycler.NonResponsiveRecyclerView;
import io.telnonor.lite.component.textview.NumTextView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.StaticSkeletonView;
import io.cybezo.utwidget.UTTextView;

public final class ViewRunningDetailsBinding implements ViewBinding {
  /**
   * This is the root handed to bind. After inflate it is the caller's parent group rather than a
   * view created from this layout, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is set once and is never null, because bind constructs the binding only
   * after every lookup has returned a view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DragView dragLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivTopBar;

  @NonNull
  public final NonResponsiveRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout skeletonLayout;

  @NonNull
  public final StaticSkeletonView sv1;

  @NonNull
  public final StaticSkeletonView sv2;

  @NonNull
  public final StaticSkeletonView sv3;

  @NonNull
  public final StaticSkeletonView sv4;

  @NonNull
  public final StaticSkeletonView sv5;

  @NonNull
  public final StaticSkeletonView sv6;

  @NonNull
  public final UTTextView tvAddress;

  @NonNull
  public final UTTextView tvDate;

  @NonNull
  public final NumTextView tvDistance;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvUnit;

  /**
   * Private, so that bind, which checks every view first, is the only way to get an instance.
   */
  private ViewRunningDetailsBinding(@NonNull View rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull DragView dragLayout,
      @NonNull EmptyView emptyView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivLocation, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivTopBar, @NonNull NonResponsiveRecyclerView recyclerView,
      @NonNull ConstraintLayout skeletonLayout, @NonNull StaticSkeletonView sv1,
      @NonNull StaticSkeletonView sv2, @NonNull StaticSkeletonView sv3,
      @NonNull StaticSkeletonView sv4, @NonNull StaticSkeletonView sv5,
      @NonNull StaticSkeletonView sv6, @NonNull UTTextView tvAddress, @NonNull UTTextView tvDate,
      @NonNull NumTextView tvDistance, @NonNull UTTextView tvHint, @NonNull UTTextView tvUnit) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dragLayout = dragLayout;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivLocation = ivLocation;
    this.ivShare = ivShare;
    this.ivTopBar = ivTopBar;
    this.recyclerView = recyclerView;
    this.skeletonLayout = skeletonLayout;
    this.sv1 = sv1;
    this.sv2 = sv2;
    this.sv3 = sv3;
    this.sv4 = sv4;
    this.sv5 = sv5;
    this.sv6 = sv6;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvHint = tvHint;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout directly into parent and returns a binding rooted at parent itself. This
   * class has no variant that leaves the views detached.
   */
  @NonNull
  public static ViewRunningDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here with
    // the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. That is why the return value is not kept and bind searches parent.
    inflater.inflate(R.layout.view_running_details, parent);
    // ViewBindings.findChildViewById walks parent's direct children in order and returns the first
    // match found in any of their subtrees. If an earlier child of parent already holds a view
    // with one of these ids, that view is bound instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewRunningDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups follow this fixed order, and only the earliest absent id is reported. For example,
      // if both iv_share and tv_hint are missing, the message names iv_share.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      DragView dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_top_bar;
      AppCompatImageView ivTopBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      NonResponsiveRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeleton_layout;
      ConstraintLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.sv_1;
      StaticSkeletonView sv1 = ViewBindings.findChildViewById(rootView, id);
      if (sv1 == null) {
        break missingId;
      }

      id = R.id.sv_2;
      StaticSkeletonView sv2 = ViewBindings.findChildViewById(rootView, id);
      if (sv2 == null) {
        break missingId;
      }

      id = R.id.sv_3;
      StaticSkeletonView sv3 = ViewBindings.findChildViewById(rootView, id);
      if (sv3 == null) {
        break missingId;
      }

      id = R.id.sv_4;
      StaticSkeletonView sv4 = ViewBindings.findChildViewById(rootView, id);
      if (sv4 == null) {
        break missingId;
      }

      id = R.id.sv_5;
      StaticSkeletonView sv5 = ViewBindings.findChildViewById(rootView, id);
      if (sv5 == null) {
        break missingId;
      }

      id = R.id.sv_6;
      StaticSkeletonView sv6 = ViewBindings.findChildViewById(rootView, id);
      if (sv6 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      UTTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      UTTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      NumTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      UTTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      UTTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view.
      return new ViewRunningDetailsBinding(rootView, contentLayout, dragLayout, emptyView, ivBack,
          ivLocation, ivShare, ivTopBar, recyclerView, skeletonLayout, sv1, sv2, sv3, sv4, sv5, sv6,
          tvAddress, tvDate, tvDistance, tvHint, tvUnit);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like ":id/content_layout".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and propagates out of both bind and inflate. When it comes
    // through inflate, the layout's views have already been added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
