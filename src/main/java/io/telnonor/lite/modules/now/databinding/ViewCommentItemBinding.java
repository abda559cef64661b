/*
 * Holds typed references to the views of the view_comment_item layout, whose root is a
 * RelativeLayout. inflate builds the view tree with the LayoutInflater, optionally adds it to a
 * parent, then hands the new root to bind. bind looks up each of the twelve children by id and
 * either builds the binding or throws naming the first id it could not find. bind can also be
 * called directly on a tree inflated elsewhere. Every field is final and set once in the private
 * constructor, so a binding keeps referring to the views found at bind time.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.telnonor.lite.view.OneLineLayout;
import io.cybezo.utwidget.UTTextView;

/** Bindings for {@code view_comment_item.xml} layout */
public final class ViewCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAuth;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivHot;

  @NonNull
  public final AppCompatImageView ivTriangle;

  @NonNull
  public final OneLineLayout oneLineLayout;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvNameNext;

  @NonNull
  public final UTTextView tvTag;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already checked that each view argument
   * is non-null.
   */
  private ViewCommentItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivAuth,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivComment,
      @NonNull AppCompatImageView ivHot, @NonNull AppCompatImageView ivTriangle,
      @NonNull OneLineLayout oneLineLayout, @NonNull UTTextView tvContent,
      @NonNull UTTextView tvName, @NonNull UTTextView tvNameNext, @NonNull UTTextView tvTag,
      @NonNull View viewBottom, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.ivComment = ivComment;
    this.ivHot = ivHot;
    this.ivTriangle = ivTriangle;
    this.oneLineLayout = oneLineLayout;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvNameNext = tvNameNext;
    this.tvTag = tvTag;
    this.viewBottom = viewBottom;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent still supplies layout
    // params for the root but the inflated root, not the parent, is returned; addView then
    // attaches it explicitly. attachToParent true needs a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.view_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the returned root rather than the parent keeps every lookup inside this item's own
    // tree.
    return bind(root);
  }

  @NonNull
  public static ViewCommentItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the child that was
    // not found; checks run in field order, so only the first missing one is reported. Example:
    // iv_auth found but iv_avatar absent breaks out with id equal to R.id.iv_avatar.
    missingId: {
      id = R.id.iv_auth;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // result is assigned to the declared type, so a view of another class with this id throws
      // ClassCastException here instead of yielding null.
      AppCompatImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      AppCompatImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      AppCompatImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.one_line_layout;
      OneLineLayout oneLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLineLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_next;
      UTTextView tvNameNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNameNext == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      UTTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ViewCommentItemBinding((RelativeLayout) rootView, ivAuth, ivAvatar, ivComment,
          ivHot, ivTriangle, oneLineLayout, tvContent, tvName, tvNameNext, tvTag, viewBottom,
          viewLine);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
