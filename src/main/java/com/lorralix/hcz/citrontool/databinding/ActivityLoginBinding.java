/*
 * Gives typed access to the login layout's root and its four required child views. Both inflate
 * overloads inflate the layout without attaching it, add the root to parent themselves when asked,
 * and pass the tree to bind. bind looks up the ids one by one and builds the binding only when all
 * four views are found. The first missing id ends the search and throws a NullPointerException
 * that names it.
 */
package com.lorralix.hcz.citrontool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorralix.hcz.citrontool.R;

/**
 * View binding for R.layout.activity_login: network name and password fields, the show-password
 * toggle and the login button.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText netName;

  @NonNull
  public final EditText netPwd;

  @NonNull
  public final ImageView show;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull EditText netName, @NonNull EditText netPwd, @NonNull ImageView show) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.netName = netName;
    this.netPwd = netPwd;
    this.show = show;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root rather than parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the missing view's
    // id, which the error below reports.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.netName;
      EditText netName = ViewBindings.findChildViewById(rootView, id);
      if (netName == null) {
        break missingId;
      }

      id = R.id.netPwd;
      EditText netPwd = ViewBindings.findChildViewById(rootView, id);
      if (netPwd == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, netName, netPwd, show);
    }
    // getResourceName gives the full name. A layout without the password field, for example,
    // produces a message ending in com.lorralix.hcz.citrontool:id/netPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
