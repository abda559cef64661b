/*
 * Holds direct references to the views of activity_complete: a back button, three selectable rows
 * (male, female, other) each with an image and a label, a name field, an error text and a login
 * button. inflate creates the tree and calls bind, which finds every child by id in a fixed order
 * and fails on the first one that is absent. A constructed instance therefore has all thirteen
 * fields set. getRoot returns the FrameLayout root, ready for setContentView or for adding to a
 * parent.
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.usercenter.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class ActivityCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final LinearLayoutCompat btnFemale;

  @NonNull
  public final UTButton btnLogin;

  @NonNull
  public final LinearLayoutCompat btnMale;

  @NonNull
  public final LinearLayoutCompat btnOther;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatImageView imgFemale;

  @NonNull
  public final AppCompatImageView imgMale;

  @NonNull
  public final AppCompatImageView imgOther;

  @NonNull
  public final UTTextView tvErrorTips;

  @NonNull
  public final UTTextView tvFemale;

  @NonNull
  public final UTTextView tvMale;

  @NonNull
  public final UTTextView tvOther;

  private ActivityCompleteBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull LinearLayoutCompat btnFemale, @NonNull UTButton btnLogin,
      @NonNull LinearLayoutCompat btnMale, @NonNull LinearLayoutCompat btnOther,
      @NonNull AppCompatEditText edtName, @NonNull AppCompatImageView imgFemale,
      @NonNull AppCompatImageView imgMale, @NonNull AppCompatImageView imgOther,
      @NonNull UTTextView tvErrorTips, @NonNull UTTextView tvFemale, @NonNull UTTextView tvMale,
      @NonNull UTTextView tvOther) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFemale = btnFemale;
    this.btnLogin = btnLogin;
    this.btnMale = btnMale;
    this.btnOther = btnOther;
    this.edtName = edtName;
    this.imgFemale = imgFemale;
    this.imgMale = imgMale;
    this.imgOther = imgOther;
    this.tvErrorTips = tvErrorTips;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree; the caller attaches the root later, for example through
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its LayoutParams apply to the root, while false keeps the inflated root
    // rather than parent as the return value.
    View root = inflater.inflate(R.layout.activity_complete, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent; a null parent with attachToParent true fails
      // with NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just tried, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      // Each lookup searches the root's descendants. The order only decides which id is reported
      // when several are absent: if both btn_back and tvOther are missing, the message names
      // btn_back.
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_female;
      LinearLayoutCompat btnFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnFemale == null) {
        break missingId;
      }

      id = R.id.btn_login;
      UTButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_male;
      LinearLayoutCompat btnMale = ViewBindings.findChildViewById(rootView, id);
      if (btnMale == null) {
        break missingId;
      }

      id = R.id.btnOther;
      LinearLayoutCompat btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      // findChildViewById casts its result without a check, so a view of another type under this
      // id raises ClassCastException at this assignment instead of reaching the error path.
      id = R.id.edt_name;
      AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.imgFemale;
      AppCompatImageView imgFemale = ViewBindings.findChildViewById(rootView, id);
      if (imgFemale == null) {
        break missingId;
      }

      id = R.id.imgMale;
      AppCompatImageView imgMale = ViewBindings.findChildViewById(rootView, id);
      if (imgMale == null) {
        break missingId;
      }

      id = R.id.imgOther;
      AppCompatImageView imgOther = ViewBindings.findChildViewById(rootView, id);
      if (imgOther == null) {
        break missingId;
      }

      id = R.id.tvErrorTips;
      UTTextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      UTTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      UTTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tvOther;
      UTTextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // Casting the root assumes the top element of activity_complete is a FrameLayout; any other
      // type throws ClassCastException.
      return new ActivityCompleteBinding((FrameLayout) rootView, btnBack, btnFemale, btnLogin,
          btnMale, btnOther, edtName, imgFemale, imgMale, imgOther, tvErrorTips, tvFemale, tvMale,
          tvOther);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
