/*
 * Shows one POI card in an agent reply: title, index, address and recommendation text from the
 * SinglePoi, then richer details once the footer provider's LiveData for that POI id delivers a
 * PoiInfo. PoiElementObserver stores that PoiInfo in currentPoi and calls bindRichInfo. That
 * method loads the head picture and picks a category-specific layout by dataType, or else falls
 * back to tag chips capped at ten characters in total. Card taps report currentPoi, or the
 * converted SinglePoi, to the adapter's click listener; taps on the mini-app group open its first
 * service through the content binding.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent.element;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.searchbiz.AppService;
import com.tencent.pangu.searchbiz.CateRich;
import com.tencent.pangu.searchbiz.ChargeRich;
import com.tencent.pangu.searchbiz.HotelRich;
import com.tencent.pangu.searchbiz.MiniAppInfo;
import com.tencent.pangu.searchbiz.ParkRich;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.RichInfo;
import com.tencent.pangu.searchbiz.RichReviewTag;
import com.tencent.pangu.searchbiz.ScenicRich;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatPoiInfoViewBinding;
import com.tencent.wecarnavi.ai.databinding.AiChatPoiRichCateBinding;
import com.tencent.wecarnavi.ai.databinding.AiChatPoiRichChargeBinding;
import com.tencent.wecarnavi.ai.databinding.AiChatPoiRichHotelBinding;
import com.tencent.wecarnavi.ai.databinding.AiChatPoiRichParkBinding;
import com.tencent.wecarnavi.ai.databinding.AiChatPoiRichSceneryBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatClickListener;
import com.tencent.wecarnavi.ai.ui.chat.ChatDataProvider;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import java.util.Locale;

import app.skin3.ResourceUtils2;
import poi.model.SinglePoi;
import com.bumptech.glide.Glide;

public class PoiElementViewHolder extends ChatViewHolder<SinglePoi> {
    public final AiChatPoiInfoViewBinding binding;

    /**
     * Subscribed in bindData to the detail LiveData for this POI; it only applies details whose id
     * matches the bound item.
     */
    public final ChatViewHolder<SinglePoi>.AutoObserver<PoiInfo> observer = new PoiElementObserver(this);

    public SinglePoi item;

    /**
     * Detailed record taken from the LiveData. It is null until details for the current item
     * arrive, and it is reset in bindData when the holder is rebound to a different POI.
     */
    public PoiInfo currentPoi;
    /**
     * Read on mini-app taps; while it is null, those taps do nothing.
     */
    public MiniAppInfo miniApp;

    public PoiElementViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_chat_poi_info_view,
                parent, false));
        binding = AiChatPoiInfoViewBinding.bind(itemView);
        itemView.setOnClickListener(this::onItemClick);
        // Both views share onItemClick, which tells them apart by the view passed in.
        binding.miniAppGroup.setOnClickListener(this::onItemClick);
    }

    public static SinglePoi peekItem(PoiElementViewHolder holder) {
        return holder.item;
    }

    /**
     * Returns the stored value so the caller can chain it.
     */
    public static PoiInfo setCurrentPoi(PoiElementViewHolder holder, PoiInfo poi) {
        holder.currentPoi = poi;
        return poi;
    }

    public static void refreshPoi(PoiElementViewHolder holder, PoiInfo poi) {
        holder.bindRichInfo(poi);
    }

    public final void onItemClick(@NonNull View v) {
        // Debounces repeated taps under this class's key; a tap rejected here has no effect.
        if (!AppUtils.isSingleClick("PoiElementViewHolder")) {
            return;
        }
        if (v == itemView) {
            // Prefers the loaded details so the listener gets the fullest record; before they
            // arrive it falls back to a PoiInfo built from the SinglePoi.
            PoiInfo poi = currentPoi != null ? currentPoi : item.toSearchPoiInfo();
            RecyclerView.Adapter<?> adapter = getParentAdapter();
            if (!(adapter instanceof UIElementAdapter)) {
                return;
            }
            UIElementAdapter.OnElementClickListener listener = ((UIElementAdapter) adapter).getClickListener();
            if (listener != null) {
                listener.onPoiElementClick(getAdapterPosition(), poi);
            }
        } else if (v.getId() == R.id.mini_app_group) {
            // A null service list is ignored silently, while an empty one shows a toast instead.
            if (miniApp == null || miniApp.getServiceList() == null) {
                return;
            }

            if (miniApp.getServiceList().isEmpty()) {
                ToastUtil.show(itemView.getContext(), "暂无服务");
                return;
            }
            // Only the first service is used; its path and the app id are passed to the content
            // binding's onPairClick.
            AppService service = miniApp.getServiceList().get(0);
            ChatClickListener clickListener = getContentBinding();
            if (clickListener != null) {
                clickListener.onPairClick(miniApp.getAppId(), service.getPath());
            }
        }
    }

    // Adds a tag only while the text of all tags stays within 10 characters.
    public final boolean addTagView(ViewGroup parent, String tag) {
        // Running total of characters across the existing tag chips.
        int addCount = 0;

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Only chips marked "cate_tag" count, so views inflated by the rich layouts in the
            // same container do not use up the budget.
            if (!"cate_tag".equals(child.getTag())) {
                continue;
            }
            if (child instanceof TextView) {
                String text = ((TextView) child).getText().toString();
                addCount += text.length();
            }
        }

        // Example: existing chips of 2 and 5 characters total 7. A 4-character tag gives 11 and is
        // rejected, while a 3-character tag gives exactly 10 and is added.
        if (addCount + tag.length() <= 10) {
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            View inflate = inflater.inflate(R.layout.ai_chat_poi_rich_tag_view, parent, false);
            // If the tag layout's root is not a TextView, nothing is added and false is returned,
            // which stops callers from adding further tags.
            if (!(inflate instanceof TextView)) {
                return false;
            }
            TextView tagView = (TextView) inflate;
            tagView.setText(tag);
            // Marks the chip so that later calls include it in the running total.
            tagView.setTag("cate_tag");
            parent.addView(tagView);
            return true;
        } else {
            return false;
        }
    }

    public final void bindCateRich(RichInfo poiRichInfo) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        AiChatPoiRichCateBinding cateBinding = AiChatPoiRichCateBinding.inflate(inflater, binding.richInfoContainer);

        // Scales starLevel by 5/100 in float arithmetic, so 86 gives 4.3, printed with one decimal
        // as "4.3"; the decimal separator follows the default locale.
        float ratio = (float) poiRichInfo.starLevel / 100 * 5;
        String fomatStr = String.format(Locale.getDefault(), "%.1f", ratio);
        cateBinding.tvStarLevel.setText(fomatStr);

        // Only the first category tag is shown, with the literal "其它" removed; an empty tag name
        // leaves the type text unchanged.
        if (poiRichInfo.categoryTag != null && !poiRichInfo.categoryTag.isEmpty()) {
            String tagName = poiRichInfo.categoryTag.get(0).tagName;
            if (!TextUtils.isEmpty(tagName)) {
                tagName = tagName.replace("其它", "");
                cateBinding.tvType.setText(tagName);
            }
        }

        CateRich cateRich = poiRichInfo.cateRich;
        // Price and unit are shown or hidden together; a missing cateRich or a price of zero or
        // less hides both.
        if (cateRich != null && cateRich.price > 0) {
            cateBinding.tvPrice.setText(String.valueOf(cateRich.price));
            cateBinding.tvPrice.setVisibility(View.VISIBLE);
            cateBinding.tvPriceUnit.setVisibility(View.VISIBLE);
        } else {
            cateBinding.tvPrice.setVisibility(View.GONE);
            cateBinding.tvPriceUnit.setVisibility(View.GONE);
        }
    }

    public final void bindChargeRich(RichInfo poiRichInfo) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        AiChatPoiRichChargeBinding chargeBinding = AiChatPoiRichChargeBinding.inflate(inflater, binding.richInfoContainer);

        ChargeRich chargeRich = poiRichInfo.chargeRich;
        // Without chargeRich, every field keeps the visibility set by the inflated layout.
        if (chargeRich != null) {
            boolean hasFastCharge = chargeRich.fastChargeNum > 0;
            boolean hasSlowCharge = chargeRich.slowChargeNum > 0;
            if (hasFastCharge) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Example: 3 free out of 10 fast chargers renders "空3/共10", with the free count in
                // the warning color and the total in the auxiliary color.
                String freeFastCount = "空" + chargeRich.freeFastChargeNum;
                String havaFastCount = "/共" + chargeRich.fastChargeNum;
                builder.append(freeFastCount, new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_eco_warn)),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(havaFastCount, new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_main_auxiliary)),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                chargeBinding.tvFastChargeCount.setText(builder);
                chargeBinding.tvFastType.setVisibility(View.VISIBLE);
                chargeBinding.tvFastChargeCount.setVisibility(View.VISIBLE);
            } else {
                chargeBinding.tvFastChargeCount.setVisibility(View.GONE);
                chargeBinding.tvFastType.setVisibility(View.GONE);
            }

            // Slow chargers use the same format, but the free count takes the new-energy color.
            if (hasSlowCharge) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String freeSlowCount = "空" + chargeRich.freeSlowChargeNum;
                String havaSlowCount = "/共" + chargeRich.slowChargeNum;
                builder.append(freeSlowCount, new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_eco_new_energy)),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(havaSlowCount, new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_main_auxiliary)),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                chargeBinding.tvSlowChargeCount.setText(builder);
                chargeBinding.tvSlowType.setVisibility(View.VISIBLE);
                chargeBinding.tvSlowChargeCount.setVisibility(View.VISIBLE);
            } else {
                chargeBinding.tvSlowChargeCount.setVisibility(View.GONE);
                chargeBinding.tvSlowType.setVisibility(View.GONE);
            }

            // The fee and its unit appear together only when the fee text is non-empty.
            if (!TextUtils.isEmpty(chargeRich.chargeFee)) {
                chargeBinding.tvFee.setText(chargeRich.chargeFee);
                chargeBinding.tvFee.setVisibility(View.VISIBLE);
                chargeBinding.tvFeeUnit.setVisibility(View.VISIBLE);
            } else {
                chargeBinding.tvFee.setVisibility(View.GONE);
                chargeBinding.tvFeeUnit.setVisibility(View.GONE);
            }
        }
    }

    public final void bindHotelRich(RichInfo poiRichInfo) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        AiChatPoiRichHotelBinding hotelBinding = AiChatPoiRichHotelBinding.inflate(inflater, binding.richInfoContainer);

        float ratio = (float) poiRichInfo.starLevel / 100 * 5;
        String fomatStr = String.format(Locale.getDefault(), "%.1f", ratio);
        hotelBinding.tvStarLevel.setText(fomatStr);

        HotelRich hotelRich = poiRichInfo.hotelRich;

        // A category tag takes priority over the hotel star text; with neither, the type text
        // keeps its layout default.
        if (!poiRichInfo.categoryTag.isEmpty()) {
            hotelBinding.tvType.setText(poiRichInfo.categoryTag.get(0).tagName);
        } else if (hotelRich != null && !TextUtils.isEmpty(hotelRich.hotelStar)) {
            hotelBinding.tvType.setText(hotelRich.hotelStar);
        }

        if (hotelRich != null && hotelRich.lowestPrice > 0) {
            hotelBinding.tvPrice.setText(String.valueOf(hotelRich.lowestPrice));
            hotelBinding.tvPrice.setVisibility(View.VISIBLE);
            hotelBinding.tvPriceUnit.setVisibility(View.VISIBLE);
        } else {
            hotelBinding.tvPrice.setVisibility(View.GONE);
            hotelBinding.tvPriceUnit.setVisibility(View.GONE);
        }
    }

    public final void bindParkRich(RichInfo poiRichInfo) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        AiChatPoiRichParkBinding parkBinding = AiChatPoiRichParkBinding.inflate(inflater, binding.richInfoContainer);
        ParkRich parkRich = poiRichInfo.parkRich;
        if (parkRich != null) {
            // The count and status text appear together only when totalNum is positive; for
            // example, 120 shows "共120".
            if (parkRich.totalNum > 0) {
                parkBinding.tvParkCount.setText(String.format(Locale.getDefault(), "共%d", parkRich.totalNum));
                parkBinding.tvParkCount.setVisibility(View.VISIBLE);
                parkBinding.tvParkStatus.setVisibility(View.VISIBLE);
            } else {
                parkBinding.tvParkCount.setVisibility(View.GONE);
                parkBinding.tvParkStatus.setVisibility(View.GONE);
            }

            // Tags are tried in the order area, position, range, road. An empty value is skipped,
            // but the first tag that does not fit addTagView's budget stops the rest.
            if (!TextUtils.isEmpty(parkRich.parkTypeArea)
                    && !addTagView(binding.richInfoContainer, parkRich.parkTypeArea)) {
                return;
            }
            if (!TextUtils.isEmpty(parkRich.parkTypePosition)
                    && !addTagView(binding.richInfoContainer, parkRich.parkTypePosition)) {
                return;
            }

            if (!TextUtils.isEmpty(parkRich.parkTypeRange)
                    && !addTagView(binding.richInfoContainer, parkRich.parkTypeRange)) {
                return;
            }

            if (!TextUtils.isEmpty(parkRich.parkTypeRoad)) {
                addTagView(binding.richInfoContainer, parkRich.parkTypeRoad);
            }
        }
    }

    public final void bindScenicRich(RichInfo poiRichInfo) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        AiChatPoiRichSceneryBinding scenicBinding = AiChatPoiRichSceneryBinding.inflate(inflater, binding.richInfoContainer);

        float ratio = (float) poiRichInfo.starLevel / 100 * 5;
        String fomatStr = String.format(Locale.getDefault(), "%.1f", ratio);
        scenicBinding.tvStarLevel.setText(fomatStr);

        ScenicRich scenicRich = poiRichInfo.scenicRich;
        if (scenicRich != null) {
            // The grade text is set as given; the ticket price and its unit show only when the
            // price is positive.
            scenicBinding.tvGrade.setText(scenicRich.scenicGrade);
            if (scenicRich.ticketPrice > 0) {
                scenicBinding.tvPrice.setText(String.valueOf(scenicRich.ticketPrice));
                scenicBinding.tvPrice.setVisibility(View.VISIBLE);
                scenicBinding.tvPriceUnit.setVisibility(View.VISIBLE);
            } else {
                scenicBinding.tvPrice.setVisibility(View.GONE);
                scenicBinding.tvPriceUnit.setVisibility(View.GONE);
            }
        }
    }

    public final void bindRichInfo(@NonNull PoiInfo poiInfo) {
        int roundedCornerRadius = itemView.getResources().getDimensionPixelOffset(R.dimen.round_card_2);
        // The image is center-cropped before the corners are rounded, so the corners are cut from
        // the cropped image; the square placeholder shows while loading and on failure.
        Glide.with(itemView)
                .load(poiInfo.getRichInfo().headPic)
                .transform(new CenterCrop(), new RoundedCorners(roundedCornerRadius))
                .placeholder(R.drawable.img_place_holder_square)
                .error(R.drawable.img_place_holder_square)
                .into(binding.ivMainPic);

        // Clearing first keeps a second delivery of a PoiInfo from stacking another set of rich
        // views.
        binding.richInfoContainer.removeAllViews();
        // dataType values 1, 2, 4, 6 and 7 each select a dedicated layout; any other value falls
        // back to plain category tag chips.
        switch (poiInfo.getRichInfo().dataType) {
            case 1:
                bindCateRich(poiInfo.getRichInfo());
                break;
            case 2:
                bindScenicRich(poiInfo.getRichInfo());
                break;
            case 4:
                bindParkRich(poiInfo.getRichInfo());
                break;
            case 6:
                bindChargeRich(poiInfo.getRichInfo());
                break;
            case 7:
                bindHotelRich(poiInfo.getRichInfo());
                break;
            default:
                for (RichReviewTag reviewTag : poiInfo.getRichInfo().categoryTag) {
                    if (!addTagView(binding.richInfoContainer, reviewTag.tagName)) {
                        // Stops at the first tag that does not fit, so later, shorter tags are not
                        // tried.
                        break;
                    }
                }
                break;
        }

        // Rich content replaces the recommendation text; if nothing was added, the description
        // keeps the visibility that bindData gave it.
        if (binding.richInfoContainer.getChildCount() > 0) {
            binding.tvPoiDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(SinglePoi item) {
        this.item = item;
        binding.tvTitle.setText(item.getPoiName());
        binding.tvPoiIndex.setText(String.valueOf(item.getIndex()));
        binding.tvAddress.setText(item.getAddress());
        binding.tvPoiDesc.setText(item.getRecommendReason());

        // Rebinding the same POI keeps the loaded picture and rich views and hides the
        // description. Any other POI clears currentPoi, the picture and the rich content, so
        // details of the previous POI are not shown.
        if (currentPoi != null && item.getPoiId().equals(currentPoi.getPoiId())) {
            binding.tvPoiDesc.setVisibility(View.GONE);
        } else {
            currentPoi = null;
            binding.ivMainPic.setImageResource(R.drawable.img_place_holder_square);
            binding.tvPoiDesc.setVisibility(View.VISIBLE);
            binding.richInfoContainer.removeAllViews();
        }

        itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // The index is exposed as the content description; for example, index 2 gives "第2个".
        itemView.setContentDescription("第" + item.getIndex() + "个");

        ChatDataProvider provider = getFooterBinding();
        if (provider != null) {
            LiveData<PoiInfo> poiLiveData = provider.getPoiLiveData(item.getPoiId());
            // The provider may have no LiveData for this id; then no subscription is made and the
            // card stays in its plain form.
            if (poiLiveData != null) {
                observer.setSource(poiLiveData);
            }
        }
    }
}
