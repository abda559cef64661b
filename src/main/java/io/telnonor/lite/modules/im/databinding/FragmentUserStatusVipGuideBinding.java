/*
 * Exposes the TextureView and button of the fragment_user_status_vip_guide layout as public final
 * fields, together with static factories that inflate the layout or bind an existing root. The
 * plain overloads fill in the default binding component and delegate to the deprecated ones, which
 * hand the fixed layout id to ViewDataBinding and cast what comes back.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTButton;

public abstract class FragmentUserStatusVipGuideBinding extends ViewDataBinding {
    /**
     * Both fields are set once in the constructor and never reassigned.
     */
    public final UTButton btnVip;
    public final TextureView player;

    protected FragmentUserStatusVipGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, UTButton btnVip, TextureView player) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVip = btnVip;
        this.player = player;
    }

    /**
     * attachToRoot controls whether the inflated tree is added to root immediately; root also
     * supplies layout parameters.
     */
    public static FragmentUserStatusVipGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserStatusVipGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Casting to this type relies on the layout id mapping to this binding class.
        return (FragmentUserStatusVipGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_status_vip_guide, root, attachToRoot, component);
    }

    public static FragmentUserStatusVipGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserStatusVipGuideBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy.
        return (FragmentUserStatusVipGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_status_vip_guide, null, false, component);
    }

    public static FragmentUserStatusVipGuideBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserStatusVipGuideBinding bind(View view, Object component) {
        // view must be the root of a fragment_user_status_vip_guide tree for the layout id to
        // match.
        return (FragmentUserStatusVipGuideBinding) bind(component, view, R.layout.fragment_user_status_vip_guide);
    }
}
