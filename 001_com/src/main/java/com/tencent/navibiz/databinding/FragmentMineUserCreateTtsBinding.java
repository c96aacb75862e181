/*
 * Binds the fragment_mine_user_create_tts layout: inflate creates the tree and bind looks up five
 * required children by ID, returning them with the ConstraintLayout root. rootView and container
 * hold the same object, and any missing child ends binding with a NullPointerException naming its
 * resource.
 */
package com.tencent.navibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.navibiz.R;

public final class FragmentMineUserCreateTtsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final LinearLayout recordButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final TextView noDataText;

  public FragmentMineUserCreateTtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout noDataLayout,
      @NonNull LinearLayout recordButton, @NonNull RecyclerView list, @NonNull ImageView noDataIcon,
      @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.container = container;
    this.noDataLayout = noDataLayout;
    this.recordButton = recordButton;
    this.list = list;
    this.noDataIcon = noDataIcon;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineUserCreateTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so the returned view is the layout root; parent
    // must then be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_mine_user_create_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineUserCreateTtsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Setting id before each lookup means a break leaves id on the missing view; for example, a
      // layout without mine_user_create_record_btn fails with a message ending in that resource's
      // name after noDataLayout was found.
      id = R.id.mine_user_create_no_data_ll;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.mine_user_create_record_btn;
      LinearLayout recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      // mine_user_create_tts_rv becomes the list field, and the user_create_no_data views below
      // become noDataIcon and noDataText.
      id = R.id.mine_user_create_tts_rv;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.user_create_no_data_iv;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.user_create_no_data_tv;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and container.
      return new FragmentMineUserCreateTtsBinding(container, container,
          noDataLayout, recordButton, list, noDataIcon, noDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
