/*
 * Shows offline-data districts in a RecyclerView as big-text city cells and tip rows, and reports
 * taps back through OnCityItemClickListener. The owner supplies rows with setCities and the
 * listener with setListener. Each row's getType chooses its layout. At bind time the cell is
 * styled from the LocationController singleton: the user's picked district, or else the offline
 * district, is highlighted when that city's data is ready. Cities whose data is not ready are
 * dimmed but still report taps. adjustTextLayout sizes each name and may wrap it by length and
 * screen mode.
 */
package com.tencent.navibiz.search.pickcity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.pangu.offlinedata.DownloadDataItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.display.DisplayUtil;

import app.skin3.ResourceUtils2;

import org.jetbrains.annotations.NotNull;

import app.device3.ScreenAdapter2;

import app.jalvatia.CityListItem;

import app.location2.LocationController;

public class OfflineCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be set to null through setCities. getItemCount then reports zero, so the other callbacks
     * are not reached with a null list.
     */
    public List<CityListItem> cities = new ArrayList<>();
    public OnCityItemClickListener listener;
    public Context context;
    public LocationController cityConfig;

    public interface OnCityItemClickListener {
        void onCityPicked(boolean downloaded, DownloadDataItem item);
    }

    public OfflineCityAdapter(Context context) {
        this.context = context;
        this.cityConfig = LocationController.getInstance();
    }

    /**
     * Stores the caller's list reference as is and redraws every row. Later changes to that list
     * only show after another notify call.
     */
    public void setCities(List<CityListItem> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities != null ? cities.size() : 0;
    }

    /**
     * The item's own type picks the row kind: 1 and 2 become tip rows in onCreateViewHolder and
     * any other value becomes a city cell.
     */
    @Override
    public int getItemViewType(int position) {
        return cities.get(position).getType();
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 1: {
                return new OfflineCityDownloadedTipViewHolder(inflater.inflate(R.layout.item_offline_city_downloaded_tip, parent, false));
            }
            case 2: {
                return new OfflineCityDownloadedTipViewHolder(inflater.inflate(R.layout.item_offline_city_undownloaded_tip, parent, false));
            }
        }
        // Any type other than 1 or 2 falls through to the plain city cell layout.
        return new OfflineCityViewHolder(LayoutInflater.from(context).inflate(R.layout.item_offline_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // Only city cells are bound. Tip rows keep whatever their inflated layout shows.
        if (holder instanceof OfflineCityViewHolder) {
            OfflineCityViewHolder itemHolder = (OfflineCityViewHolder) holder;
            CityListItem item = cities.get(position);
            // Background and text colour are set back to defaults on every bind because holders
            // are recycled. Without this, a cell reused from the highlighted city would keep the
            // highlight.
            itemHolder.getNameView().setBackground(ResourceUtils2.getDrawable(R.drawable.bg_offline_city_item));
            itemHolder.getNameView().setTextColor(ResourceUtils2.getColor(R.color.skin_text_1));

            itemHolder.getNameView().setText(item.getItem().getDistrictName());
            // Must run after setText, because it reads the name back from the view and may rewrite
            // it with a line break.
            adjustTextLayout(itemHolder.getNameView());

            String selectDistrict = "";

            // A district the user picked takes priority over the offline district. If both are
            // empty, or cityConfig is null, no cell is highlighted.
            if (cityConfig != null) {
                selectDistrict = cityConfig.getUserPickDistrict();
                if (TextUtils.isEmpty(selectDistrict)) {
                    selectDistrict = cityConfig.getOfflineDistrict();
                }
            }

            // Ready cities are fully opaque and only the one whose name equals the selected
            // district is highlighted. Cities that are not ready are drawn at half alpha and never
            // highlighted.
            if (item.isReady()) {
                String districtName = item.getItem().getDistrictName();
                if (!TextUtils.isEmpty(selectDistrict)) {
                    if (Objects.equals(districtName, selectDistrict)) {
                        itemHolder.getNameView().setBackground(ResourceUtils2.getDrawable(R.drawable.bg_offline_city_item_selected));
                        itemHolder.getNameView().setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
                    } else {
                        itemHolder.getNameView().setBackground(ResourceUtils2.getDrawable(R.drawable.bg_offline_city_item));
                    }
                } else {
                    itemHolder.getNameView().setBackground(ResourceUtils2.getDrawable(R.drawable.bg_offline_city_item));
                }

                itemHolder.getNameView().setAlpha(1f);
            } else {
                itemHolder.getNameView().setBackground(ResourceUtils2.getDrawable(R.drawable.bg_offline_city_item));
                itemHolder.getNameView().setAlpha(0.5f);
            }

            // The listener field is read when the tap happens, so a listener set after binding
            // still receives it. The readiness flag is also read at tap time.
            itemHolder.getNameView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCityPicked(item.isReady(), item.getItem());
                    }
                }
            });
        }
    }

    /**
     * Chooses text size and line height from the name length. The limit is 6 characters when
     * ScreenAdapter2 reports mode 1 and 5 otherwise. Short names get 28dp text; longer ones get
     * 24dp and are split after the limit. For example, a 7-character name in the default mode
     * becomes its first 5 characters, a newline, then the last 2. setLineHeight exists only from
     * Android P, so older versions get extra line spacing instead.
     */
    public final void adjustTextLayout(TextView textView) {
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int maxLength;
        if (ScreenAdapter2.getScreenMode() == 1) {
            maxLength = 6;
        } else {
            maxLength = 5;
        }
        if (text.length() <= maxLength) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                textView.setLineHeight(DisplayUtil.dipToPxRounded(context, 33));
            } else {
                textView.setLineSpacing(DisplayUtil.dipToPxRounded(context, 5), 1);
            }
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                textView.setLineHeight(DisplayUtil.dipToPxRounded(context, 30));
            } else {
                textView.setLineSpacing(DisplayUtil.dipToPxRounded(context, 6), 1);
            }
            // Long names are broken over two lines after maxLength characters
            textView.setText(text.substring(0, maxLength) + "\n" + text.substring(maxLength));
        }
    }

    /**
     * City cell holder. It caches the name TextView once so binding does not repeat findViewById.
     */
    public class OfflineCityViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public OfflineCityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_city_name);
        }

        public TextView getNameView() {
            return nameView;
        }
    }

    public class OfflineCityDownloadedTipViewHolder extends RecyclerView.ViewHolder {
        public OfflineCityDownloadedTipViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
        }
    }

    public class OfflineCityUnDownloadedTipViewHolder extends RecyclerView.ViewHolder {
        protected OfflineCityUnDownloadedTipViewHolder() {
            super(null);
        }
    }

    public class OfflineCityDivTipViewHolder extends RecyclerView.ViewHolder {
        protected OfflineCityDivTipViewHolder() {
            super(null);
        }
    }
}
