/*
 * Gives typed access to the fragment_devices layout: a RecyclerView, a SmartRefreshLayout and an
 * included layout wrapped in EmptyBinding, all under a root ConstraintLayout. A layout inflated by
 * either inflate method goes to bind. bind resolves each id in turn and builds the binding, or
 * throws NullPointerException carrying the resource name of the first id it could not find.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorralix.hcz.citrontool.R;

public final class FragmentDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceRcv;

  @NonNull
  public final EmptyBinding emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceRcv, @NonNull EmptyBinding emptyView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.deviceRcv = deviceRcv;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root carries no layout params from a
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deviceRcv;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      RecyclerView deviceRcv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRcv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included layout is bound only after its own root was found, so EmptyBinding.bind never
      // receives null from here.
      EmptyBinding binding_emptyView = EmptyBinding.bind(emptyView);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentDevicesBinding((ConstraintLayout) rootView, deviceRcv, binding_emptyView,
          refreshLayout);
    }
    // Reached only by a break, with id holding the failed lookup. For example, if deviceRcv was
    // found but emptyView was not, id is R.id.emptyView and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
