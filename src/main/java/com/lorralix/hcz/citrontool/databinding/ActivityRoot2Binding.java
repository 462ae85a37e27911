/*
 * Gives typed access to the root screen's layout: the add button, the bottom navigation bar, the
 * main title and the FrameLayout that holds the tab content. inflate adds the root to parent by
 * hand when asked and then calls bind. bind looks up the four ids in order and throws a
 * NullPointerException naming the first one that is missing. Only when all four are present does
 * it return a binding.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorralix.hcz.citrontool.R;

/**
 * View binding for R.layout.activity_root2. my_nav_host_fragment is a plain FrameLayout that
 * RootActivity2 fills with its three tab fragments.
 */
public final class ActivityRoot2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final FrameLayout myNavHostFragment;

  private ActivityRoot2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView add,
      @NonNull BottomNavigationView bottomNavView, @NonNull TextView mainTitle,
      @NonNull FrameLayout myNavHostFragment) {
    this.rootView = rootView;
    this.add = add;
    this.bottomNavView = bottomNavView;
    this.mainTitle = mainTitle;
    this.myNavHostFragment = myNavHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoot2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoot2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its root can be returned and bound. Attaching, if
    // asked, happens next.
    View root = inflater.inflate(R.layout.activity_root2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoot2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add;
      // add is bound as a TextView, so a different widget class under this id fails with
      // ClassCastException rather than the missing-view error.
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

      // Only the container is bound. Fragments placed in it later are not reachable through this
      // binding.
      id = R.id.my_nav_host_fragment;
      FrameLayout myNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (myNavHostFragment == null) {
        break missingId;
      }

      // The cast requires the root of activity_root2 to be a ConstraintLayout.
      return new ActivityRoot2Binding((ConstraintLayout) rootView, add, bottomNavView, mainTitle,
          myNavHostFragment);
    }
    // id holds the first lookup that failed, so the message names that view, for example
    // id/my_nav_host_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
