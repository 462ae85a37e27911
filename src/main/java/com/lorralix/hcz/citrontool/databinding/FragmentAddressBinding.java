/*
 * Holds the inflated address-list layout and its one required child, the RecyclerView addrRcv, so
 * a fragment can reach the list without looking it up again. Both inflate overloads end in bind,
 * which finds the child under the given root and builds the binding. getRoot returns that root as
 * the fragment's view. A root without addrRcv makes bind throw rather than return a half-filled
 * binding.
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

/**
 * View binding for R.layout.fragment_address, the address list shared by the used and unused
 * address tabs.
 */
public final class FragmentAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addrRcv;

  private FragmentAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addrRcv) {
    this.rootView = rootView;
    this.addrRcv = addrRcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand afterwards, so parent only
    // supplies layout params and the view returned is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the error path; id is assigned
    // before the lookup, so it names the view that was not found.
    missingId: {
      id = R.id.addrRcv;
      RecyclerView addrRcv = ViewBindings.findChildViewById(rootView, id);
      if (addrRcv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentAddressBinding((ConstraintLayout) rootView, addrRcv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
