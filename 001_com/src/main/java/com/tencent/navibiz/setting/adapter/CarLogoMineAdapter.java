/*
 * Lists the user's vehicle logos. Each row shows an image and a title, and its status button and
 * description are chosen by comparing the row with the current car-logo setting and its
 * taskStatus. Taps on the row or on the status button go through CarLogoItemClickListener, but
 * only in the states the click handlers allow. Each ViewHolder also keeps its own download state
 * (a downloading flag and the last shown percentage). Outside callers drive it with
 * startDownloading, setDownloadProgress and reset/resetView.
 */
package com.tencent.navibiz.setting.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoData;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.skin3.ResourceUtils2;

import app.util.AppUtils2;

public class CarLogoMineAdapter extends RecyclerView.Adapter<CarLogoMineAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder is passed into its own bind, so inside bind "holder" and the enclosing
        // ViewHolder are the same object.
        holder.bind(items.get(position),holder);
    }

    /**
     * Owned by the adapter and changed in place. replaceItems keeps this same list instance.
     */
    public ArrayList<VehicleLogoData> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_logo_mine, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A null argument leaves the list empty. notifyDataSetChanged then rebinds every visible row.
     */
    public void replaceItems(ArrayList<VehicleLogoData> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CarLogoItemClickListener listener;

    public void setOnItemClickListener(CarLogoItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView headImage;
        public TextView nameText;
        public TextView descriptionText;
        public TextView statusText;
        //进度条
        public ProgressBar progressBar;
        public TextView progressText;
        //选中的border
        public View borderView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            borderView = itemView.findViewById(R.id.view_select_border);
            headImage = itemView.findViewById(R.id.ari_item_setting_carlogo_head);
            nameText = itemView.findViewById(R.id.tv_name);
            descriptionText = itemView.findViewById(R.id.tv_description);
            statusText = itemView.findViewById(R.id.btn_status);
            progressBar = itemView.findViewById(R.id.progressBar_item_setting_tts_download);
            progressText = itemView.findViewById(R.id.tv_item_setting_tts_progress);
        }

        public void bind(VehicleLogoData item, ViewHolder holder) {
            // Glide is given the application context, so the image load follows the application's
            // lifecycle rather than a screen's.
            Glide.with(AppUtils2.getAppContext())
                    .load(item.summaryImage)
                    .into(headImage);
            nameText.setText(item.title);
            AccessibilityHelper.addAccessibility(statusText,"选择"+ item.title);
            bindClickListeners(item);
            CarLogoConfigInfo.CarLogoInfo currentCarLogo = SettingManager.CarLogoSettings.getCurrentCarLogo2();
            // The three states are checked in order. A row whose themeId equals the current logo's
            // id always shows "using", whatever its taskStatus. Otherwise taskStatus 2 shows the
            // choose button. Any other status shows the make button with the production time in
            // blue.
            if (item.themeId.equals(currentCarLogo.getVehicleLogoThemeId())){
                // 此车标处于选中状态
                holder.borderView.setSelected(true);
                statusText.setText(AppUtils2.getAppContext().getResources().getString(R.string.setting_voice_list_item_using));
                statusText.setSelected(true);
                setStatusTextColor(true);
                // In both of the first two states, type 1 picks the "done" description and any
                // other type picks the preview description.
                if(item.type == 1 ){
                    descriptionText.setText(R.string.setting_car_logo_done_description);
                }else {
                    descriptionText.setText(R.string.setting_car_logo_preview_description);
                }
                descriptionText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));

            }else if (item.taskStatus == 2){
                // 此车标处于可选中状态
                holder.borderView.setSelected(false);
                statusText.setText(AppUtils2.getAppContext().getResources().getString(R.string.setting_voice_list_item_chose));
                statusText.setBackground(ResourceUtils2.getDrawable(R.drawable.btn_minor_bg));
                statusText.setSelected(false);
                setStatusTextColor(false);
                if(item.type == 1 ){
                    descriptionText.setText(R.string.setting_car_logo_done_description);
                }else {
                    descriptionText.setText(R.string.setting_car_logo_preview_description);
                }
                descriptionText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));

            }else{
                // 此车标制作中／制作失败
                statusText.setText(AppUtils2.getAppContext().getResources().getString(R.string.setting_car_logo_make));
                statusText.setTextColor(Color.parseColor("#FF1D73FB"));
                statusText.setBackgroundResource(R.drawable.bg_carlogo_create);
                // productionTime is turned into a string first and then formatted into the
                // setting_car_logo_time resource.
                descriptionText.setText(AppUtils2.getAppContext().getResources().getString(R.string.setting_car_logo_time,""+ item.productionTime));
                descriptionText.setTextColor(Color.parseColor("#FF1D73FB"));
            }
        }

        /**
         * Only taskStatus 1 and 2 react here. Status 1 shows the "making" toast, and status 2
         * selects the theme only if it is not already the current logo. Any other status, or a
         * missing listener, does nothing. The position is the layout position at click time.
         */
        private void onSelectClick(VehicleLogoData item, View view) {
            if (listener != null){
                if (item.taskStatus == 1) {
                    // 正在处理中
                    ToastUtil.show(AppUtils2.getAppContext(), AppUtils2.getAppContext().getResources().getString(R.string.setting_car_logo_making_toast_text));
                } else if (item.taskStatus == 2){
                    // 车标制作已制作完成
                    if (!item.themeId.equals(SettingManager.CarLogoSettings.getCurrentCarLogo2().getVehicleLogoThemeId()))
                        listener.onThemeSelected(item,getLayoutPosition());
                }
            }
        }
        /**
         * Unlike the status button, any status other than 2 shows the "making" toast here,
         * including states other than 1.
         */
        private void onItemClick(VehicleLogoData item, View view) {
            if (listener != null){
                if (item.taskStatus == 2){
                    // 车标制作已制作完成
                        listener.onItemClick(item,getLayoutPosition());
                }else{
                    ToastUtil.show(AppUtils2.getAppContext(), AppUtils2.getAppContext().getResources().getString(R.string.setting_car_logo_making_toast_text));
                }
            }
        }

        /**
         * Resets the row and shows it as selected.
         */
        public void reset() {
            resetView(true);
        }

        /**
         * resetView hides the progress views, shows the status button again and applies the
         * selected state given in isSelect.
         */
        public void resetView(boolean isSelect) {
            // Clears the downloading flag and the progress, so a later startDownloading shows 0 again.
            downloading = false;
            downloadProgress = -1;
            setVisibilityIfChanged(View.GONE,progressText);
            setVisibilityIfChanged(View.GONE,progressBar);
            statusText.setVisibility(View.VISIBLE);
            setSelectedState(isSelect);
        }
        /**
         * -1 means no progress has been shown since the holder was built or last reset.
         */
        public int downloadProgress = -1;
        public boolean downloading=false;
        /**
         * 此处的 进度区间为 0~100
         */
        public void setDownloadProgress(int progress){
            TLog.d("CarLogoMineAdapter","lastP "+downloadProgress);
            // Progress only moves forward. For example, with 40 already shown, a call with 35 or
            // 40 is dropped and a call with 41 is applied. Values are expected in 0 to 100, and
            // the text is the value followed by "%".
            if (downloadProgress>=progress) return;
            TLog.d("CarLogoMineAdapter","setDownloadingStatus "+progress);
            this.downloadProgress = progress;
            progressBar.setProgress(progress);
            progressText.setText(progress+"%");
        }

        public void showProgress() {
            setVisibilityIfChanged(View.VISIBLE,progressText);
            setVisibilityIfChanged(View.VISIBLE,progressBar);
        }

        /**
         * Null-safe. It calls setVisibility only when the value actually differs, so repeated
         * calls leave the view alone.
         */
        public void setVisibilityIfChanged(int visibility,View view){
            if (view != null){
                if (view.getVisibility() != visibility)
                    view.setVisibility(visibility);
            }
        }

        public void setSelectedState(boolean selected) {
            borderView.setSelected(selected);
            updateStatus(selected);

        }

        public void startDownloading() {
            // This guard stops repeated calls from hiding the status button again or restarting
            // the display while a download is already shown.
            if (downloading){
                TLog.d("CarLogoMineAdapter","当前item处于downloadingState，不再更新UI显示进度");
                return;
            }
            downloading=true;
            statusText.setVisibility(View.GONE);
            showProgress();
            // The 0 is shown only when downloadProgress is below 0, that is, right after
            // construction or resetView.
            setDownloadProgress(0);
        }

        /**
         * Keeps the status button's selected flag, text colour and text ("using" or "choose") in
         * agreement.
         */
        public final void updateStatus(boolean isSelected) {
            statusText.setSelected(isSelected);
            setStatusTextColor(isSelected);
            if (isSelected) {
                statusText.setText(AppUtils2.getAppContext().getResources().getString(R.string.setting_voice_list_item_using));
            } else {
                statusText.setText(AppUtils2.getAppContext().getResources().getString(R.string.setting_voice_list_item_chose));
            }
        }

        public final void setStatusTextColor(boolean isSelected) {
            if (isSelected) {
                statusText.setTextColor(ResourceUtils2.getColor(R.color.text_main_auxiliary));
            } else {
                statusText.setTextColor(ResourceUtils2.getColor(R.color.btn_minor_text_color));
            }
        }

        public final void bindClickListeners(VehicleLogoData item) {
            // The lambdas capture this item, so each bind replaces the listeners and a recycled
            // row never reports the item it showed before.
            statusText.setOnClickListener(v -> onSelectClick(item,v));
            itemView.setOnClickListener(v -> onItemClick(item,v));
        }
    }

    /**
     * Implemented by the screen that owns the list. It receives plain row taps and theme
     * selections, each with the row's layout position.
     */
    public interface CarLogoItemClickListener{
        void onItemClick(VehicleLogoData item,int position);

        void onThemeSelected(VehicleLogoData item,int position);
    }
}
