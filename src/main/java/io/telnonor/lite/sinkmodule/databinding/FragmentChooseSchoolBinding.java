/*
 * Declares the six typed view handles of the choose-school fragment layout, among them a
 * SearchLayout, a RecyclerView and a LinearLayoutCompat, and the static methods that inflate or
 * bind that layout. The overloads without a component argument forward to those that take one,
 * supplying DataBindingUtil's default component. Those hand the fragment_choose_school layout id
 * to ViewDataBinding, which builds the concrete subclass, and that subclass fills every final
 * field through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.ui.footsetp.widget.SearchLayout;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentChooseSchoolBinding extends ViewDataBinding {
  @NonNull
  public final SearchLayout edtSearch;

  @NonNull
  public final LinearLayoutCompat emptySchool;

  @NonNull
  public final AppCompatImageView imgSubmit;

  @NonNull
  public final RecyclerView rvSchool;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvName;

  protected FragmentChooseSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchLayout edtSearch, LinearLayoutCompat emptySchool, AppCompatImageView imgSubmit,
      RecyclerView rvSchool, UTTextView tvDescription, UTTextView tvName) {
    // The local field count sizes the superclass's table of observed fields and comes from the
    // concrete subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSearch = edtSearch;
    this.emptySchool = emptySchool;
    this.imgSubmit = imgSubmit;
    this.rvSchool = rvSchool;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentChooseSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any component set through DataBindingUtil applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentChooseSchoolBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_choose_school, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // must be added by the caller.
    return ViewDataBinding.<FragmentChooseSchoolBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_choose_school, null, false, component);
  }

  public static FragmentChooseSchoolBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseSchoolBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the fragment_choose_school layout id, and the result is cast to this
    // type.
    return (FragmentChooseSchoolBinding)bind(component, view, io.telnonor.lite.sinkmodule.R.layout.fragment_choose_school);
  }
}
