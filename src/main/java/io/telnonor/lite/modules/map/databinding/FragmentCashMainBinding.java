/*
 * Holds typed references to the nine views with IDs in the fragment_cash_main layout, and gives
 * static ways to get a binding for it. The inflate overloads build the view tree from that layout,
 * while the bind overloads wrap a tree already inflated from it. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads, which reach
 * ViewDataBinding.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public abstract class FragmentCashMainBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor, so the references do not change
     * after construction.
     */
    @NonNull
    public final io.cybezo.utwidget.UTButton btn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etNumber;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBind;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llBind;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvBind;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvDistanceHint;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvLabel;
    /**
     * Views arrive in alphabetical order of field name, and the concrete subclass must pass them
     * in this same order. _localFieldCount is how many observable fields that subclass tracks.
     */
    protected FragmentCashMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.cybezo.utwidget.UTButton btn
        , androidx.appcompat.widget.AppCompatEditText etCode
        , androidx.appcompat.widget.AppCompatEditText etNumber
        , androidx.appcompat.widget.AppCompatImageView ivBind
        , androidx.appcompat.widget.LinearLayoutCompat llBind
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , io.cybezo.utwidget.UTTextView tvBind
        , io.cybezo.utwidget.UTTextView tvDistanceHint
        , io.cybezo.utwidget.UTTextView tvLabel
    ) {
        // The superclass must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.etCode = etCode;
        this.etNumber = etNumber;
        this.ivBind = ivBind;
        this.llBind = llBind;
        this.recyclerView = recyclerView;
        this.tvBind = tvBind;
        this.tvDistanceHint = tvDistanceHint;
        this.tvLabel = tvLabel;
    }
    @NonNull
    public static FragmentCashMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCashMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_cash_main and creates the binding for the
        // resulting view.
        return androidx.databinding.ViewDataBinding.<FragmentCashMainBinding>inflateInternal(inflater, R.layout.fragment_cash_main, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCashMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCashMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false inflates the layout detached, so the caller must attach the
        // returned root view.
        return androidx.databinding.ViewDataBinding.<FragmentCashMainBinding>inflateInternal(inflater, R.layout.fragment_cash_main, null, false, component);
    }
    /**
     * view must be the root of a tree inflated from fragment_cash_main.
     */
    public static FragmentCashMainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCashMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (FragmentCashMainBinding)bind(component, view, R.layout.fragment_cash_main);
    }
}
