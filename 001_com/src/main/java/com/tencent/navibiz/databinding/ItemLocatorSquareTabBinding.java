/*
 * Binds a ConstraintLayout tab item to its single TextView and can inflate item_locator_square_tab
 * itself. inflate builds the tree, adds it to the parent only when attachToParent is true, then
 * calls bind, which finds tv_setting_tab under the root or throws a NullPointerException naming
 * that id.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class ItemLocatorSquareTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tabText;

  public ItemLocatorSquareTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocatorSquareTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent provide layout params, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_locator_square_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocatorSquareTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_setting_tab;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // Only one id is checked, so any failure message here names tv_setting_tab; the root cast
      // runs after that lookup succeeds.
      return new ItemLocatorSquareTabBinding((ConstraintLayout) rootView, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
