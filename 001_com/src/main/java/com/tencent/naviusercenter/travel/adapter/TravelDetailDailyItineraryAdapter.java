/*
 * Shows one day's stops as a numbered list. Each stop has a name, a description, an optional
 * rating, price, time and picture strip, and, when expanded, the drive distance and time to the
 * next stop. Stops come from setPois and cumulative route totals come from setRouteSegments;
 * bindRouteInfo turns two neighbouring totals into the leg shown on a row. showDetails is the
 * shared switch: setExpanded flips it and rebinds all rows, and setRouteSegments refreshes only
 * while it is on. Row and picture taps both go to one ItemClickListener with the row's position.
 */
package com.tencent.naviusercenter.travel.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserTravelDetailDailyItineraryItemBinding;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;

import java.util.ArrayList;

import app.skin3.ResourceUtils2;

import callback4.ItemClickListener;

import travelmodel.RoutePoint;

public class TravelDetailDailyItineraryAdapter extends RecyclerView.Adapter<TravelDetailDailyItineraryAdapter.ViewHolder> {
    public ArrayList<PointOfInterest> pois = new ArrayList<>();
    public final Context context;
    public ArrayList<RoutePoint> routeSegments = new ArrayList<>();
    public ItemClickListener listener;
    /**
     * When false, no route rows are shown, and route updates are stored without a refresh.
     */
    public boolean showDetails;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public UserTravelDetailDailyItineraryItemBinding binding;
        @NonNull
        public final TravelDetailPoiPictureAdapter pictureAdapter;

        public ViewHolder(@NonNull UserTravelDetailDailyItineraryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The decoration reads pictureAdapter only at layout time, after the field is assigned
            // a few lines below. It adds a left gap before every picture after the first, and no
            // gap when there is a single picture.
            binding.poiImageList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (pictureAdapter.getItemCount() > 1 && parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = (int) ResourceUtils2.getDimenPx(R.dimen.dp_13);
                    }
                }
            });
            pictureAdapter = new TravelDetailPoiPictureAdapter();
            binding.poiImageList.setAdapter(pictureAdapter);
            pictureAdapter.setClickListener(this::onPictureClick);
            itemView.setOnClickListener(this::onItemClick);
            // The background gets a click listener that does nothing. This makes it clickable, so
            // taps on it are consumed there and do not trigger the row's click.
            binding.driveInfoBackground.setOnClickListener(ViewHolder::onPlaceholderClick);
        }

        /**
         * Reports the row's adapter position with the tapped view; the picture index passed in is
         * not forwarded.
         */
        private void onPictureClick(View v, int position) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }

        private void onItemClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }

        public static void onPlaceholderClick(View v) {
        }
    }

    public TravelDetailDailyItineraryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserTravelDetailDailyItineraryItemBinding binding = UserTravelDetailDailyItineraryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PointOfInterest poi = pois.get(position);
        // Stops are numbered from 1.
        holder.binding.number.setText(String.valueOf(position + 1));
        holder.binding.poiName.setText(poi.title);
        // Without rich info, the address stands in for the description, and both the picture strip
        // and the rich group are hidden.
        if (poi.richInfo == null) {
            holder.binding.poiImageListContainer.setVisibility(View.GONE);
            holder.binding.richViewsGroup.setVisibility(View.GONE);
            if (poi.addressInfo != null) {
                holder.binding.poiDesc.setText(poi.addressInfo.address);
            } else {
                holder.binding.poiDesc.setText("");
            }
        } else {
            holder.binding.poiDesc.setText(poi.desc);
            // The price is truncated toward zero, so 58.9 becomes 58 and anything below 1 counts
            // as no price.
            int avgPrice = (int) poi.richInfo.avgPrice;
            boolean hasStarLevel = poi.richInfo.starLevel > 0;
            boolean hasAvgPrice = avgPrice > 0;
            boolean hasTravelTime = !TextUtils.isEmpty(poi.richInfo.travelTime);
            boolean hasOpenTime = !TextUtils.isEmpty(poi.richInfo.openTime);
            if (hasStarLevel) {
                String starLevelText = context.getString(R.string.user_travel_detail_poi_star_level, poi.richInfo.starLevel);
                holder.binding.rating.setText(starLevelText);
            } else {
                holder.binding.rating.setText("");
            }

            // Rating, price and time sit in separate views but read as one line. Each later piece
            // starts with a separator only if an earlier piece is present. For example, no rating,
            // price 80 and a travel time give the price text, then a separator, then the time.
            if (hasAvgPrice) {
                StringBuilder sb = new StringBuilder();
                if (hasStarLevel) {
                    sb.append(" ｜ ");
                }
                sb.append(context.getString(R.string.user_travel_detail_poi_avg_price, avgPrice));
                holder.binding.price.setText(sb);
            } else {
                holder.binding.price.setText("");
            }
            // Travel time takes priority; opening time is shown only when travel time is empty.
            if (hasTravelTime) {
                StringBuilder sb = new StringBuilder();
                if (hasStarLevel || hasAvgPrice) {
                    sb.append(" ｜ ");
                }
                sb.append(poi.richInfo.travelTime);
                holder.binding.duration.setText(sb);
            } else if(hasOpenTime){
                StringBuilder sb = new StringBuilder();
                if (hasStarLevel || hasAvgPrice) {
                    sb.append(" ｜ ");
                }
                sb.append(poi.richInfo.openTime);
                holder.binding.duration.setText(sb);
            }else {
                holder.binding.duration.setText("");
            }
            boolean hasPicList = poi.richInfo.picList != null && !poi.richInfo.picList.isEmpty();
            if (hasPicList) {
                holder.binding.poiImageListContainer.setVisibility(View.VISIBLE);
                holder.pictureAdapter.setData(poi.richInfo.picList);
            } else {
                holder.binding.poiImageListContainer.setVisibility(View.GONE);
            }

            // Opening time alone does not count here. With no rating, price or travel time, the
            // group is hidden when pictures are shown or on the last row, and shown otherwise.
            if (!hasStarLevel && !hasAvgPrice && !hasTravelTime) {
                if(hasPicList){
                    holder.binding.richViewsGroup.setVisibility(View.GONE);
                }else{
                    if (position == getItemCount() - 1) {
                        holder.binding.richViewsGroup.setVisibility(View.GONE);
                    } else {
                        holder.binding.richViewsGroup.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.binding.richViewsGroup.setVisibility(View.VISIBLE);
            }
        }
        // Checked after both branches, so an empty description from either one hides the view.
        if (TextUtils.isEmpty(holder.binding.poiDesc.getText())) {
            holder.binding.poiDesc.setVisibility(View.GONE);
        } else {
            holder.binding.poiDesc.setVisibility(View.VISIBLE);
        }
        // The group is made visible first, and bindRouteInfo may hide it again for rows with no
        // leg to show.
        if (showDetails) {
            holder.binding.nextTravelGroup.setVisibility(View.VISIBLE);
            bindRouteInfo(holder, position);
        } else {
            holder.binding.nextTravelGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    /**
     * 设置各地点累计的路程与耗时，仅在展示路程时刷新
     */
    public void setRouteSegments(ArrayList<RoutePoint> routeSegments) {
        // A null list leaves the current segments untouched. Otherwise the values are copied into
        // this adapter's list.
        if (routeSegments == null) {
            return;
        }
        if (this.routeSegments == null) {
            this.routeSegments = new ArrayList<>();
        }
        this.routeSegments.clear();
        this.routeSegments.addAll(routeSegments);
        if (showDetails) {
            notifyDataSetChanged();
        }
    }

    /**
     * Passes the distance divided by 1000 as a float to the format string, so 12345 becomes
     * 12.345.
     */
    public String formatDistance(int distance) {
        return context.getResources().getString(R.string.road_trip_detail_route_status_distance_text, distance / 1000f);
    }

    /**
     * Under 60 seconds gives a fixed string. Otherwise the value is split into whole hours and
     * leftover minutes, dropping the seconds. For example, 3725 gives 1 hour 2 minutes, while 1500
     * has 0 hours and so uses the minutes-only string with 25.
     */
    public String formatDuration(int seconds) {
        if (seconds < 60) {
            return context.getResources().getString(R.string.road_trip_detail_route_status_cost_less_1min_text);
        }
        int hour = seconds / 3600;
        int min = seconds % 3600 / 60;
        if (hour == 0) {
            return context.getString(R.string.road_trip_detail_route_status_cost_no_hour_text, min);
        }
        return context.getString(R.string.road_trip_detail_route_status_cost_text, hour, min);
    }

    public void bindRouteInfo(ViewHolder holder, int position) {
        // The last stop has no next stop, so its leg group is hidden. Segments hold running
        // totals, so a row's leg is its total minus the previous row's total. With distance totals
        // 5000 and 12000, row 1 shows 7000, passed on as 7.0. A row with no matching segment, or
        // with both totals zero, is hidden.
        if (position == getItemCount() - 1) {
            holder.binding.nextTravelGroup.setVisibility(View.GONE);
        } else {
            if (routeSegments != null && !routeSegments.isEmpty() && position < routeSegments.size() && position < getItemCount() - 1) {
                RoutePoint routePoint = routeSegments.get(position);
                if (routePoint.distance == 0 && routePoint.duration == 0) {
                    holder.binding.nextTravelGroup.setVisibility(View.GONE);
                    return;
                }
                String distance;
                String duration;
                if (position == 0) {
                    distance = formatDistance(routePoint.distance);
                    duration = formatDuration(routePoint.duration);
                } else {
                    RoutePoint prePoint = routeSegments.get(position - 1);
                    distance = formatDistance(routePoint.distance - prePoint.distance);
                    duration = formatDuration(routePoint.duration - prePoint.duration);

                }
                holder.binding.distance.setText(distance);
                holder.binding.driveTime.setText(duration);
            } else {
                holder.binding.nextTravelGroup.setVisibility(View.GONE);
            }

        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean expanded) {
        // Setting the same value again skips the rebind.
        if (showDetails == expanded) {
            return;
        }
        showDetails = expanded;
        notifyDataSetChanged();


    }

    public void setPois(ArrayList<PointOfInterest> pois) {
        // The list is kept by reference, not copied, so later changes by the caller appear on the
        // next bind.
        this.pois = pois;
        notifyDataSetChanged();
    }
}
