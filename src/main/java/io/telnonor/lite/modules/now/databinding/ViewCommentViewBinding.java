/*
 * Binds the seven child views of the view_comment_view layout, which is inflated straight into a
 * caller-supplied parent rather than into a tree of its own. inflate adds the layout's views to
 * parent and then binds parent, so the binding root is that parent and getRoot returns it. bind
 * can also be called on any view that already contains these ids beneath it.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.bbs.view.InputTextView;
import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTButton;

/** Bindings for {@code view_comment_view.xml} layout */
public final class ViewCommentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UTButton btnSend;

  @NonNull
  public final InputTextView etComment;

  @NonNull
  public final AppCompatImageView imgChoice;

  @NonNull
  public final AppCompatImageView imgComment;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final View viewFocus;

  @NonNull
  public final View viewTag;

  private ViewCommentViewBinding(@NonNull View rootView, @NonNull UTButton btnSend,
      @NonNull InputTextView etComment, @NonNull AppCompatImageView imgChoice,
      @NonNull AppCompatImageView imgComment, @NonNull AppCompatImageView ivDelete,
      @NonNull View viewFocus, @NonNull View viewTag) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etComment = etComment;
    this.imgChoice = imgChoice;
    this.imgComment = imgComment;
    this.ivDelete = ivDelete;
    this.viewFocus = viewFocus;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit test fails fast with a message naming
    // the parameter before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; the return value is ignored
    // because the parent, not a separate root, is what gets bound.
    inflater.inflate(R.layout.view_comment_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommentViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    // Lookups run in field order from btn_send to view_tag, and id holds the id of the latest
    // attempt. Example: with btn_send and et_comment found but img_choice absent, the break leaves
    // id as R.id.img_choice and the message carries its name.
    missingId: {
      id = R.id.btn_send;
      UTButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_comment;
      // etComment is typed as InputTextView; a view with this id of a different class throws
      // ClassCastException on assignment rather than producing null.
      InputTextView etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.img_choice;
      AppCompatImageView imgChoice = ViewBindings.findChildViewById(rootView, id);
      if (imgChoice == null) {
        break missingId;
      }

      id = R.id.img_comment;
      AppCompatImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.view_focus;
      View viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      id = R.id.view_tag;
      View viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // rootView is stored uncast as View, so any container works as root as long as all seven ids
      // resolve beneath it.
      return new ViewCommentViewBinding(rootView, btnSend, etComment, imgChoice, imgComment,
          ivDelete, viewFocus, viewTag);
    }
    // Only a break reaches here, so id always names a child that findChildViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
