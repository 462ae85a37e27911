/*
 * Gives typed access to the fragment_edit_number layout: an ImageView, an EditText, a TextView and
 * an included layout wrapped in HeadBinding, under a root ConstraintLayout. The inflate methods
 * build the tree and hand its root to bind. bind resolves the four ids in a fixed order and
 * returns the binding, or throws NullPointerException with the name of the first id not found.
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

public final class FragmentEditNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearIv;

  /**
   * Holds the binding for the included layout, made by HeadBinding.bind on the view found under
   * headView.
   */
  @NonNull
  public final HeadBinding headView;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final TextView rangeText;

  private FragmentEditNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearIv,
      @NonNull HeadBinding headView, @NonNull EditText inputValue, @NonNull TextView rangeText) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.headView = headView;
    this.inputValue = inputValue;
    this.rangeText = rangeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for it. If
    // attachToParent is true and parent is null, the addView call fails.
    View root = inflater.inflate(R.layout.fragment_edit_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is clearIv, headView, inputValue, rangeText. If headView and rangeText are both
    // missing, the message names headView.
    missingId: {
      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.headView;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Any exception from binding the included layout's own children comes from this call, not
      // from the message below.
      HeadBinding binding_headView = HeadBinding.bind(headView);

      id = R.id.inputValue;
      EditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.rangeText;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point, but the cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentEditNumberBinding((ConstraintLayout) rootView, clearIv, binding_headView,
          inputValue, rangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
