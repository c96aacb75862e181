/*
 * Shows a rating with five star ImageViews found on inflation. setRating stores the value and
 * gives each star one of three image resources, depending on whether its position lies below the
 * whole part, at the fractional part, or beyond it. onInitSkins applies the images again for the
 * stored rating.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

/**
 * POI详情页，展示星级
 *
 */

public class RatingView extends LinearLayout {
    private Context mContext;
    private View mMainView;
    /**
     * Exactly five slots, indexed by the rating's whole part, so the rating must stay within 0.0
     * to 5.0.
     */
    private ImageView[] ratingStars = new ImageView[5];
    private float mRating;

    public RatingView(Context context) {
        super(context);
        init(context);
    }

    public RatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context con) {
        mContext = con;
        mMainView = LayoutInflater.from(mContext).inflate(R.layout.n_poi_rating_view, this);
        onFindViews(mMainView);
    }

    private void onFindViews(View view) {
        ratingStars[0] = (ImageView) view.findViewById(R.id.rating_star_1);
        ratingStars[1] = (ImageView) view.findViewById(R.id.rating_star_2);
        ratingStars[2] = (ImageView) view.findViewById(R.id.rating_star_3);
        ratingStars[3] = (ImageView) view.findViewById(R.id.rating_star_4);
        ratingStars[4] = (ImageView) view.findViewById(R.id.rating_star_5);
    }

    /**
     * Runs setRating again with the last stored value; before any setRating call that value is 0,
     * so all five stars get the third image.
     */
    public void onInitSkins() {
        setRating(mRating);
    }

    /**
     * @param rating 0.0 - 5.0
     */
    public void setRating(float rating) {
        mRating = rating;
        // Takes the whole part as (int)(rating*10)/10: for 3.5, 35/10 gives 3, so indices 0 to 2
        // get the first image.
        int filledStars = (int) (rating * 10) / 10;
        for (int i = 0; i < filledStars; i++) {
            ResourceUtils.setImageResource(ratingStars[i], 2130838858);
        }
        // A remainder above zero (0.5 for 3.5) gives index 3 the second image and counts it as
        // used. For a whole value such as 4.0 the remainder is 0, and no star gets that image.
        float emptyStars = rating - filledStars;
        if (emptyStars > 0) {
            ResourceUtils.setImageResource(ratingStars[filledStars], 2130838856);
            filledStars++;
        }
        // Every index left over gets the third image, which is index 4 in the 3.5 example; for 5.0
        // nothing is left.
        if (filledStars < ratingStars.length) {
            for (int j = filledStars; j < ratingStars.length; j++) {
                ResourceUtils.setImageResource(ratingStars[j], 2130838854);
            }
        }
    }
}
