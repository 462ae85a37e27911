/*
 * Gives typed access to the rename layout's root, its included head as a nested HeadBinding, and
 * the newName field. inflate adds the root to parent by hand when asked and then calls bind. bind
 * finds the head container, binds its children through HeadBinding.bind, then finds newName. A
 * missing head or newName throws a NullPointerException with that id's resource name.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

/**
 * View binding for R.layout.activity_name_edit, used to rename both devices and groups.
 */
public final class ActivityNameEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final EditText newName;

  private ActivityNameEditBinding(@NonNull ConstraintLayout rootView, @NonNull HeadBinding head,
      @NonNull EditText newName) {
    this.rootView = rootView;
    this.head = head;
    this.newName = newName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its own root comes back for bind. Attaching is done in
    // the next step.
    View root = inflater.inflate(R.layout.activity_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNameEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head;
      // The head is an include, so it is found as a plain View. Its children are resolved by
      // HeadBinding, not here.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // HeadBinding.bind runs as soon as the head is found, before newName is looked up.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.newName;
      EditText newName = ViewBindings.findChildViewById(rootView, id);
      if (newName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new ActivityNameEditBinding((ConstraintLayout) rootView, binding_head, newName);
    }
    // id still holds the lookup that failed, so the message names head or newName, whichever was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
