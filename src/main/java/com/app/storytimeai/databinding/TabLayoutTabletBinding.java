/*
 * Defines the data-binding type for the tab_layout_tablet layout, holding its ConstraintLayout and
 * TextView as final fields that the subclass constructor fills once. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind with it. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.storytimeai.R;

public abstract class TabLayoutTabletBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParentTablet;

  @NonNull
  public final TextView textTablet;

  protected TabLayoutTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clParentTablet, TextView textTablet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParentTablet = clParentTablet;
    this.textTablet = textTablet;
  }

  @NonNull
  public static TabLayoutTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, then reuses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabLayoutTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated and which binding class the library creates for
    // it.
    return ViewDataBinding.<TabLayoutTabletBinding>inflateInternal(inflater, R.layout.tab_layout_tablet, root, attachToRoot, component);
  }

  @NonNull
  public static TabLayoutTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabLayoutTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root comes back detached.
    return ViewDataBinding.<TabLayoutTabletBinding>inflateInternal(inflater, R.layout.tab_layout_tablet, null, false, component);
  }

  public static TabLayoutTabletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabLayoutTabletBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tab_layout_tablet hierarchy, since the library picks
    // the binding class from that layout id.
    return (TabLayoutTabletBinding)bind(component, view, R.layout.tab_layout_tablet);
  }
}
