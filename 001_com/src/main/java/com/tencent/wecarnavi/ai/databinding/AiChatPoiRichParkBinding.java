/*
 * Gives typed access to two TextViews, tv_park_count and tv_park_status, of the
 * ai_chat_poi_rich_park layout. inflate attaches the layout to the given parent and then binds
 * against that parent, so getRoot returns the parent.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wecarnavi.ai.R;

public final class AiChatPoiRichParkBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvParkCount;

  @NonNull
  public final TextView tvParkStatus;

  public AiChatPoiRichParkBinding(@NonNull View rootView, @NonNull TextView tvParkCount,
      @NonNull TextView tvParkStatus) {
    this.rootView = rootView;
    this.tvParkCount = tvParkCount;
    this.tvParkStatus = tvParkStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatPoiRichParkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ai_chat_poi_rich_park, parent);
    return bind(parent);
  }

  @NonNull
  public static AiChatPoiRichParkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_park_count;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to TextView on assignment, so a view with this ID of another type throws
      // ClassCastException rather than breaking out.
      TextView tvParkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvParkCount == null) {
        break missingId;
      }

      id = R.id.tv_park_status;
      TextView tvParkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvParkStatus == null) {
        break missingId;
      }

      return new AiChatPoiRichParkBinding(rootView, tvParkCount, tvParkStatus);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
