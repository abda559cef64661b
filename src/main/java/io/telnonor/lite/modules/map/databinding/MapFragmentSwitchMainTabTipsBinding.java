package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentSwitchMainTabTipsBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSave;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final View statusBar;

  @NonNull
  public final UTTextView tvNormalTab0;

  @NonNull
  public final UTTextView tvSwitchTabTips;

  @NonNull
  public final UTTextView tvSwitchTabTips1;

  protected MapFragmentSwitchMainTabTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSave,
      AppCompatImageView imgClose,
      View statusBar,
      UTTextView tvNormalTab0,
      UTTextView tvSwitchTabTips,
      UTTextView tvSwitchTabTips1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imgClose = imgClose;
    this.statusBar = statusBar;
    this.tvNormalTab0 = tvNormalTab0;
    this.tvSwitchTabTips = tvSwitchTabTips;
    this.tvSwitchTabTips1 = tvSwitchTabTips1;
  }

  @NonNull
  public static MapFragmentSwitchMainTabTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentSwitchMainTabTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentSwitchMainTabTipsBinding>inflateInternal(inflater, R.layout.map_fragment_switch_main_tab_tips, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentSwitchMainTabTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentSwitchMainTabTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentSwitchMainTabTipsBinding>inflateInternal(inflater, R.layout.map_fragment_switch_main_tab_tips, null, false, component);
  }

  public static MapFragmentSwitchMainTabTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentSwitchMainTabTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentSwitchMainTabTipsBinding)bind(component, view, R.layout.map_fragment_switch_main_tab_tips);
  }
}
