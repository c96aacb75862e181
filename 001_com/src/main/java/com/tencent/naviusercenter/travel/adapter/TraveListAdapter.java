/*
 * Lists saved travel guides as swipeable rows, each with a cover image, a title, a summary line
 * and a status label, and forwards taps and deletes to a TravelListCallback. The adapter keeps its
 * own copy of the guide list. setGuides replaces it wholesale, and removeAt drops one entry with
 * an item-removal animation. The holder is an inner class, so its click handlers read the
 * adapter's current guides and listener. They look up the row by its adapter position at tap time,
 * not by the position it was bound with.
 */
package com.tencent.naviusercenter.travel.adapter;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.TimeUtils;
import com.tencent.navicommon.widget.SwipeMenuLayout;
import com.tencent.naviusercenter.R;
import com.tencent.tsdm.usercenter.itinerary.GeneralTravelGuide;

import java.util.ArrayList;
import java.util.HashSet;

import app.skin3.ResourceUtils2;
import skin.theme.SkinViewAttrUtils;
import com.bumptech.glide.Glide;

public class TraveListAdapter extends RecyclerView.Adapter<TraveListAdapter.TraveListHolder> {

    public ArrayList<GeneralTravelGuide> guides = new ArrayList<>();
    public HashSet<String> guideIds = new HashSet<>();

    /**
     * Receives row events. A delete reports both the row position and the guide id, since the
     * adapter does not remove the row itself.
     */
    public interface TravelListCallback {
        void onItemClick(String guideId);

        void onItemDelete(int position, String guideId);
    }

    public class TraveListHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public SwipeMenuLayout swipeMenu;
        public LinearLayout deleteContainer;
        public ImageView coverImage;
        public TextView titleText;
        public TextView tipsText;
        public TextView stateText;
        public View footLine;

        public TraveListHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.travel_list_item_main_layout);
            coverImage = itemView.findViewById(R.id.iv_travel);
            titleText = itemView.findViewById(R.id.tv_travel_title);
            tipsText = itemView.findViewById(R.id.tv_travel_tips);
            stateText = itemView.findViewById(R.id.tv_travel_state);
            deleteContainer = itemView.findViewById(R.id.item_delete_container);
            footLine = itemView.findViewById(R.id.foot_line);
            swipeMenu = itemView.findViewById(R.id.swipe_menu_container);

        }

        private void onDetailClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the row is being removed or has not been laid out yet, so the tap
            // is dropped.
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(guides.get(position).travelGuideId);
            }
        }

        private void onDeleteClick(View v) {
            TLog.d("TraveListAdapter", "Delete Click:position=" + getAdapterPosition());
            // The menu is closed before dispatching, whether or not the delete then goes ahead.
            swipeMenu.quickClose();
            if(getAdapterPosition()!=RecyclerView.NO_POSITION){
                if (listener != null) {
                    listener.onItemDelete(getAdapterPosition(), guides.get(getAdapterPosition()).travelGuideId);
                }
            }else{
                TLog.e("TraveListAdapter","Delete Click:position=-1");
            }

        }

        public void bind(int position) {
            // Every row except the last shows a divider below it.
            if (position == getItemCount() - 1) {
                footLine.setVisibility(View.GONE);
            } else {
                footLine.setVisibility(View.VISIBLE);
            }

            if (guides == null || position >= getItemCount()) {
                return;
            }
            GeneralTravelGuide guide = guides.get(position);
            titleText.setText(guide.title);
            // Cover and placeholder share the same rounding, so corners match while the cover
            // loads. On the cover, CenterCrop is applied before the rounding.
            RoundedCorners transform = new RoundedCorners(
                (int) ResourceUtils2.getDimenPx(R.dimen.round_card_2));
            Glide.with(context)
                .load(guide.cover)
                .transform(new CenterCrop(), transform)
                .thumbnail(
                    Glide.with(context)
                        .load(R.drawable.bg_travel_over_view)
                        .transform(transform)
                )
                .into(coverImage);
            // A guide with fewer than two segments and unit 0 counts as a single day and gets no
            // length text.
            boolean isOneDay = guide.segCount < 2 && guide.unit == 0;
            String tipsStr = "";
            // The start and end values are multiplied by 1000 as longs, so large values do not
            // overflow int before they reach the date formatter.
            if (guide.guideStartTime != 0) {
                tipsStr += TimeUtils.getTravelDate(guide.guideStartTime * 1000L) + " - "
                        + TimeUtils.getTravelDate(guide.guideEndTime * 1000L);
            }
            // Each piece is joined to the previous one with a middle dot, but only when something
            // comes before it. For example, a set start time, segCount 3 with unit 0, and posCount
            // 5 give the date range, then the segment text, then the place text, separated by two
            // dots. Unit 2 picks the second unit label; any other unit uses the first.
            if (guide.segCount > 0 && !isOneDay) {
                if (!TextUtils.isEmpty(tipsStr)) {
                    tipsStr += "·";
                }
                String unitStr = "天";
                if (guide.unit == 2) {
                    unitStr = "周";
                }

                tipsStr += "行程共" + guide.segCount + unitStr;

            }
            // Any non-negative count is shown, including zero.
            if (guide.posCount >= 0) {
                if (!TextUtils.isEmpty(tipsStr)) {
                    tipsStr += "·";
                }
                tipsStr += "包含" + guide.posCount + "个地点";
            }
            tipsText.setText(tipsStr);

            // Status values 2 and 3 select their own color and label. Any other value keeps the
            // defaults set here.
            int colorId = R.color.text_main_highlight;
            String stateStr = "待出发";
            if (guide.guideStatus == 2) {
                colorId = R.color.text_eco_success;
                stateStr = "进行中";
            } else if (guide.guideStatus == 3) {
                colorId = R.color.text_main_minor;
                stateStr = "已结束";
            }
            stateText.setText(stateStr);
            SkinViewAttrUtils.setTextAttr(context, stateText, colorId);
            // When the background is a level list, the raw status is used as its level, so the
            // background follows the status.
            if (stateText.getBackground() instanceof LevelListDrawable) {
                stateText.getBackground().setLevel(guide.guideStatus);
            }
            // Listeners are set on every bind. They are method references on this holder, so they
            // always use the row's current adapter position.
            mainLayout.setOnClickListener(this::onDetailClick);
            deleteContainer.setOnClickListener(this::onDeleteClick);
        }
    }

    public TravelListCallback listener;
    public Context context;

    public TraveListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull TraveListAdapter.TraveListHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return guides == null ? 0 : guides.size();
    }

    @NonNull
    @Override
    public TraveListAdapter.TraveListHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                               int viewType) {
        View holder = LayoutInflater.from(context)
            .inflate(R.layout.user_travel_list_item, parent, false);
        return new TraveListAdapter.TraveListHolder(holder);
    }


    public void removeAt(int index) {
        // Indexes at or above the current size are ignored.
        if (guides == null || index >= guides.size()) {
            return;
        }
        guides.remove(index);
        notifyItemRemoved(index);
    }

    public void setListener(TravelListCallback listener) {
        this.listener = listener;
    }

    public void setGuides(ArrayList<GeneralTravelGuide> list) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not show until this is called again. Null clears all rows.
        guides.clear();
        if (list != null) {
            guides.addAll(list);
        }
        notifyDataSetChanged();
    }

}
