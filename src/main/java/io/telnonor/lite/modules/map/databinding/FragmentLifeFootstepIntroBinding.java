package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public abstract class FragmentLifeFootstepIntroBinding extends ViewDataBinding {
  protected FragmentLifeFootstepIntroBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLifeFootstepIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeFootstepIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLifeFootstepIntroBinding>inflateInternal(inflater, R.layout.fragment_life_footstep_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLifeFootstepIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeFootstepIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLifeFootstepIntroBinding>inflateInternal(inflater, R.layout.fragment_life_footstep_intro, null, false, component);
  }

  public static FragmentLifeFootstepIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLifeFootstepIntroBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLifeFootstepIntroBinding)bind(component, view, R.layout.fragment_life_footstep_intro);
  }
}
