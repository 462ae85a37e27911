/*
 * Gives typed access to three views of the root screen's layout: the add button, the bottom
 * navigation bar and the main title. inflate adds the root to parent by hand when asked, then
 * calls bind. bind looks up the three ids in order and throws a NullPointerException naming the
 * first one that is missing. Otherwise it returns a binding whose fields are all non-null.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorralix.hcz.citrontool.R;

/**
 * View binding for R.layout.activity_root. Its NavHostFragment container has no field; the
 * activity finds that fragment through the fragment manager.
 */
public final class ActivityRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final TextView mainTitle;

  private ActivityRootBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull BottomNavigationView bottomNavView, @NonNull TextView mainTitle) {
    this.rootView = rootView;
    this.add = add;
    this.bottomNavView = bottomNavView;
    this.mainTitle = mainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload produces a detached tree for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root of the layout comes back for bind instead of parent.
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      // findChildViewById casts to the declared type, so another class under this id throws
      // ClassCastException, not the missing-view error.
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // The resource id is bottom_nav_view while the field is bottomNavView.
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // The cast assumes activity_root's root element is a ConstraintLayout.
      return new ActivityRootBinding((ConstraintLayout) rootView, add, bottomNavView, mainTitle);
    }
    // A layout lacking mainTitle, for example, gives a message ending in id/mainTitle after add
    // and the bottom bar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
