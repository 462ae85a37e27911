/*
 * Gives typed access to the fragment_group layout: a RecyclerView and an included layout wrapped
 * in EmptyBinding under a root ConstraintLayout. The inflate methods build the tree and pass its
 * root to bind. bind looks up deviceRcv and then emptyView and returns the binding, or throws
 * NullPointerException naming whichever id was found missing first.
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

import com.lorralix.hcz.citrontool.R;

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceRcv;

  @NonNull
  public final EmptyBinding emptyView;

  private FragmentGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceRcv, @NonNull EmptyBinding emptyView) {
    this.rootView = rootView;
    this.deviceRcv = deviceRcv;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deviceRcv;
      RecyclerView deviceRcv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRcv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyBinding binding_emptyView = EmptyBinding.bind(emptyView);

      return new FragmentGroupBinding((ConstraintLayout) rootView, deviceRcv, binding_emptyView);
    }
    // Only reached by a break. If deviceRcv is absent, emptyView is never looked up and the
    // message names deviceRcv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
