/*
 * Gives typed, final references to the views of the activity_add_group layout, including a nested
 * HeadBinding for the included head view. Both inflate methods create the view tree and pass its
 * root to bind, and callers may also call bind on a root they inflated themselves. bind looks up
 * each required view in field order and builds the instance only when all of them are found.
 * Otherwise it throws, naming the first absent id.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

public final class ActivityAddGroupBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText groupId;

  @NonNull
  public final EditText groupName;

  /**
   * A binding for an included layout rather than a raw view, so the head layout's children are
   * reached as fields of head.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView homeRole;

  @NonNull
  public final ImageView homeRoleNext;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final RelativeLayout linearLayout2;

  @NonNull
  public final RelativeLayout rlHomeRole;

  /**
   * Private so that every instance comes from bind, after each argument has been found non-null.
   */
  private ActivityAddGroupBinding(@NonNull ConstraintLayout rootView, @NonNull EditText groupId,
      @NonNull EditText groupName, @NonNull HeadBinding head, @NonNull TextView homeRole,
      @NonNull ImageView homeRoleNext, @NonNull RelativeLayout linearLayout,
      @NonNull RelativeLayout linearLayout2, @NonNull RelativeLayout rlHomeRole) {
    this.rootView = rootView;
    this.groupId = groupId;
    this.groupName = groupName;
    this.head = head;
    this.homeRole = homeRole;
    this.homeRoleNext = homeRoleNext;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.rlHomeRole = rlHomeRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's own root, which bind
    // needs, while the parent still supplies layout params. Attaching is then done by hand, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGroupBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.groupId;
      EditText groupId = ViewBindings.findChildViewById(rootView, id);
      if (groupId == null) {
        break missingId;
      }

      id = R.id.groupName;
      EditText groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // HeadBinding.bind runs its own lookups on the head view and can throw for a child missing
      // there.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.homeRole;
      TextView homeRole = ViewBindings.findChildViewById(rootView, id);
      if (homeRole == null) {
        break missingId;
      }

      // The lookup uses the layout's id home_role_next, not the field name, so renaming the field
      // alone changes nothing here.
      id = R.id.home_role_next;
      ImageView homeRoleNext = ViewBindings.findChildViewById(rootView, id);
      if (homeRoleNext == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      RelativeLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.rlHomeRole;
      RelativeLayout rlHomeRole = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeRole == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root fails
      // here with ClassCastException.
      return new ActivityAddGroupBinding((ConstraintLayout) rootView, groupId, groupName,
          binding_head, homeRole, homeRoleNext, linearLayout, linearLayout2, rlHomeRole);
    }
    // Reached only by break, with id holding the first view not found. getResourceName turns it
    // into a package:type/entry name, so a missing groupName yields a message ending in
    // id/groupName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
