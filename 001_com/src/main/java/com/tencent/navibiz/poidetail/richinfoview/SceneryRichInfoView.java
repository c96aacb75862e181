/*
 * Binds a SceneryRichData onto a scenery detail card built on CommonPoiRichInfoView: rating,
 * introduction, scenic level, labels, notice, ticket price, ranking line, opening and travel time,
 * and a picture strip. The constructor looks up every child view from rootView and wires picList
 * to a horizontal RichInfoPicAdapter once. bind then shows or hides each section from the data. It
 * derives divider and bottom-panel visibility from the section visibilities it has just set, so
 * those checks must stay after the sections they read. Picture taps go out through
 * OnRichInfoPicClickListener with the full URL list, and onThemeUpdate reapplies skin colours to
 * the same views.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.label.CustomLabelTextView;
import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.SceneryRichData;
import com.tencent.navibiz.widget.SceneryNoticeView;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

public class SceneryRichInfoView extends CommonPoiRichInfoView {

    public TextView scoreText;
    public ImageView ratingBar;
    public TextView introText;
    public ViewGroup labelContainer;
    public ViewGroup ticketContainer;
    public TextView priceText;

    public TextView priceUnitText;
    public TextView priceTipText;
    public TextView allTicketText;
    public TextView ticketTipText;

    public ViewGroup businessTimeContainer;
    public TextView businessTimeText;
    public TextView businessTimeTipText;

    public RecyclerView picList;

    public TextView travelTimeText;
    public TextView travelTimeTipText;
    public ViewGroup travelTimeContainer;
    public TextView sceneLevelText;

    public View firstDivideLine;
    public View secondDivideLine;
    public View thirdDivideLine;
    /**
     * Its visibility is only read in bind, never set there, and it feeds both the divider rules
     * and the bottom-panel rule.
     */
    public ViewGroup phoneContainer5;
    public ViewGroup bottomLayout;
    /**
     * Created once in the constructor and reused across binds; each bind replaces its items.
     */
    public RichInfoPicAdapter picAdapter;
    public SceneryNoticeView sceneryNoticeView;
    /**
     * Read at tap time, so it may be set before or after bind.
     */
    public OnRichInfoPicClickListener picClickListener;
    public View rankList;
    public TextView rankingLabelText;


    /**
     * Every child is looked up once here, so bind and onThemeUpdate reuse these references; the
     * adapter and its horizontal layout manager are in place before any bind.
     */
    public SceneryRichInfoView(Context context) {
        super(context);
        this.deepInfoContainer = rootView.findViewById(R.id.deep_info);
        this.scoreText = rootView.findViewById(R.id.tv_score);
        this.ratingBar = rootView.findViewById(R.id.rating_bar);
        this.introText = rootView.findViewById(R.id.tv_introduction);
        this.labelContainer = rootView.findViewById(R.id.label_container);
        this.ticketContainer = rootView.findViewById(R.id.ticket_container);
        this.priceText = rootView.findViewById(R.id.tv_price);
        this.priceUnitText = rootView.findViewById(R.id.tv_price_unit);
        this.priceTipText = rootView.findViewById(R.id.tv_price_tip);
        this.allTicketText = rootView.findViewById(R.id.tv_all_ticket);
        this.ticketTipText = rootView.findViewById(R.id.tv_ticket_tip);

        this.businessTimeContainer = rootView.findViewById(R.id.bussiness_time_container);
        this.businessTimeText = rootView.findViewById(R.id.tv_bussiness_time);
        this.businessTimeTipText = rootView.findViewById(R.id.tv_business_time_tip);

        this.picList = rootView.findViewById(R.id.rv_pic_list);
        this.travelTimeText = rootView.findViewById(R.id.tv_travel_time);
        this.travelTimeTipText = rootView.findViewById(R.id.tv_travel_time_tip);
        this.travelTimeContainer = rootView.findViewById(R.id.travel_time_container);
        this.sceneLevelText = rootView.findViewById(R.id.tv_scene_level);
        this.firstDivideLine = rootView.findViewById(R.id.first_divide_line);
        this.secondDivideLine = rootView.findViewById(R.id.second_divide_line);
        this.thirdDivideLine = rootView.findViewById(R.id.third_divide_line);
        this.phoneContainer5 = rootView.findViewById(R.id.phone_container);
        this.bottomLayout = rootView.findViewById(R.id.bottom_layout);
        this.picAdapter = new RichInfoPicAdapter(getContext());

        // 设置RecyclerView
        this.picList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        this.picList.setAdapter(picAdapter);
        // The superclass's pedestrianTrafficLayout is added to the deep-info container and then
        // given margins from four dimension resources.
        this.deepInfoContainer.addView(pedestrianTrafficLayout);
        setPedestrianMargins(context, R.dimen.dp_42, R.dimen.dp_8, R.dimen.dp_1, R.dimen.dp_0);

        this.sceneryNoticeView = rootView.findViewById(R.id.scenic_notice);
        this.rankList = rootView.findViewById(R.id.list_rank);
        this.rankingLabelText = rootView.findViewById(R.id.tv_ranking_label_name);
    }


    /**
     * super.bind runs first, even when data is the wrong type. The divider lines and the bottom
     * panel are set VISIBLE on each bind before the checks below hide them, so rebinds of the same
     * instance show them again.
     */
    @Override
    public void bind(ViewGroup parentView, BaseRichData data, SubPoiAdapter.OnSubPoiClickListener subPoiClickListener) {
        super.bind(parentView, data, subPoiClickListener);
        // Missing or wrong-typed data hides the whole parent container and returns before this
        // view is added to it.
        if (data == null || !(data instanceof SceneryRichData)) {
            parentView.setVisibility(View.GONE);
            return;
        }
        SceneryRichData richData = (SceneryRichData) data;
        // starLevel goes through formatRating for the label and toRating for the threshold. A zero
        // or negative level, or an empty formatted score, hides both the rating bar and the score.
        int starLevel = data.getStarLevel();
        String score = formatRating(starLevel);
        if (starLevel > 0 && !TextUtils.isEmpty(score)) {
            ratingBar.setVisibility(VISIBLE);
            scoreText.setVisibility(VISIBLE);
            scoreText.setText(score);
            float scoreValue = toRating(starLevel);
            // Ratings above 3 set the selected state, which the colour state list given to
            // scoreText in onThemeUpdate uses to pick its colour; exactly 3 counts as not
            // selected.
            if (scoreValue > 3) {
                ratingBar.setSelected(true);
                this.scoreText.setSelected(true);
            } else {
                ratingBar.setSelected(false);
                this.scoreText.setSelected(false);
            }
        } else {
            ratingBar.setVisibility(GONE);
            this.scoreText.setVisibility(GONE);
        }

        String intro = richData.getIntro();
        if (!TextUtils.isEmpty(intro)) {
            this.introText.setText(intro);
            this.introText.setVisibility(VISIBLE);
        } else {
            this.introText.setVisibility(GONE);
        }

        if(TextUtils.isEmpty(richData.getSceneryLevel())) {
            this.sceneLevelText.setVisibility(GONE);
        } else {
            this.sceneLevelText.setText(richData.getSceneryLevel());
            this.sceneLevelText.setVisibility(VISIBLE);
        }

        if (richData.getLabelList() != null && richData.getLabelList().size() > 0) {
            this.labelContainer.setVisibility(VISIBLE);
            List<String> labelList = richData.getLabelList();
            // The container is cleared before label views are appended, so binding the same view
            // twice doesn't duplicate the labels.
            this.labelContainer.removeAllViews();
            for (String label : labelList) {
                View itemView = View.inflate(getContext(), R.layout.item_rich_info_label, null);
                CustomLabelTextView labelTv = itemView.findViewById(R.id.tv_label);
                labelTv.setText(label);
                labelTv.setBackgroundType(CustomLabelTextView.LabelType.STROKE);
                labelTv.setLabelTextColor(CustomLabelTextView.LabelColor.GRAY);
                this.labelContainer.addView(itemView);
            }

        } else {
            this.labelContainer.setVisibility(GONE);
        }
        sceneryNoticeView.syncExpandedState(parentView);
        sceneryNoticeView.setData(data.getPoiInfo().getTipInfo());

        // Only a price above zero shows the ticket section. The same value fills allTicketText
        // with a unit suffix and priceText as a bare number; for example, 60 gives "60元" and "60".
        if (richData.getTicketPrice() > 0) {

            this.ticketContainer.setVisibility(VISIBLE);
            this.allTicketText.setText(richData.getTicketPrice() + "元");
            this.priceTipText.setVisibility(VISIBLE);
            this.priceUnitText.setVisibility(VISIBLE);
            this.priceText.setVisibility(VISIBLE);
            priceText.setText(String.valueOf(richData.getTicketPrice()));

        } else {
            this.priceTipText.setVisibility(GONE);
            this.priceUnitText.setVisibility(GONE);
            this.priceText.setVisibility(GONE);
            this.ticketContainer.setVisibility(GONE);
        }
        this.firstDivideLine.setVisibility(VISIBLE);
        this.secondDivideLine.setVisibility(VISIBLE);
        this.thirdDivideLine.setVisibility(VISIBLE);
        // The first divider depends on the ticket section alone.
        if (this.ticketContainer.getVisibility() == View.GONE) {
            this.firstDivideLine.setVisibility(GONE);
        }

        if (richData.getBoardInfo() != null && !TextUtils.isEmpty(richData.getBoardInfo().name)) {
            rankList.setVisibility(VISIBLE);
            // A fully transparent bitmap, dp_68 pixels wide and 1 high, replaces the leading space
            // through an ImageSpan. This leaves a blank gap of that width before the ranking text,
            // and a new bitmap is made on each bind that has a ranking name.
            Bitmap leftIcon = Bitmap.createBitmap(getResources().getDisplayMetrics(), getResources().getDimensionPixelOffset(R.dimen.dp_68), 1, Bitmap.Config.ALPHA_8);
            leftIcon.eraseColor(Color.parseColor("#00000000"));
            // For example, name "X" with rank 3 gives " X 第3名", and the span over 0..1 covers only
            // the leading space.
            CharSequence content = new SpannableStringBuilder(" " + richData.getBoardInfo().name + " " + "第" + richData.getBoardInfo().rank + "名");
            ((Spannable) content).setSpan(new ImageSpan(getContext(), leftIcon), 0, 1, 0x11);

            rankingLabelText.setText(content);
        } else {
            rankList.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(richData.getOpenTime())) {
            this.businessTimeContainer.setVisibility(VISIBLE);
            this.businessTimeText.setText(richData.getOpenTime());

        } else {
            this.businessTimeContainer.setVisibility(GONE);
        }

        // The second divider hides when business time is gone, and also further down when travel
        // time and phone are both gone.
        if (this.businessTimeContainer.getVisibility() == GONE) {
            this.secondDivideLine.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(richData.getTravalTime())) {
            this.travelTimeContainer.setVisibility(VISIBLE);
            this.travelTimeText.setText(richData.getTravalTime());
        } else {
            this.travelTimeContainer.setVisibility(GONE);
        }

        // The third divider needs both travel time and phone visible. For example, with ticket,
        // business time and travel time shown but phone gone, the first and second dividers stay
        // and the third hides.
        if (this.travelTimeContainer.getVisibility() == GONE || this.phoneContainer5.getVisibility() == GONE) {
            this.thirdDivideLine.setVisibility(GONE);
        }

        if (this.travelTimeContainer.getVisibility() == GONE && this.phoneContainer5.getVisibility() == GONE) {
            this.secondDivideLine.setVisibility(GONE);
        }

        // The bottom panel hides only when ticket, business time, travel time and phone are all
        // gone; any one visible section keeps it.
        this.bottomLayout.setVisibility(VISIBLE);
        if (this.ticketContainer.getVisibility() == GONE
                && this.businessTimeContainer.getVisibility() == GONE
                && this.travelTimeContainer.getVisibility() == GONE) {
            if (this.phoneContainer5 != null && this.phoneContainer5.getVisibility() == GONE) {
                this.bottomLayout.setVisibility(GONE);
            }
        }
        if (richData.getPicUrlList() != null && richData.getPicUrlList().size() > 0) {
            this.picList.setVisibility(VISIBLE);
            List<RichInfoPicAdapter.PicItem> content = new ArrayList<>();
            // At most five URLs become cells, while setTotalCount gets the full list size, and
            // with five cells the adapter appends its "more" cell. For example, 8 URLs give five
            // picture cells, a "more" cell and a total of 8.
            for (int i = 0; i < Math.min(richData.getPicUrlList().size(), 5); i++) {

                String url = richData.getPicUrlList().get(i);
                RichInfoPicAdapter.PicItem picItem = new RichInfoPicAdapter.PicItem(url);
                content.add(picItem);
            }
            picAdapter.setItems(content);
            picAdapter.setTotalCount(richData.getPicUrlList().size());
            // A new listener is set on every bind and captures this bind's richData. A tap reports
            // its adapter position (5 for the "more" cell) together with the full URL list, not
            // just the five shown.
            picAdapter.setListener(new RichInfoPicAdapter.OnPicItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (picClickListener != null) {
                        picClickListener.onPicClick(position, richData.getPicUrlList());
                    }
                }
            });

        } else {
            this.picList.setVisibility(GONE);
            // Null empties the adapter, because its getItemCount returns 0 for null items.
            picAdapter.setItems(null);
        }

        this.restoreViaPointView(parentView);

        // The view is added to parentView at full width and height, and the parent is made visible
        // only after every section has been set.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parentView.addView(this, params);
        parentView.setVisibility(VISIBLE);
    }

    @Override
    public int getLayoutId() {
        // Overrides the superclass hook with the scenery card layout.
        return R.layout.layout_scenery_info_view;
    }

    @Override
    public void onThemeUpdate() {
        // Runs after super.onThemeUpdate, so these colours and the cleared phone background
        // replace whatever the superclass set on the same views.
        super.onThemeUpdate();
        this.sceneLevelText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        this.introText.setTextColor(ResourceUtils2.getColor(R.color.skin_scenery_introduction_text));
        this.introText.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_scenery_introduction));
        this.priceTipText.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
        this.ticketTipText.setTextColor(ResourceUtils2.getColor(R.color.text_main_auxiliary));
        this.allTicketText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        this.businessTimeTipText.setTextColor(ResourceUtils2.getColor(R.color.text_main_auxiliary));
        this.businessTimeText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        this.travelTimeTipText.setTextColor(ResourceUtils2.getColor(R.color.text_main_auxiliary));
        this.travelTimeText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
        // scoreText gets a colour state list rather than a single colour, so the selected state
        // set in bind changes its colour.
        this.scoreText.setTextColor(ResourceUtils2.getColorStateList(R.color.text_eco_deal));
        this.priceUnitText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_deal));
        this.priceText.setTextColor(ResourceUtils2.getColor(R.color.text_eco_deal));

        this.firstDivideLine.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));
        this.secondDivideLine.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));
        this.thirdDivideLine.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));
        this.bottomLayout.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_container_second_card));

        if (this.phoneContainer5 != null) {
            this.phoneContainer5.setBackground(null);
        }
    }

    public void setRichInfoPicClickListener(OnRichInfoPicClickListener listener) {
        this.picClickListener = listener;
    }

    /**
     * Receives the tapped adapter position and the complete URL list from the data, of which only
     * the first five are shown as cells.
     */
    public interface OnRichInfoPicClickListener {
        public void onPicClick(int position, ArrayList<String> picUrlList);
    }

}
