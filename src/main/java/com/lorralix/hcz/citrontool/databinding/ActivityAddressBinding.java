/*
 * Gives typed, final references to the activity_address layout's views: a nested HeadBinding, a
 * text view, a TabLayout and a ViewPager2. Inflating through either inflate method ends in bind,
 * which resolves the four ids in order. It constructs the instance only when all four are present
 * and otherwise throws with the first absent id; getRoot returns the ConstraintLayout root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorralix.hcz.citrontool.R;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView removeAll;

  /**
   * Tabs and pager are separate fields and this class does not link them, so any pairing of the
   * TabLayout with the ViewPager2 happens elsewhere.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityAddressBinding(@NonNull ConstraintLayout rootView, @NonNull HeadBinding head,
      @NonNull TextView removeAll, @NonNull TabLayout tab, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.head = head;
    this.removeAll = removeAll;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, so the result is the layout root that bind
    // expects. A true flag adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The included head view is wrapped right after it is found; HeadBinding.bind may throw for
      // its own missing children.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.removeAll;
      TextView removeAll = ViewBindings.findChildViewById(rootView, id);
      if (removeAll == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityAddressBinding((ConstraintLayout) rootView, binding_head, removeAll, tab,
          viewpager);
    }
    // For example, if only the pager were absent, id would still hold R.id.viewpager here and the
    // message would name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
