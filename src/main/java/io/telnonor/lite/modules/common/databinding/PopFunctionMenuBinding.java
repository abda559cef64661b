/*
 * Binds the pop_function_menu layout, whose root is a LinearLayoutCompat holding thirteen required
 * children: five image views, four RelativeLayouts and four text views. The inflate overloads
 * build the tree and hand it to bind. bind looks up each child in a fixed sequence and throws on
 * the first gap, so the constructor only ever receives a complete set. Callers reach the rows
 * through the public fields and reach the container through getRoot.
 */
package io.telnonor.lite.modules.common.databinding;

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

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class PopFunctionMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivAddUser;

  @NonNull
  public final AppCompatImageView ivNewChat;

  /**
   * The only image view with no RelativeLayout and text view of the same suffix among these
   * fields.
   */
  @NonNull
  public final AppCompatImageView ivPoint;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final RelativeLayout rlAddUser;

  @NonNull
  public final RelativeLayout rlNewChat;

  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final UTTextView tvAddUser;

  @NonNull
  public final UTTextView tvNewChat;

  @NonNull
  public final UTTextView tvQrCode;

  @NonNull
  public final UTTextView tvScan;

  /**
   * Only bind calls this, after all thirteen lookups have returned non-null views.
   */
  private PopFunctionMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivAddUser, @NonNull AppCompatImageView ivNewChat,
      @NonNull AppCompatImageView ivPoint, @NonNull AppCompatImageView ivQrCode,
      @NonNull AppCompatImageView ivScan, @NonNull RelativeLayout rlAddUser,
      @NonNull RelativeLayout rlNewChat, @NonNull RelativeLayout rlQrCode,
      @NonNull RelativeLayout rlScan, @NonNull UTTextView tvAddUser, @NonNull UTTextView tvNewChat,
      @NonNull UTTextView tvQrCode, @NonNull UTTextView tvScan) {
    this.rootView = rootView;
    this.ivAddUser = ivAddUser;
    this.ivNewChat = ivNewChat;
    this.ivPoint = ivPoint;
    this.ivQrCode = ivQrCode;
    this.ivScan = ivScan;
    this.rlAddUser = rlAddUser;
    this.rlNewChat = rlNewChat;
    this.rlQrCode = rlQrCode;
    this.rlScan = rlScan;
    this.tvAddUser = tvAddUser;
    this.tvNewChat = tvNewChat;
    this.tvQrCode = tvQrCode;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFunctionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFunctionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pop_function_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order of the fields: the iv_ IDs, then rl_, then tv_. A layout missing
   * both iv_scan and tv_scan reports iv_scan.
   */
  @NonNull
  public static PopFunctionMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    missingId: {
      id = R.id.iv_add_user;
      AppCompatImageView ivAddUser = ViewBindings.findChildViewById(rootView, id);
      if (ivAddUser == null) {
        break missingId;
      }

      id = R.id.iv_new_chat;
      AppCompatImageView ivNewChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNewChat == null) {
        break missingId;
      }

      // Required like the others, so a layout without iv_point cannot be bound even though no row
      // uses it by name.
      id = R.id.iv_point;
      AppCompatImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      // Each RelativeLayout is looked up from the root, not from a row, so these IDs must be
      // unique across the whole tree for the lookup to pick the intended view.
      id = R.id.rl_add_user;
      RelativeLayout rlAddUser = ViewBindings.findChildViewById(rootView, id);
      if (rlAddUser == null) {
        break missingId;
      }

      id = R.id.rl_new_chat;
      RelativeLayout rlNewChat = ViewBindings.findChildViewById(rootView, id);
      if (rlNewChat == null) {
        break missingId;
      }

      id = R.id.rl_qr_code;
      RelativeLayout rlQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQrCode == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.tv_add_user;
      UTTextView tvAddUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAddUser == null) {
        break missingId;
      }

      id = R.id.tv_new_chat;
      UTTextView tvNewChat = ViewBindings.findChildViewById(rootView, id);
      if (tvNewChat == null) {
        break missingId;
      }

      id = R.id.tv_qr_code;
      UTTextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      UTTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The root cast runs last, so a wrongly typed root shows up as ClassCastException only when
      // every child ID is present.
      return new PopFunctionMenuBinding((LinearLayoutCompat) rootView, ivAddUser, ivNewChat,
          ivPoint, ivQrCode, ivScan, rlAddUser, rlNewChat, rlQrCode, rlScan, tvAddUser, tvNewChat,
          tvQrCode, tvScan);
    }
    // Example: if rl_qr_code is absent, id still holds R.id.rl_qr_code, and getResourceName yields
    // a name ending in ":id/rl_qr_code" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
