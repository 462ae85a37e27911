/*
 * Gives typed access to the fragment_bridge layout: the root ConstraintLayout, an included layout
 * wrapped in HeadBinding, and an ImageView. Either inflate method builds the view tree and passes
 * its root to bind. bind looks up each child by id and returns a binding holding them, or throws
 * naming the first id it could not find.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

public final class FragmentBridgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ImageView ivBridge;

  private FragmentBridgeBinding(@NonNull ConstraintLayout rootView, @NonNull HeadBinding head,
      @NonNull ImageView ivBridge) {
    this.rootView = rootView;
    this.head = head;
    this.ivBridge = ivBridge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attaching happens in the
    // next step, so setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bridge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBridgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are tried head first, then ivBridge, so when both are absent the message names head.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.ivBridge;
      ImageView ivBridge = ViewBindings.findChildViewById(rootView, id);
      if (ivBridge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBridgeBinding((ConstraintLayout) rootView, binding_head, ivBridge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
