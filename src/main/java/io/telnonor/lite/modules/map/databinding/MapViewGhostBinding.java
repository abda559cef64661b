/*
 * Binds the map_view_ghost layout, whose views are inflated straight into a caller-supplied parent
 * rather than returned as a separate root. inflate adds the views to the parent, and bind then
 * treats that parent as the root. bind resolves the eight children by id in a fixed order and
 * throws a NullPointerException naming the first id not found. The root is typed as a plain View
 * because it is whatever view the caller supplied.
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

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.OneLineLayout;
import io.cybezo.utwidget.UTTextView;

public final class MapViewGhostBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind; no cast is applied, so any View
   * type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final OneLineLayout fenceLayout;

  @NonNull
  public final ConstraintLayout ghostLayout;

  @NonNull
  public final ConstraintLayout groupLayout;

  @NonNull
  public final AppCompatImageView imgGhost;

  @NonNull
  public final AppCompatImageView ivFenceMsg;

  @NonNull
  public final UTTextView tvFence;

  @NonNull
  public final UTTextView tvFenceCancel;

  private MapViewGhostBinding(@NonNull View rootView, @NonNull UTTextView contentTv,
      @NonNull OneLineLayout fenceLayout, @NonNull ConstraintLayout ghostLayout,
      @NonNull ConstraintLayout groupLayout, @NonNull AppCompatImageView imgGhost,
      @NonNull AppCompatImageView ivFenceMsg, @NonNull UTTextView tvFence,
      @NonNull UTTextView tvFenceCancel) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.fenceLayout = fenceLayout;
    this.ghostLayout = ghostLayout;
    this.groupLayout = groupLayout;
    this.imgGhost = imgGhost;
    this.ivFenceMsg = ivFenceMsg;
    this.tvFence = tvFence;
    this.tvFenceCancel = tvFenceCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewGhostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views attach to it directly; passing null fails
    // here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views become children of parent.
    inflater.inflate(R.layout.map_view_ghost, parent);
    // Binds the parent rather than the inflated view, so each id is searched among all views under
    // parent, including any it already held.
    return bind(parent);
  }

  @NonNull
  public static MapViewGhostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so the error path reports the right one: if fence_layout
    // is missing, content_tv was found and id still holds R.id.fence_layout.
    missingId: {
      id = R.id.content_tv;
      UTTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.fence_layout;
      OneLineLayout fenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenceLayout == null) {
        break missingId;
      }

      id = R.id.ghost_layout;
      ConstraintLayout ghostLayout = ViewBindings.findChildViewById(rootView, id);
      if (ghostLayout == null) {
        break missingId;
      }

      id = R.id.group_layout;
      ConstraintLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.img_ghost;
      AppCompatImageView imgGhost = ViewBindings.findChildViewById(rootView, id);
      if (imgGhost == null) {
        break missingId;
      }

      id = R.id.iv_fence_msg;
      AppCompatImageView ivFenceMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivFenceMsg == null) {
        break missingId;
      }

      id = R.id.tv_fence;
      UTTextView tvFence = ViewBindings.findChildViewById(rootView, id);
      if (tvFence == null) {
        break missingId;
      }

      id = R.id.tv_fence_cancel;
      UTTextView tvFenceCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFenceCancel == null) {
        break missingId;
      }

      // rootView is passed on without a cast, matching the View type of the field.
      return new MapViewGhostBinding(rootView, contentTv, fenceLayout, ghostLayout, groupLayout,
          imgGhost, ivFenceMsg, tvFence, tvFenceCancel);
    }
    // Reached only after a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
