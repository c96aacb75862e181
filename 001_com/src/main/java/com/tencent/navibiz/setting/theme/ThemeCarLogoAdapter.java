/*
 * Shows a car-logo configuration as a flat RecyclerView list of category titles and logo items,
 * and lets the user choose one downloaded logo. The caller fills the public fields carLogoConfig,
 * sectionSizes, itemCount, inflater and optionally rootView before the list is shown.
 * getPositionInfo turns a flat position into a section index plus a row inside that section, and
 * getCarLogoInfo, the view type and binding all rest on that mapping. A tap on an item's choose
 * text updates that holder at once, rewrites the chosen flags across the configuration and posts a
 * rebind of every row through rootView.
 */
package com.tencent.navibiz.setting.theme;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils2;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.fragment.BaseSettingFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.utils.ResourceUtils;

import app.skin3.ResourceUtils2;

/**
 * 车标图片列表
 */

public class ThemeCarLogoAdapter extends RecyclerView.Adapter implements BaseSettingFragment.IntChecker {

    public CarLogoConfigInfo carLogoConfig;    // 车标配置信息
    private static final String TAG = "ThemeCarLogoAdapter";
    /**
     * Row count of each section, counting its title row plus its content rows, in the same order
     * as carLogoConfig's car logos.
     */
    public int[] sectionSizes;
    /**
     * Returned as is by getItemCount and used as the upper bound in getCarLogoInfo; nothing here
     * derives it from sectionSizes, so the caller keeps them in step.
     */
    public int itemCount;
    public LayoutInflater inflater;
    /**
     * Only used to post refreshItems after a choice; when null, rows other than the tapped one
     * keep their old look until they are bound again.
     */
    public View rootView;

    /**
     * 下载回调，当前未使用
     */
    public interface OnItemDownloadListener<T> {
    }

    /**
     * 选中item回调
     */
    public interface OnItemChosenListener<T> {
    }

    /**
     * A tap inside the throttle window keyed by TAG is dropped. For a downloaded logo the holder
     * switches to the in-use look before the shared selection is updated; for one not yet
     * downloaded only an error is logged and nothing changes.
     */
    private void onItemClick(
            CarLogoConfigInfo.CarLogoInfo carLogoInfo,
            CarLogoItemViewHolder holder,
            int position,
            View v
    ) {
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }

        if (carLogoInfo.isDownloaded()) {
            TLog.d(TAG, "mChooseTv点击，已下载，执行选中");
            holder.selectChosen();
            chooseCarLogo(carLogoInfo, position);
        } else {
            TLog.e(
                    TAG,
                    "tryLoadNewCarlogoDataForAdapter no mOnItemDownloadListener"
            );
        }
    }

    /**
     * Rebinds every row so the flags rewritten by chooseCarLogo reach all visible items, including
     * the one that lost its selection.
     */
    private void refreshItems() {
        this.notifyItemRangeChanged(0, this.getItemCount());
    }

    /**
     * True for items and also for positions with no resolvable entry, so those get the item
     * layout; false only for entries marked as titles.
     */
    @Override
    public boolean check(int position) {
        final CarLogoConfigInfo.CarLogoInfo ci = this.getCarLogoInfo(position);
        if (ci == null) {
            return true;
        }
        return !ci.isTitle();
    }

    /**
     * Returns null when the configuration, its list or sectionSizes is missing, the list is empty,
     * or the position is outside 0..itemCount-1. A row index of -1 means the section's own entry
     * is returned; otherwise the entry comes from that section's content list.
     */
    public CarLogoConfigInfo.CarLogoInfo getCarLogoInfo(int position) {
        if (carLogoConfig == null || carLogoConfig.getCarLogos() == null) {
            return null;
        }

        if (carLogoConfig.getCarLogos().isEmpty() || position < 0 || position >= this.getItemCount()) {
            return null;
        }

        if (sectionSizes == null) {
            return null;
        }

        final int[] positionInfo = this.getPositionInfo(position);
        if (positionInfo[1] < 0) {
            return carLogoConfig.getCarLogos().get(positionInfo[0]);
        }

        return carLogoConfig.getCarLogos().get(positionInfo[0]).getContent().get(positionInfo[1]);
    }

    /**
     * Subtracts each section size from the position until it goes negative; that section is the
     * result, and the leftover plus the size minus one is the row inside it, -1 being the title
     * row. With sectionSizes {3, 2}: position 0 gives {0, -1}, 2 gives {0, 1}, 3 gives {1, -1} and
     * 4 gives {1, 0}. A position past every section keeps the starting {0, -1}.
     */
    public final int[] getPositionInfo(int position) {
        int[] info = new int[2];
        info[0] = 0;
        info[1] = -1;

        for (int i = 0; i < sectionSizes.length; i++) {
            position -= sectionSizes[i];
            if (position < 0) {
                info[0] = i;
                info[1] = position + sectionSizes[i] - 1;
                break;
            }
        }

        return info;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        return this.check(position) ? CarLogoItemViewHolder.TYPE_ITEM : CategoryViewHolder.TYPE_TITLE;
    }

    /**
     * Describes the choose text by the action a tap stands for, download or select, followed by
     * the logo's display name.
     */
    public final void setItemAccessibility(
            CarLogoItemViewHolder holder,
            CarLogoConfigInfo.CarLogoInfo carlogoInfo,
            int position
    ) {
        CarLogoItemViewHolder.getChooseText(holder).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        if (!carlogoInfo.isDownloaded()) {
            CarLogoItemViewHolder.getChooseText(holder).setContentDescription("下载" + carlogoInfo.getShowName());
        } else {
            CarLogoItemViewHolder.getChooseText(holder).setContentDescription("选择" + carlogoInfo.getShowName());
        }
    }

    /**
     * Only TYPE_TITLE gets the category layout; every other type, including unresolved positions,
     * gets the item layout.
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CategoryViewHolder.TYPE_TITLE) {
            final View view = inflater.inflate(R.layout.layout_item_setting_car_logo_category, parent, false);
            return new CategoryViewHolder(view);
        }
        final View view = inflater.inflate(R.layout.layout_item_setting_car_logo_item, parent, false);
        return new CarLogoItemViewHolder(view);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class CategoryViewHolder extends BaseViewHolder {

        public static final int TYPE_TITLE = 0;

        public TextView titleText;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtv_category);
        }
    }

    public class CarLogoItemViewHolder extends BaseViewHolder {

        public static final int TYPE_ITEM = 1;
        public ImageView logoImage;
        public TextView nameText;
        public TextView sizeText;
        public ConstraintLayout container;
        public View selectBorder;
        public ProgressBar progressBar;
        public TextView progressText;
        public TextView chooseText;

        public CarLogoItemViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_carlogo_container);
            logoImage = itemView.findViewById(R.id.imgv_carbg);

            nameText = itemView.findViewById(R.id.txtv_name);
            sizeText = itemView.findViewById(R.id.txtv_carlogo_res_size);
            selectBorder = itemView.findViewById(R.id.view_select_border);

            //下载控制
            progressBar = itemView.findViewById(R.id.progressBar_item_setting_tts_download);
            progressText = itemView.findViewById(R.id.tv_item_setting_tts_progress);

            chooseText = itemView.findViewById(R.id.view_item_setting_chose_tv);
        }

        public static TextView getChooseText(CarLogoItemViewHolder carLogoItemViewHolder) {
            return carLogoItemViewHolder.chooseText;
        }

        public static void setChooseTextState(CarLogoItemViewHolder carLogoItemViewHolder, boolean b) {
            carLogoItemViewHolder.setChooseTextColor(b);
        }

        public boolean downloading = false; // 是否在下载中
        public int selectedPosition = -1; // 缓存选中的位置

        public void selectChosen() {
            updateState(true);
        }

        /**
         * Leaves any download display by clearing the flag, hiding both progress views and showing
         * the choose text. When not chosen, the "选择TA" text set by setSelectedState is replaced by
         * "下载" in the minor colour.
         */
        public void updateState(boolean isChosen) {
            downloading = false;
            setViewVisibility(View.GONE, progressText);
            setViewVisibility(View.GONE, progressBar);
            chooseText.setVisibility(View.VISIBLE);

            setSelectedState(isChosen);
            if (!isChosen) {
                chooseText.setText("下载");
                setChooseTextColor(false);
            }
        }

        public void setViewVisibility(final int visibility, View view) {
            if (view == null) {
                return;
            }

            if (view.getVisibility() == visibility) {
                return;
            }

            view.setVisibility(visibility);
        }

        public void setSelectedState(boolean selected) {
            selectBorder.setSelected(selected);
            setChooseSelected(selected);
        }

        /**
         * Selected gives "使用中" in the main auxiliary colour; unselected gives "选择TA" in the minor
         * button colour.
         */
        public final void setChooseSelected(boolean selected) {
            chooseText.setSelected(selected);
            setChooseTextColor(selected);
            if (selected) {
                chooseText.setText("使用中");
            } else {
                chooseText.setText("选择TA");
            }
        }

        public final void setChooseTextColor(boolean isChoose) {
            if (isChoose) {
                chooseText.setTextColor(ResourceUtils2.getColor(R.color.text_main_auxiliary));
            } else {
                chooseText.setTextColor(ResourceUtils2.getColor(R.color.btn_minor_text_color));
            }
        }
    }

    public ThemeCarLogoAdapter() {
    }

    public void setmOnItemDownloadListener(OnItemDownloadListener<CarLogoConfigInfo.CarLogoInfo> l) {
    }

    public void setOnItemChosenListener(OnItemChosenListener<CarLogoConfigInfo.CarLogoInfo> onItemChosenListener) {
    }

    /**
     * Clears the flag on the stored selected logo and on each non-null entry inside every
     * section's content; section entries themselves are left as they are. carLogoConfig is read
     * without a null check, which chooseCarLogo performs before calling.
     */
    public final void clearChosenState() {
        if (carLogoConfig.getSelectedCarLogo() != null) {
            carLogoConfig.getSelectedCarLogo().setChosen(false);
        }
        for (CarLogoConfigInfo.CarLogoInfo info : carLogoConfig.getCarLogos()) {
            if (info == null || info.getContent() == null || info.getContent().isEmpty()) {
                continue;
            }
            for (CarLogoConfigInfo.CarLogoInfo carLogoInfo : info.getContent()) {
                if (carLogoInfo == null) {
                    continue;
                }
                carLogoInfo.setChosen(false);
            }
        }
    }

    /**
     * Sets the flag and records the logo as the configuration's selected one, so clearChosenState
     * can reach it next time.
     */
    public final void markChosen(CarLogoConfigInfo.CarLogoInfo carLogoInfo) {
        carLogoInfo.setChosen(true);
        carLogoConfig.setSelectedCarLogo(carLogoInfo);
    }

    /**
     * A logo already chosen returns early, skipping the clear and the full rebind. Clearing before
     * marking leaves no other content entry chosen. The refresh is posted, so it runs on a later
     * pass of the view's message queue after the click handler returns.
     */
    public void chooseCarLogo(CarLogoConfigInfo.CarLogoInfo carLogoInfo, int position) {
        if (carLogoConfig == null || sectionSizes == null) {
            TLog.d(TAG, "ThemeCarLogoList is null");
            return;
        }
        if (carLogoInfo.isChosen()) {
            return;
        }
        clearChosenState();
        markChosen(carLogoInfo);
        if (rootView != null) {
            rootView.post(this::refreshItems);
        }
    }

    /**
     * A resFrom of 0 looks the image name up as an app drawable; any other value loads a bitmap
     * from cloud resources under that name.
     */
    public final void loadCarLogoImage(ImageView carlogoImage, CarLogoConfigInfo.CarLogoInfo carLogoInfo) {
        if (carLogoInfo.getResFrom() == 0) {
            carlogoImage.setImageResource(ResourceUtils.getResId(
                    AppUtils2.getAppContext(), carLogoInfo.getCarLogoImageRes(), "drawable"));
        } else {
            Bitmap bitmap = AppUtils2.loadBitmapFromCloudRes(carLogoInfo.getCarLogoImageRes());
            carlogoImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Title rows only get their text; item rows get name, size, chosen look, image, click handler
     * and accessibility text. Holders are recycled, so the not-downloaded branch resets border,
     * selection, text and colour explicitly, or a row could keep "使用中" from an earlier bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CarLogoConfigInfo.CarLogoInfo info = this.getCarLogoInfo(position);
        if (info == null) {
            return;
        }

        if (info.isTitle()) {
            final CategoryViewHolder h = (CategoryViewHolder) holder;
            h.titleText.setText(info.getTitle());
        } else {
            TLog.d(
                    TAG,
                    "CarLogoInfo:" + info.getShowName() + " isdownload:" + info.isDownloaded() + " isChoosen:" + info
                            .isChosen()
            );
            CarLogoItemViewHolder h = (CarLogoItemViewHolder) holder;
            h.nameText.setText(info.getShowName());
            h.sizeText.setText(info.getResSize());
            if (info.isDownloaded()) {
                h.setSelectedState(info.isChosen());
            } else {
                h.selectBorder.setSelected(false);
                CarLogoItemViewHolder.getChooseText(h).setSelected(false);
                CarLogoItemViewHolder.getChooseText(h).setText("下载");
                CarLogoItemViewHolder.setChooseTextState(h, false);
            }
            loadCarLogoImage(h.logoImage, info);
            // Replaced on every bind with this bind's entry and position, so a recycled holder
            // never acts on its previous logo.
            CarLogoItemViewHolder.getChooseText(h).setOnClickListener(v -> this.onItemClick(info, h, position, v));
            setItemAccessibility(h, info, position);
        }
    }
}
