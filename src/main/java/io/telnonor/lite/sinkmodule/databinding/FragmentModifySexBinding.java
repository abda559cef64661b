/*
 * Declares the typed view fields for the sex-selection layout and the static entry points that
 * inflate or bind it through the data binding library. Each inflate overload fills in the default
 * binding component when none is given and ends in inflateInternal with the fragment_modify_sex
 * layout id. bind does the same through ViewDataBinding.bind. Subclasses supply the views in the
 * constructor, and the final fields never change afterward.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentModifySexBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat btnFemale;

  @NonNull
  public final LinearLayoutCompat btnMale;

  @NonNull
  public final LinearLayoutCompat btnOther;

  @NonNull
  public final UTButton btnSave;

  @NonNull
  public final AppCompatImageView imgFemale;

  @NonNull
  public final AppCompatImageView imgMale;

  @NonNull
  public final AppCompatImageView imgOther;

  @NonNull
  public final UTTextView tvFemale;

  @NonNull
  public final UTTextView tvMale;

  @NonNull
  public final UTTextView tvOther;

  @NonNull
  public final UTTextView tvTips;

  @NonNull
  public final UTTextView tvUpdateTime;

  /**
   * _localFieldCount is passed through to ViewDataBinding for observable-field tracking; the view
   * arguments arrive in the same order as the fields are declared.
   */
  protected FragmentModifySexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat btnFemale, LinearLayoutCompat btnMale, LinearLayoutCompat btnOther,
      UTButton btnSave, AppCompatImageView imgFemale, AppCompatImageView imgMale,
      AppCompatImageView imgOther, UTTextView tvFemale, UTTextView tvMale, UTTextView tvOther,
      UTTextView tvTips, UTTextView tvUpdateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFemale = btnFemale;
    this.btnMale = btnMale;
    this.btnOther = btnOther;
    this.btnSave = btnSave;
    this.imgFemale = imgFemale;
    this.imgMale = imgMale;
    this.imgOther = imgOther;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvOther = tvOther;
    this.tvTips = tvTips;
    this.tvUpdateTime = tvUpdateTime;
  }

  @NonNull
  public static FragmentModifySexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component set through DataBindingUtil, which is null unless
    // one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifySexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentModifySexBinding>inflateInternal(inflater, R.layout.fragment_modify_sex, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifySexBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout is inflated detached, the same as passing null and false to the
    // three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifySexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is always null and attach is always false here, so the caller must add the
    // returned root to a view tree.
    return ViewDataBinding.<FragmentModifySexBinding>inflateInternal(inflater, R.layout.fragment_modify_sex, null, false, component);
  }

  public static FragmentModifySexBinding bind(@NonNull View view) {
    // The default component is filled in here, as in the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifySexBinding bind(@NonNull View view, @Nullable Object component) {
    // The binder is chosen by the fragment_modify_sex layout id, so the view should be the root of
    // an inflation of that layout for this cast to hold.
    return (FragmentModifySexBinding)bind(component, view, R.layout.fragment_modify_sex);
  }
}
