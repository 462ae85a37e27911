/*
 * Gives typed, final references to the activity_group_set layout: four RelativeLayout rows, four
 * text views, three image views and a nested HeadBinding. The inflate methods build the tree and
 * delegate to bind, which resolves twelve ids in field order and constructs the instance only once
 * every one is found. The first missing id ends the search and raises a NullPointerException
 * naming it. getRoot returns the ConstraintLayout root, and the fields never change afterwards.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

public final class ActivityGroupSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteGroup;

  /**
   * Typed as TextView, so the layout element with this id must be a TextView or a subclass, or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final TextView groupId;

  @NonNull
  public final ImageView groupIdnext;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView groupNamenext;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView homeRole;

  /**
   * Found under the layout id home_role_next, not under an id matching the field name.
   */
  @NonNull
  public final ImageView homeRoleNext;

  /**
   * rlDeviceSet has no paired text or image field here, unlike the other three rows.
   */
  @NonNull
  public final RelativeLayout rlDeviceSet;

  @NonNull
  public final RelativeLayout rlGroupId;

  @NonNull
  public final RelativeLayout rlGroupName;

  @NonNull
  public final RelativeLayout rlHomeRole;

  private ActivityGroupSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteGroup, @NonNull TextView groupId, @NonNull ImageView groupIdnext,
      @NonNull TextView groupName, @NonNull ImageView groupNamenext, @NonNull HeadBinding head,
      @NonNull TextView homeRole, @NonNull ImageView homeRoleNext,
      @NonNull RelativeLayout rlDeviceSet, @NonNull RelativeLayout rlGroupId,
      @NonNull RelativeLayout rlGroupName, @NonNull RelativeLayout rlHomeRole) {
    this.rootView = rootView;
    this.deleteGroup = deleteGroup;
    this.groupId = groupId;
    this.groupIdnext = groupIdnext;
    this.groupName = groupName;
    this.groupNamenext = groupNamenext;
    this.head = head;
    this.homeRole = homeRole;
    this.homeRoleNext = homeRoleNext;
    this.rlDeviceSet = rlDeviceSet;
    this.rlGroupId = rlGroupId;
    this.rlGroupName = rlGroupName;
    this.rlHomeRole = rlHomeRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, which keeps the result the layout root that bind needs. The
    // root is added by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSetBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.deleteGroup;
      TextView deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.groupId;
      TextView groupId = ViewBindings.findChildViewById(rootView, id);
      if (groupId == null) {
        break missingId;
      }

      id = R.id.groupIdnext;
      ImageView groupIdnext = ViewBindings.findChildViewById(rootView, id);
      if (groupIdnext == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.groupNamenext;
      ImageView groupNamenext = ViewBindings.findChildViewById(rootView, id);
      if (groupNamenext == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // HeadBinding.bind resolves the head layout's children and may throw for one missing there,
      // before homeRole is looked up.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.homeRole;
      TextView homeRole = ViewBindings.findChildViewById(rootView, id);
      if (homeRole == null) {
        break missingId;
      }

      // This lookup uses the underscored id; renaming the field alone would not change which view
      // is found.
      id = R.id.home_role_next;
      ImageView homeRoleNext = ViewBindings.findChildViewById(rootView, id);
      if (homeRoleNext == null) {
        break missingId;
      }

      id = R.id.rlDeviceSet;
      RelativeLayout rlDeviceSet = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceSet == null) {
        break missingId;
      }

      id = R.id.rlGroupId;
      RelativeLayout rlGroupId = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupId == null) {
        break missingId;
      }

      id = R.id.rlGroupName;
      RelativeLayout rlGroupName = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupName == null) {
        break missingId;
      }

      id = R.id.rlHomeRole;
      RelativeLayout rlHomeRole = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeRole == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the cast requires the layout's root element to
      // be a ConstraintLayout.
      return new ActivityGroupSetBinding((ConstraintLayout) rootView, deleteGroup, groupId,
          groupIdnext, groupName, groupNamenext, binding_head, homeRole, homeRoleNext, rlDeviceSet,
          rlGroupId, rlGroupName, rlHomeRole);
    }
    // If rlGroupId and rlHomeRole were both missing, the rlGroupId break fires first, so only that
    // id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
