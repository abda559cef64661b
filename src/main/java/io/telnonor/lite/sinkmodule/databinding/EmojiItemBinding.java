/*
 * Binds emoji_item, a FrameLayout root with eight id-carrying children, and also exposes the root
 * itself as rvItemLay. inflate builds the layout detached, adds it to a parent when asked, and
 * passes the new root to bind. bind walks the ids in a fixed order, stops at the first one missing
 * and reports it by name. Only when all eight are found does it build the binding, with getRoot
 * and rvItemLay returning the same FrameLayout.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.DeathRV;
import io.cybezo.view.InterPhoneTouchVIew;

public final class EmojiItemBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also published as rvItemLay.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTButton addBtn;

  @NonNull
  public final LinearLayout addFriend;

  @NonNull
  public final UTFrameAnimView animate;

  @NonNull
  public final UTTextView inviteProgress;

  @NonNull
  public final UTTextView inviteTitle;

  @NonNull
  public final InterPhoneTouchVIew itemInterPhone;

  @NonNull
  public final DeathRV page;

  @NonNull
  public final FrameLayout rvItemLay;

  @NonNull
  public final UTButton vipUnlock;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private EmojiItemBinding(@NonNull FrameLayout rootView, @NonNull UTButton addBtn,
      @NonNull LinearLayout addFriend, @NonNull UTFrameAnimView animate,
      @NonNull UTTextView inviteProgress, @NonNull UTTextView inviteTitle,
      @NonNull InterPhoneTouchVIew itemInterPhone, @NonNull DeathRV page,
      @NonNull FrameLayout rvItemLay, @NonNull UTButton vipUnlock) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addFriend = addFriend;
    this.animate = animate;
    this.inviteProgress = inviteProgress;
    this.inviteTitle = inviteTitle;
    this.itemInterPhone = itemInterPhone;
    this.page = page;
    this.rvItemLay = rvItemLay;
    this.vipUnlock = vipUnlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, for callers that place the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here; the optional addView below attaches it, so root points at the layout's
    // FrameLayout.
    View root = inflater.inflate(R.layout.emoji_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.addBtn;
      UTButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.addFriend;
      LinearLayout addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

      id = R.id.animate;
      UTFrameAnimView animate = ViewBindings.findChildViewById(rootView, id);
      if (animate == null) {
        break missingId;
      }

      // The id is invite_progress while the field is inviteProgress, so a rename must keep that
      // spelling in the layout.
      id = R.id.invite_progress;
      UTTextView inviteProgress = ViewBindings.findChildViewById(rootView, id);
      if (inviteProgress == null) {
        break missingId;
      }

      id = R.id.inviteTitle;
      UTTextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = R.id.itemInterPhone;
      InterPhoneTouchVIew itemInterPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemInterPhone == null) {
        break missingId;
      }

      id = R.id.page;
      DeathRV page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      // rvItemLay is the root, so it is cast rather than looked up and never sets id; a root of
      // another type throws ClassCastException here.
      FrameLayout rvItemLay = (FrameLayout) rootView;

      id = R.id.vipUnlock;
      UTButton vipUnlock = ViewBindings.findChildViewById(rootView, id);
      if (vipUnlock == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root and once as rvItemLay.
      return new EmojiItemBinding((FrameLayout) rootView, addBtn, addFriend, animate, inviteProgress,
          inviteTitle, itemInterPhone, page, rvItemLay, vipUnlock);
    }
    // Reached only after a break, so id holds one of the eight looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
