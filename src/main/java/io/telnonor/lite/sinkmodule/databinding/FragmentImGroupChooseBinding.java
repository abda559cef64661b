package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentImGroupChooseBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView btnCreate;

  @NonNull
  public final FrameLayout frameEmpty;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llRecent;

  @NonNull
  public final LinearLayout llSaved;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final RecyclerView rvSaved;

  protected FragmentImGroupChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView btnCreate,
      FrameLayout frameEmpty,
      LinearLayout llList,
      LinearLayout llRecent,
      LinearLayout llSaved,
      View placeHolder,
      RecyclerView rvRecent,
      RecyclerView rvSaved) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.frameEmpty = frameEmpty;
    this.llList = llList;
    this.llRecent = llRecent;
    this.llSaved = llSaved;
    this.placeHolder = placeHolder;
    this.rvRecent = rvRecent;
    this.rvSaved = rvSaved;
  }

  @NonNull
  public static FragmentImGroupChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupChooseBinding>inflateInternal(inflater, R.layout.fragment_im_group_choose, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImGroupChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupChooseBinding>inflateInternal(inflater, R.layout.fragment_im_group_choose, null, false, component);
  }

  public static FragmentImGroupChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGroupChooseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupChooseBinding)bind(component, view, R.layout.fragment_im_group_choose);
  }
}
