/*
 * Exposes the views of the fragment_user_status_times_input layout as public final fields and
 * offers static factories that either inflate that layout or attach to an already inflated view
 * tree. The non-deprecated inflate and bind overloads look up the default binding component and
 * forward to their deprecated counterparts, which pass the layout id to ViewDataBinding and cast
 * the result to this type. No binding variables are declared, so the fields are the whole public
 * surface.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract base; the object handed back by the factories is an instance supplied through
 * ViewDataBinding, and it fills the six fields once through the protected constructor.
 */
public abstract class FragmentUserStatusTimesInputBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned only in the constructor, so it refers to the same view
     * for the life of the binding.
     */
    public final AppCompatEditText edtPhone;
    public final AppCompatImageView imgClose;
    public final AppCompatImageView imgNext;
    public final LinearLayoutCompat llBottom;
    public final LinearLayoutCompat lytPhone;
    public final UTTextView tvUnit;

    protected FragmentUserStatusTimesInputBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText edtPhone, AppCompatImageView imgClose, AppCompatImageView imgNext, LinearLayoutCompat llBottom, LinearLayoutCompat lytPhone, UTTextView tvUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtPhone = edtPhone;
        this.imgClose = imgClose;
        this.imgNext = imgNext;
        this.llBottom = llBottom;
        this.lytPhone = lytPhone;
        this.tvUnit = tvUnit;
    }

    /**
     * Use this when a parent is known, so layout parameters come from it; attachToRoot decides
     * whether the new tree is added to root right away.
     */
    public static FragmentUserStatusTimesInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserStatusTimesInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id is fixed, so this factory cannot produce a binding for any other layout.
        return (FragmentUserStatusTimesInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_status_times_input, root, attachToRoot, component);
    }

    /**
     * Convenience form with no parent, for callers that attach the view themselves.
     */
    public static FragmentUserStatusTimesInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserStatusTimesInputBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false leaves the inflated root detached from any view
        // hierarchy.
        return (FragmentUserStatusTimesInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_status_times_input, null, false, component);
    }

    public static FragmentUserStatusTimesInputBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserStatusTimesInputBinding bind(View view, Object component) {
        // The view passed in must be the root of a fragment_user_status_times_input tree, because
        // the layout id given here is used to pick the binding class.
        return (FragmentUserStatusTimesInputBinding) bind(component, view, R.layout.fragment_user_status_times_input);
    }
}
