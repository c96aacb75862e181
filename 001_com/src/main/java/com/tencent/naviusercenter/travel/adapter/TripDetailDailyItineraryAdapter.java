/*
 * Binds one day's points of interest. Each row has a number badge, a name, a description, an
 * optional rating/price/time line, a horizontal picture strip fed by a nested
 * TravelDetailPoiPictureAdapter and, when expanded, the distance and drive time of the next leg.
 * Route data arrive separately through setRouteSegments and are matched to rows by index; each row
 * shows its entry minus the previous one. highlightIndex picks one of five badge gradients. Row
 * and picture clicks go to an ItemClickListener with the row position, while the route icon goes
 * to an ItemLongClickListener.
 */
package com.tencent.naviusercenter.travel.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserTripDetailDailyItineraryItemBinding;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;

import java.util.ArrayList;

import app.skin3.ResourceUtils2;

import callback4.ItemClickListener;
import callback4.ItemLongClickListener;

import travelmodel.RoutePoint;

public class TripDetailDailyItineraryAdapter extends RecyclerView.Adapter<TripDetailDailyItineraryAdapter.ViewHolder> {
    /**
     * setPois replaces this by reference; the row count comes only from this list and never from
     * routeSegments.
     */
    private ArrayList<PointOfInterest> pois = new ArrayList<>();
    private final Context context;
    /**
     * A private copy filled by setRouteSegments. bindRouteInfo subtracts the previous entry, so
     * the values are treated as running totals, and entry i describes the leg shown under row i.
     */
    ArrayList<RoutePoint> routeSegments = new ArrayList<>();
    /**
     * Decides whether the next-leg group is shown; setExpanded redraws only when the value
     * actually changes.
     */
    boolean expanded;
    /**
     * -1 means no highlight: the badge keeps its layout background, and bindRouteInfo gives the
     * last row no leg info.
     */
    int highlightIndex = -1;
    private ItemLongClickListener rowClickListener;
    private ItemClickListener clickListener;

    /**
     * One start/end color pair for each valid highlightIndex (0 to 4); any other index leaves the
     * badge as it is.
     */
    private static final int[][] gradientColors = {
            {-14948354, -16659744},
            {-10371585, -14835973},
            {-10252289, -13341185},
            {-8553729, -11909121},
            {-5009409, -7513350}
    };

    public TripDetailDailyItineraryAdapter(Context context) {
        this.context = context;
    }

    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

    /**
     * A null argument is ignored and the old segments stay. Rows are redrawn only when expanded,
     * because collapsed rows show no route info.
     */
    public void setRouteSegments(ArrayList<RoutePoint> routeSegments) {
        if (routeSegments == null) {
            return;
        }
        if (this.routeSegments == null) {
            this.routeSegments = new ArrayList<>();
        }
        this.routeSegments.clear();
        this.routeSegments.addAll(routeSegments);
        if (expanded) {
            notifyDataSetChanged();
        }
    }

    public void setRowClickListener(ItemLongClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setExpanded(boolean expanded) {
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TripDetailDailyItineraryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserTripDetailDailyItineraryItemBinding binding = UserTripDetailDailyItineraryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PointOfInterest poi = pois.get(position);
        holder.binding.tvNumber.setText(String.valueOf(position + 1));

        int[][] gradientColors = TripDetailDailyItineraryAdapter.gradientColors;
        // The badge drawable is mutated first, so the new colors apply to this view alone and not
        // to other views sharing the same drawable state.
        if (highlightIndex >= 0 && highlightIndex < gradientColors.length) {
            Drawable background = holder.binding.tvNumber.getBackground();
            if (background instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
                gradientDrawable.setColors(gradientColors[highlightIndex]);
                holder.binding.tvNumber.setBackground(gradientDrawable);
            }
        }

        holder.binding.tvPoiName.setText(poi.title);
        // Without richInfo the row shows only the address. With richInfo it shows desc together
        // with the detail line and the pictures.
        if (poi.richInfo == null) {
            // 如果没有丰富的内容展示
            holder.binding.poiImageListRoundContainer.setVisibility(View.GONE);
            holder.binding.groupRichViews.setVisibility(View.GONE);
            if (poi.addressInfo != null) {
                holder.binding.tvPoiDesc.setExpandableText(poi.addressInfo.address);
            }
        } else {
            holder.binding.tvPoiDesc.setExpandableText(poi.desc);
            // The detail line is split over three views. A later part gets the " ｜ " separator
            // only when an earlier part is present; for example, no rating but a price of 80 shows
            // the price without a separator and the time with one.
            boolean hasStarLevel = poi.richInfo.starLevel > 0;
            // avgPrice is truncated to int before the test, so a price below 1 counts as absent.
            boolean hasAvgPrice = (int) poi.richInfo.avgPrice > 0;
            boolean hasTraVelTime = !TextUtils.isEmpty(poi.richInfo.travelTime);
            boolean hasOpenTime = !TextUtils.isEmpty(poi.richInfo.openTime);

            if (hasStarLevel) {
                String starLevel = context.getString(R.string.user_travel_detail_poi_star_level, poi.richInfo.starLevel);
                holder.binding.tvRating.setText(starLevel);
            } else {
                holder.binding.tvRating.setText("");
            }
            if (hasAvgPrice) {
                StringBuilder priceBuilder = new StringBuilder();
                if (hasStarLevel) {
                    priceBuilder.append(" ｜ ");
                }
                priceBuilder.append(context.getString(R.string.user_travel_detail_poi_avg_price, (int) poi.richInfo.avgPrice));
                holder.binding.tvPrice.setText(priceBuilder);
            } else {
                holder.binding.tvPrice.setText("");
            }
            // Travel time takes precedence; open time is used only when travel time is empty.
            if (hasTraVelTime) {
                StringBuilder travelTimeBuilder = new StringBuilder();
                if (hasStarLevel || hasAvgPrice) {
                    travelTimeBuilder.append(" ｜ ");
                }
                travelTimeBuilder.append(poi.richInfo.travelTime);
                holder.binding.tvDuration.setText(travelTimeBuilder);
            } else if (hasOpenTime) {
                StringBuilder travelTimeBuilder = new StringBuilder();
                if (hasStarLevel || hasAvgPrice) {
                    travelTimeBuilder.append(" ｜ ");
                }
                travelTimeBuilder.append(poi.richInfo.openTime);
                holder.binding.tvDuration.setText(travelTimeBuilder);
            } else {
                holder.binding.tvDuration.setText("");
            }
            boolean hasPicList = poi.richInfo.picList != null && !poi.richInfo.picList.isEmpty();
            if (hasPicList) {
                holder.binding.poiImageListRoundContainer.setVisibility(View.VISIBLE);
                // The nested adapter copies the list and redraws, so a recycled row drops the
                // previous row's pictures.
                holder.pictureAdapter.setData(poi.richInfo.picList);
            } else {
                holder.binding.poiImageListRoundContainer.setVisibility(View.GONE);
            }

            // The rich views are shown when rating, price or travel time exists. Otherwise they
            // are hidden if pictures are present or this is the last row, and kept visible in
            // every other case.
            if (hasStarLevel || hasAvgPrice || hasTraVelTime) {
                holder.binding.groupRichViews.setVisibility(View.VISIBLE);
            } else if (hasPicList) {
                holder.binding.groupRichViews.setVisibility(View.GONE);
            } else if (position == getItemCount() - 1) {
                holder.binding.groupRichViews.setVisibility(View.GONE);
            } else {
                holder.binding.groupRichViews.setVisibility(View.VISIBLE);
            }
        }
        // This repeats the text choice made above so the description view can be hidden when the
        // chosen text is null or empty.
        String desc = null;
        if (poi.richInfo == null) {
            if (poi.addressInfo != null) {
                desc = poi.addressInfo.address;
            }
        } else {
            desc = poi.desc;
        }
        if (TextUtils.isEmpty(desc)) {
            holder.binding.tvPoiDesc.setVisibility(View.GONE);
        } else {
            holder.binding.tvPoiDesc.setVisibility(View.VISIBLE);
        }
        if (expanded) {
            holder.binding.groupNextTravel.setVisibility(View.VISIBLE);
            bindRouteInfo(holder, position);
        } else {
            holder.binding.groupNextTravel.setVisibility(View.GONE);
        }

        // The listener is set again on every bind and captures the position at bind time, not the
        // adapter position at click time.
        holder.binding.ivRout.setOnClickListener(v -> dispatchRowClick(position, v));
    }

    /**
     * Shows the leg below this row. Example: with entries (5000 m, 600 s) and (12000 m, 1500 s),
     * row 1 shows 7000 m and 900 s, which become 7.0 km for the distance string and 15 minutes.
     */
    void bindRouteInfo(ViewHolder holder, int position) {
        boolean skipLast = highlightIndex < 0;
        if (skipLast && position == getItemCount() - 1) {
            // 如果没有设置需要高亮的index，且为最后一项，跳过展示
            holder.binding.groupNextTravel.setVisibility(View.GONE);
            return;
        }
        // Rows past the end of routeSegments hide the group, so a route list shorter than the POI
        // list leaves the later rows without leg info.
        if (routeSegments == null || routeSegments.isEmpty() || position >= routeSegments.size() || position >= getItemCount()) {
            holder.binding.groupNextTravel.setVisibility(View.GONE);
            return;
        }
        RoutePoint segment = routeSegments.get(position);
        // An entry with zero distance and zero duration is treated as having no data.
        boolean shouldHide = segment.distance == 0 && segment.duration == 0;
        if (shouldHide) {
            holder.binding.groupNextTravel.setVisibility(View.GONE);
            return;
        }
        String distance, duration;
        if (position == 0) {
            distance = formatDistance(segment.distance);
            duration = formatDuration(segment.duration);
        } else {
            RoutePoint prevSegment = routeSegments.get(position - 1);
            distance = formatDistance(segment.distance - prevSegment.distance);
            duration = formatDuration(segment.duration - prevSegment.duration);
        }
        holder.binding.tvDistance.setText(distance);
        holder.binding.tvDriveTime.setText(duration);
    }

    public String formatDistance(int distance) {
        // Converts meters to kilometers as a float, e.g. 2500 gives 2.5; the string resource
        // decides the rounding.
        return context.getResources().getString(R.string.road_trip_detail_route_status_distance_text, distance / 1000f);
    }

    public String formatDuration(int duration) {
        // The input is in seconds. Below 60 a fixed text is used. 3725 gives hour 3725/3600 = 1
        // and minute 125/60 = 2, using the hour format. 600 gives hour 0 and minute 10, using the
        // minutes-only format.
        if (duration < 60) {
            return context.getResources().getString(R.string.road_trip_detail_route_status_cost_less_1min_text);
        }
        int hour = duration / 3600;
        int minute = duration % 3600 / 60;
        if (hour == 0) {
            return context.getString(R.string.road_trip_detail_route_status_cost_no_hour_text, minute);
        } else {
            return context.getString(R.string.road_trip_detail_route_status_cost_text, hour, minute);
        }
    }

    /**
     * The route icon's plain click is reported through the long-click listener's method, with the
     * position captured at bind time.
     */
    private void dispatchRowClick(int position, View v) {
        if (rowClickListener != null) {
            rowClickListener.onItemLongClick(v, position);
        }
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    /**
     * The argument must not be null, because getItemCount reads its size directly.
     */
    public void setPois(ArrayList<PointOfInterest> pois) {
        this.pois = pois;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private UserTripDetailDailyItineraryItemBinding binding;
        @NonNull
        private final TravelDetailPoiPictureAdapter pictureAdapter;

        public ViewHolder(@NonNull UserTripDetailDailyItineraryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Adds a left gap before every picture after the first, but only when the strip holds
            // more than one. pictureAdapter is assigned below, which happens before any layout
            // pass can run this.
            binding.rvPoiImageList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (pictureAdapter.getItemCount() > 1 && parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = (int) ResourceUtils2.getDimenPx(R.dimen.dp_13);
                    }
                }
            });
            pictureAdapter = new TravelDetailPoiPictureAdapter();
            binding.rvPoiImageList.setAdapter(pictureAdapter);
            // A picture click reports the row's adapter position, not the index of the picture
            // that was tapped.
            pictureAdapter.setClickListener(this::dispatchPictureClick);
            itemView.setOnClickListener(v -> dispatchClick(v));
            // Consumes clicks on the drive info background so they do not reach the row's click
            // handler.
            binding.viewDriveInfoBg.setOnClickListener(ViewHolder::onFooterClick);
        }

        private void dispatchPictureClick(View v, int position) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }

        private void dispatchClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }

        static void onFooterClick(View v) {
            // Clicking the drive info area does nothing.
        }
    }
}
