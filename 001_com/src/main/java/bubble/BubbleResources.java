/*
 * Turns a bubble draw descriptor into a pixel buffer for a native map. createContentDescriptor
 * picks a renderer by the descriptor's bubble type, the renderer fills a cached Android view and
 * captures it as a Bitmap, and the pixels are copied out and passed through
 * MBBitmapUtil.convertToABGRByteArray. Each nested renderer keeps a static map from bubble
 * direction to one reusable view: the view is built on first use, then restyled and refilled on
 * later calls, and anything a render does not reset carries over to the next. The background
 * drawable is chosen on every call from direction and day or night mode, and fetched at the
 * descriptor's screen density. setAppContext must supply the base context before any rendering,
 * and it shares the BubbleResources class lock with createContentDescriptor.
 */
package bubble;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.CompanionBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.DestNameEtaDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.HDLongSolidBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.IndoorEntriesBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.internal.drawable.StrokeTextView;
import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBStringUtil;
import com.tencent.tsdm.R;

import java.util.HashMap;
import java.util.Map;

/**
 * This class manages resources to draw the bubble views.
 */
public class BubbleResources {
    /**
     * Base context for every density wrapper built in createContentDescriptor. It is written by
     * setAppContext and read there, both under the BubbleResources class lock.
     */
    public static Context appContext;

    /**
     * Returns null for a null descriptor, for a bubble type with no branch below, or when the
     * chosen renderer yields no bitmap. The method is synchronized on BubbleResources, so calls
     * that reach the static view caches through it run one at a time.
     */
    public synchronized static MapResourceContentDescriptor createContentDescriptor(BubbleDrawDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        // Android counts 160 dpi as density 1.0, so the wrapper gets a densityDpi matching the
        // map's density. For example, 2.0 gives 320 and 2.75 gives (int) 440.0 = 440.
        ContextWrapper context = DensityContextWrapper.wrapWithDensity(appContext, (int) (160.0F * descriptor.getMapScreenDensity()));
        Bitmap renderedBitmap = null;
        // Most type values below cast the descriptor to their own subclass, so the caller must
        // pass the matching subclass or the cast throws ClassCastException. Types 7 and 25 need
        // only the base class.
        short type = descriptor.getBubbleType();
        if (type == 2) { // Companion bubble
            renderedBitmap = CompanionBubbleRenderer.renderBitmap(context, (CompanionBubbleDrawDescriptor) descriptor);
        } else if (type == 12) { // Long solid line bubble
            renderedBitmap = LongSolidBubbleRenderer.renderBitmap(context, (HDLongSolidBubbleDrawDescriptor) descriptor);
        } else if (type == 6) { // Destination name and ETA
            renderedBitmap = DestNameEtaRenderer.renderBitmap(context, (DestNameEtaDrawDescriptor) descriptor);
        } else if (type == 7) { // Dynamic companion bubble
            renderedBitmap = DynamicBubbleRenderer.renderBitmap(context, descriptor);
        } else if (type == 25) { // Underpark bubbles
            renderedBitmap = UnderparkBubbleRenderer.renderBitmap(context, descriptor);
        } else if (type == 13) { // Indoor entries
            renderedBitmap = NameBubbleRenderer.renderBitmap(context, (IndoorEntriesBubbleDrawDescriptor) descriptor);
        }
        if (renderedBitmap != null) {
            int width = renderedBitmap.getWidth();
            int height = renderedBitmap.getHeight();
            // One packed ARGB int per pixel from Bitmap.getPixels. A 200 x 80 bitmap, for example,
            // gives a 16000-entry array.
            int[] pixels = new int[width * height];
            renderedBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // The renderer's bitmap is recycled as soon as its pixels are copied, so it must not
            // be used after this line. The cached view it was drawn from stays in its renderer's
            // map for the next call.
            renderedBitmap.recycle();
            MapResourceContentDescriptor descriptorForNativeMap = new MapResourceContentDescriptor();
            // Width and height are stored as short, so only sizes up to 32767 pixels per side keep
            // their value.
            descriptorForNativeMap.setWidth((short) width);
            descriptorForNativeMap.setHeight((short) height);
            descriptorForNativeMap.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
            // The scale carries the raw float density, not the int dpi used for the context
            // wrapper.
            descriptorForNativeMap.setScale(descriptor.getMapScreenDensity());
            return descriptorForNativeMap;
        }

        return null;
    }

    /**
     * Draws an icon followed by a text on a name_bubble corner background. One LinearLayout per
     * direction is cached in underparkBubbleLayouts.
     */
    public static class UnderparkBubbleRenderer {
        public static final Map<Integer, LinearLayout> underparkBubbleLayouts = new HashMap<>();

        public static Bitmap renderBitmap(Context context, BubbleDrawDescriptor descriptor) {
            if (descriptor == null) {
                return null;
            }
            // Night is the negation of isDayMode and is passed on as blackModel.
            LinearLayout layout = getBubbleLayout(context, descriptor.getBubbleDirection(), !descriptor.isDayMode(), descriptor);
            return MBBitmapUtil.getViewDrawingCache(layout);
        }

        /**
         * On the first call for a direction it builds the layout, with text size, font color and
         * icon fixed from that first descriptor. Later calls for that direction only update the
         * text and the background.
         */
        public static LinearLayout getBubbleLayout(Context context,
                                                   int bubbleDirection, boolean blackModel, BubbleDrawDescriptor descriptor) {
            // The lookup is by direction only, so day or night mode, text and density never select
            // a different cached layout.
            LinearLayout linearLayout = underparkBubbleLayouts.get(bubbleDirection);
            int resId = 0;
            if (linearLayout == null) {
                TextView textView = new TextView(context);
                ViewGroup.LayoutParams textViewLp = textView.getLayoutParams();
                if (textViewLp != null) {
                    textViewLp.width = LayoutParams.WRAP_CONTENT;
                    textViewLp.height = LayoutParams.WRAP_CONTENT;
                } else {
                    textViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                textView.setLayoutParams(textViewLp);
                // setTextSize(float) takes sp units. This size, like the color below, is applied
                // only when the layout is first built for this direction.
                textView.setTextSize(descriptor.getFontSizeForMainTitle());
                int fontColor = descriptor.getFontColor();
                textView.setTextColor(fontColor);
                ImageView imageView = new ImageView(context);
                // The float density is truncated to int here, so 2.75 is passed as 2.
                Bitmap imageViewBitmap = MBBitmapUtil.scaleBitmap(context.getResources(),
                        R.drawable.underpark_out_icon, (int) descriptor.getMapScreenDensity());
                imageView.setImageBitmap(imageViewBitmap);
                linearLayout = new LinearLayout(context);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(layout);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // The icon is added first and the text second. The getChildAt(1) cast below
                // depends on this order.
                linearLayout.addView(imageView);
                linearLayout.addView(textView);
                underparkBubbleLayouts.put(bubbleDirection, linearLayout);
            }
            // When the text counts as empty, the cached TextView keeps the text from the previous
            // render in this direction.
            if (!MBStringUtil.isEmpty(descriptor.getTextContent())) {
                ((TextView) linearLayout.getChildAt(1)).setText(descriptor.getTextContent());
            }
            // Directions 0 to 3 each pick a corner drawable in night or day form. Any other
            // direction leaves resId at 0.
            if (bubbleDirection == 0) {
                resId = blackModel ? R.drawable.name_bubble_night_left_top : R.drawable.name_bubble_day_left_top;
            } else if (bubbleDirection == 1) {
                resId = blackModel ? R.drawable.name_bubble_night_right_top : R.drawable.name_bubble_day_right_top;
            } else if (bubbleDirection == 2) {
                resId = blackModel ? R.drawable.name_bubble_night_left_bottom : R.drawable.name_bubble_day_left_bottom;
            } else if (bubbleDirection == 3) {
                resId = blackModel ? R.drawable.name_bubble_night_right_bottom : R.drawable.name_bubble_day_right_bottom;
            }
            // The background is re-fetched on every call, so day or night and density changes
            // reach even a cached layout.
            Drawable densityDrawable = DimensionUtil.getDensityDrawableIfNeed(context, (int) descriptor.getMapScreenDensity(), resId);
            linearLayout.setBackground(densityDrawable);
            return linearLayout;
        }
    }

    /**
     * Renders a single line of text on the companion bubble layout, with every optional part
     * hidden. Its views are cached per direction in dynamicBubbleViews, a map separate from
     * CompanionBubbleRenderer's, although both inflate the same layout.
     */
    public static class DynamicBubbleRenderer {
        public static final Map<Integer, View> dynamicBubbleViews = new HashMap<>();

        public static Bitmap renderBitmap(Context context, BubbleDrawDescriptor descriptor) {
            if (descriptor == null) {
                return null;
            }
            View view = getBubbleView(context, descriptor.getBubbleDirection(), !descriptor.isDayMode(), true, descriptor);
            TextView dynamicTextView = view.findViewById(R.id.dynamic_text);
            TextView dynamicRecommendTextView = view.findViewById(R.id.recommend_tag_text);
            View distanceTagDividerView = view.findViewById(R.id.follow_time_tag_divider);
            ImageView dynamicRecommendImage = view.findViewById(R.id.recommend_icon);
            TextView distanceView = view.findViewById(R.id.dynamic_distance);
            TextView distanceImgText = view.findViewById(R.id.dynamic_light);

            // The optional parts are hidden on every call because the cached view keeps whatever
            // earlier renders set.
            dynamicRecommendImage.setVisibility(View.GONE);
            distanceView.setVisibility(View.GONE);
            distanceImgText.setVisibility(View.GONE);
            dynamicRecommendTextView.setVisibility(View.GONE);
            distanceTagDividerView.setVisibility(View.GONE);

            dynamicTextView.setTextColor(descriptor.getFontColor());
            String dynamicText = descriptor.getTextContent();
            // The text is set unconditionally, unlike the name and underpark renderers, so an
            // empty value clears the previous text.
            dynamicTextView.setText(dynamicText);

            return MBBitmapUtil.getViewDrawingCache(view);
        }

        /**
         * The layout is inflated once per direction with a null parent. Direction 1 uses the force
         * variant of the right-top drawable, unlike CompanionBubbleRenderer.getBubbleView.
         */
        public static View getBubbleView(Context context, int bubbleDirection, boolean nightMode, boolean isInForce,
                                         BubbleDrawDescriptor descriptor) {
            View innerView = dynamicBubbleViews.get(bubbleDirection);
            int resId = 0;
            if (innerView == null) {
                innerView = LayoutInflater.from(context).inflate(R.layout.fendaren_companion_bubble_view, null);
                dynamicBubbleViews.put(bubbleDirection, innerView);
            }
            if (bubbleDirection == 0) {
                if (nightMode) {
                    resId = R.drawable.companion_bubble_night_better_left_top;
                } else {
                    resId = R.drawable.companion_bubble_day_better_left_top;
                }
            } else if (bubbleDirection == 1) {
                if (nightMode) {
                    resId = R.drawable.companion_bubble_night_better_right_top_froce;
                } else {
                    resId = R.drawable.companion_bubble_day_better_right_top_force;
                }
            } else if (bubbleDirection == 2) {
                if (nightMode) {
                    resId = R.drawable.companion_bubble_night_better_left_bottom;
                } else {
                    resId = R.drawable.companion_bubble_day_better_left_bottom;
                }
            } else if (bubbleDirection == 3) {
                if (nightMode) {
                    resId = R.drawable.companion_bubble_night_better_right_bottom;
                } else {
                    resId = R.drawable.companion_bubble_day_better_right_bottom;
                }
            }
            Drawable drawable = DimensionUtil.getDensityDrawableIfNeed(context, (int) descriptor.getMapScreenDensity(), resId);
            innerView.setBackground(drawable);
            return innerView;
        }
    }

    /**
     * Fills the companion bubble layout with a time line, an optional second line (distance plus
     * fee or traffic-light text), and an optional recommend icon and label. getBubbleView and
     * getForcedBubbleView share companionBubbleViews, so a forced render and a normal render in
     * the same direction reuse one view and differ only in background.
     */
    public static class CompanionBubbleRenderer {
        public static final Map<Integer, View> companionBubbleViews = new HashMap<>();

        public static Bitmap renderBitmap(Context context, CompanionBubbleDrawDescriptor descriptor) {
            if (descriptor == null) {
                return null;
            }
            short direction = descriptor.getBubbleDirection();
            // The second line is hidden only when distance, fee and light are all empty. Distance
            // "1km" with no fee or light keeps the line visible and hides just the light part.
            boolean hideSecondLayout = MBStringUtil.isEmpty(descriptor.distance_diff) &&
                    TextUtils.isEmpty(descriptor.fee_diff) &&
                    TextUtils.isEmpty(descriptor.light_diff);
            boolean isNight = !descriptor.isDayMode();
            boolean is_recommended = descriptor.is_recommended;

            // Truncated int density used for icon scaling and dp conversion, so 2.75 becomes 2.
            int density = (int) descriptor.getMapScreenDensity();
            View innerView;
            // Force model ignores direction for the background and always uses the right-top force
            // drawable.
            if (descriptor.isForceModel()) {
                innerView = getForcedBubbleView(context, direction, isNight, is_recommended, descriptor);
            } else {
                innerView = getBubbleView(context, direction, isNight, is_recommended, descriptor);
            }
            ImageView dynamicRecommendImage = innerView.findViewById(R.id.recommend_icon);
            TextView dynamicRecommendTextView = innerView.findViewById(R.id.recommend_tag_text);
            View distanceTagDividerView = innerView.findViewById(R.id.follow_time_tag_divider);
            LinearLayout dynamicSecondLayout = innerView.findViewById(R.id.id_companion_bubble_second_layout);
            TextView distanceView = innerView.findViewById(R.id.dynamic_distance);
            ImageView distanceImg = innerView.findViewById(R.id.dynamic_light_img);
            TextView distanceImgText = innerView.findViewById(R.id.dynamic_light);
            int fontColor = descriptor.getFontColor();
            int minorFontColor = descriptor.getFontColor();
            // The divider color depends on both night mode and is_recommended, giving four colors
            // in all.
            int dividerColor;
            if (isNight) {
                if (is_recommended) {
                    dividerColor = context.getResources().
                            getColor(R.color.fendaren_companion_divider_color_recommend_night);
                } else {
                    dividerColor = context.getResources().
                            getColor(R.color.fendaren_companion_divider_color_not_recommend_night);
                }
                // getLanguage() must be non-null because equals is called on it. Any value other
                // than "en" or "zh-tw" falls back to the default recommend icon.
                if (descriptor.getLanguage().equals("en")) {
                    dynamicRecommendImage.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend_en, density));
                } else if (descriptor.getLanguage().equals("zh-tw")) {
                    dynamicRecommendImage.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend_zh_tw, density));
                } else {
                    dynamicRecommendImage.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend, density));
                }
            } else {
                if (is_recommended) {
                    dividerColor = context.getResources().
                            getColor(R.color.fendaren_companion_divider_color_recommend_day);
                } else {
                    dividerColor = context.getResources().
                            getColor(R.color.fendaren_companion_divider_color_not_recommend_day);
                }

                if (descriptor.getLanguage().equals("en")) {
                    dynamicRecommendImage.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend_en, density));
                } else if (descriptor.getLanguage().equals("zh-tw")) {
                    dynamicRecommendImage.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend_zh_tw, density));
                } else {
                    dynamicRecommendImage.setImageBitmap(MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_recommend, density));
                }

            }
            if (hideSecondLayout) {
                dynamicSecondLayout.setVisibility(View.GONE);
            } else {
                dynamicSecondLayout.setVisibility(View.VISIBLE);
                // The distance text shows whenever distance_diff is non-empty, whatever the fee
                // and light values are.
                if (MBStringUtil.isEmpty(descriptor.distance_diff)) {
                    distanceView.setVisibility(View.GONE);
                } else {
                    distanceView.setText(descriptor.distance_diff);
                    distanceView.setVisibility(View.VISIBLE);
                }
                // Fee takes precedence over traffic light. When a fee is present, the light icon
                // is hidden and the text gets a 16dp left padding instead. When neither a fee nor
                // a light is present, both the image and the text are hidden.
                if (!TextUtils.isEmpty(descriptor.fee_diff)) {
                    distanceImgText.setText(descriptor.fee_diff);
                    distanceImgText.setPadding(DimensionUtil.dp2px(16f, density), 0, 0, 0);
                    distanceImg.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(descriptor.light_diff)) {
                    // This branch never makes distanceImg visible itself. It relies on the restore
                    // after the previous capture having left both light views visible and the
                    // padding at zero.
                    distanceImgText.setText(descriptor.light_diff);
                    Bitmap bitmap = MBBitmapUtil.scaleBitmap(context.getResources(), R.drawable.ic_traffic_light, density);
                    distanceImg.setImageBitmap(bitmap);
                } else {
                    // These two views are made visible again after the capture below.
                    distanceImgText.setVisibility(View.GONE);
                    distanceImg.setVisibility(View.GONE);
                }
            }

            // The label and its divider show only when a label is present and is_recommended is
            // true. Every other case hides both.
            if (!MBStringUtil.isEmpty(descriptor.recommend_label)) {
                if (is_recommended) {
                    distanceTagDividerView.setVisibility(View.VISIBLE);
                    dynamicRecommendTextView.setVisibility(View.VISIBLE);
                    dynamicRecommendTextView.setText(descriptor.recommend_label);
                } else {
                    distanceTagDividerView.setVisibility(View.GONE);
                    dynamicRecommendTextView.setVisibility(View.GONE);
                }
            } else {
                distanceTagDividerView.setVisibility(View.GONE);
                dynamicRecommendTextView.setVisibility(View.GONE);
            }

            // The icon follows is_recommended alone, whether or not a label is present.
            dynamicRecommendImage.setVisibility(is_recommended ? View.VISIBLE : View.GONE);
            TextView dynamicTextView = innerView.findViewById(R.id.dynamic_text);
            dynamicTextView.setTextColor(fontColor);
            distanceView.setTextColor(minorFontColor);
            distanceImgText.setTextColor(minorFontColor);
            dynamicRecommendTextView.setTextColor(fontColor);
            distanceTagDividerView.setBackgroundColor(dividerColor);
            // The main line shows time_diff, not getTextContent().
            dynamicTextView.setText(descriptor.time_diff);
            // Main-title size goes to the time and the label, and subtitle size to the distance
            // and fee or light text, all in sp.
            dynamicTextView.setTextSize(descriptor.getFontSizeForMainTitle());
            dynamicRecommendTextView.setTextSize(descriptor.getFontSizeForMainTitle());
            distanceView.setTextSize(descriptor.getFontSizeForSubTitle());
            distanceImgText.setTextSize(descriptor.getFontSizeForSubTitle());

            // Captures the view first, then restores the light icon, the light text and the zero
            // padding that the branches above may have changed. A later render therefore starts from
            // the default state. This restore must stay after the capture.
            Bitmap bitmap = MBBitmapUtil.getViewDrawingCache(innerView);
            distanceImg.setVisibility(View.VISIBLE);
            distanceImgText.setVisibility(View.VISIBLE);
            distanceImgText.setPadding(0, 0, 0, 0);
            return bitmap;
        }

        /**
         * Same direction-to-drawable mapping as DynamicBubbleRenderer.getBubbleView, except that
         * direction 1 uses the plain right-top drawable here.
         */
        public static View getBubbleView(Context context, int bubbleDirection, boolean isNightMode, boolean isRecommended,
                                         BubbleDrawDescriptor descriptor) {
            View innerView = companionBubbleViews.get(bubbleDirection);
            int resId = 0;
            if (innerView == null) {
                innerView = LayoutInflater.from(context).inflate(R.layout.fendaren_companion_bubble_view, null);
                companionBubbleViews.put(bubbleDirection, innerView);
            }
            if (bubbleDirection == 0) {
                if (isNightMode) {
                    resId = R.drawable.companion_bubble_night_better_left_top;
                } else {
                    resId = R.drawable.companion_bubble_day_better_left_top;
                }
            } else if (bubbleDirection == 1) {
                if (isNightMode) {
                    resId = R.drawable.companion_bubble_night_better_right_top;
                } else {
                    resId = R.drawable.companion_bubble_day_better_right_top;
                }
            } else if (bubbleDirection == 2) {
                if (isNightMode) {
                    resId = R.drawable.companion_bubble_night_better_left_bottom;
                } else {
                    resId = R.drawable.companion_bubble_day_better_left_bottom;
                }
            } else if (bubbleDirection == 3) {
                if (isNightMode) {
                    resId = R.drawable.companion_bubble_night_better_right_bottom;
                } else {
                    resId = R.drawable.companion_bubble_day_better_right_bottom;
                }
            }
            Drawable drawable = DimensionUtil.getDensityDrawableIfNeed(context, (int) descriptor.getMapScreenDensity(), resId);
            innerView.setBackground(drawable);
            return innerView;
        }

        /**
         * Uses the same map and key as getBubbleView. Here bubbleDirection picks only the cached
         * view, never the drawable.
         */
        public static View getForcedBubbleView(Context context, int bubbleDirection, boolean isNightMode, boolean isRecommended,
                                               BubbleDrawDescriptor descriptor) {
            View innerView = companionBubbleViews.get(bubbleDirection);
            int resId = 0;
            if (innerView == null) {
                innerView = LayoutInflater.from(context).inflate(R.layout.fendaren_companion_bubble_view, null);
                companionBubbleViews.put(bubbleDirection, innerView);
            }
            if (isNightMode) {
                resId = R.drawable.companion_bubble_night_better_right_top_froce;
            } else {
                resId = R.drawable.companion_bubble_day_better_right_top_force;
            }
            Drawable drawable = DimensionUtil.getDensityDrawableIfNeed(context, (int) descriptor.getMapScreenDensity(), resId);
            innerView.setBackground(drawable);
            return innerView;
        }
    }

    /**
     * Draws a text on a name_bubble corner background. One TextView per direction is cached in
     * nameBubbleViews.
     */
    public static class NameBubbleRenderer {
        public static final Map<Integer, TextView> nameBubbleViews = new HashMap<>();

        public static Bitmap renderBitmap(Context context, BubbleDrawDescriptor descriptor) {
            if (descriptor == null) {
                return null;
            }
            TextView textView = getBubbleView(context, descriptor.getBubbleDirection(), !descriptor.isDayMode(), descriptor);
            // When the text counts as empty, the cached view keeps the previous render's text.
            if (!MBStringUtil.isEmpty(descriptor.getTextContent())) {
                textView.setText(descriptor.getTextContent());
            }
            return MBBitmapUtil.getViewDrawingCache(textView);
        }

        public static TextView getBubbleView(Context context, int bubbleDirection, boolean isNightMode,
                                             BubbleDrawDescriptor descriptor) {
            // The lookup is by direction only, so a view built in day mode is reused at night with
            // just its background swapped.
            TextView textView = nameBubbleViews.get(bubbleDirection);
            int resId = 0;
            if (textView == null) {
                textView = new TextView(context);
                ViewGroup.LayoutParams textViewLp = textView.getLayoutParams();
                if (textViewLp != null) {
                    textViewLp.width = LayoutParams.WRAP_CONTENT;
                    textViewLp.height = LayoutParams.WRAP_CONTENT;
                } else {
                    textViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                textView.setLayoutParams(textViewLp);
                textView.setGravity(Gravity.CENTER);
                // A fixed 28 sp size, whatever font sizes the descriptor carries. The color comes
                // from the first descriptor seen for this direction.
                textView.setTextSize(28.0f);
                int fontColor = descriptor.getFontColor();
                textView.setTextColor(fontColor);
                nameBubbleViews.put(bubbleDirection, textView);
            }
            if (bubbleDirection == 0) {
                resId = isNightMode ? R.drawable.name_bubble_night_left_top : R.drawable.name_bubble_day_left_top;
            } else if (bubbleDirection == 1) {
                resId = isNightMode ? R.drawable.name_bubble_night_right_top : R.drawable.name_bubble_day_right_top;
            } else if (bubbleDirection == 2) {
                resId = isNightMode ? R.drawable.name_bubble_night_left_bottom : R.drawable.name_bubble_day_left_bottom;
            } else if (bubbleDirection == 3) {
                resId = isNightMode ? R.drawable.name_bubble_night_right_bottom : R.drawable.name_bubble_day_right_bottom;
            }
            Drawable densityDrawable = DimensionUtil.getDensityDrawableIfNeed(context, (int) descriptor.getMapScreenDensity(), resId);
            textView.setBackground(densityDrawable);
            return textView;
        }
    }

    /**
     * Like NameBubbleRenderer, but it applies a typeface from the descriptor's font name and uses
     * long-solid backgrounds that do not depend on day or night mode.
     */
    public static class LongSolidBubbleRenderer {
        public static final Map<Integer, TextView> longSolidBubbleViews = new HashMap<>();

        public static Bitmap renderBitmap(Context context, BubbleDrawDescriptor descriptor) {
            if (descriptor == null) {
                return null;
            }
            TextView textView = getBubbleView(context, descriptor.getBubbleDirection(), !descriptor.isDayMode(), descriptor);

            if (!MBStringUtil.isEmpty(descriptor.getTextContent())) {
                textView.setText(descriptor.getTextContent());
            }
            return MBBitmapUtil.getViewDrawingCache(textView);
        }

        public static TextView getBubbleView(Context context, int bubbleDirection,
                                             boolean blackModel, BubbleDrawDescriptor descriptor) {
            TextView textView = longSolidBubbleViews.get(bubbleDirection);
            int resId = 0;
            if (textView == null) {
                textView = new TextView(context);
                ViewGroup.LayoutParams textViewLp = textView.getLayoutParams();
                if (textViewLp != null) {
                    textViewLp.width = LayoutParams.WRAP_CONTENT;
                    textViewLp.height = LayoutParams.WRAP_CONTENT;
                } else {
                    textViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                textView.setLayoutParams(textViewLp);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(28.0f);
                // Typeface, size and color are fixed when the view is created. A later descriptor
                // in the same direction with a different font name keeps the first typeface.
                Typeface fontType = BubbleDrawHelper.createTypeface(descriptor.getFontName());
                textView.setTypeface(fontType);
                int fontColor = descriptor.getFontColor();
                textView.setTextColor(fontColor);
                longSolidBubbleViews.put(bubbleDirection, textView);
            }
            // Force model replaces the direction choice with a single drawable. Otherwise
            // directions 0 to 3 pick a corner, and any other direction leaves resId at 0.
            boolean isForcePath = descriptor.isForceModel();
            if (isForcePath) {
                resId = R.drawable.companion_longsolid_force;
            } else {
                if (bubbleDirection == 0) {
                    resId = R.drawable.long_solid_bubble_common_left_top;
                } else if (bubbleDirection == 1) {
                    resId = R.drawable.long_solid_bubble_common_right_top;
                } else if (bubbleDirection == 2) {
                    resId = R.drawable.long_solid_bubble_common_left_bottom;
                } else if (bubbleDirection == 3) {
                    resId = R.drawable.long_solid_bubble_common_right_bottom;
                }
            }
            Drawable densityDrawable = DimensionUtil.getDensityDrawableIfNeed(context, (int) descriptor.getMapScreenDensity(), resId);
            textView.setBackground(densityDrawable);
            return textView;
        }
    }

    /**
     * Draws a destination name over up to two stroked lines, plus an optional arrival-time label
     * with a filled background. One inflated layout per direction is cached in destNameEtaViews.
     */
    public static class DestNameEtaRenderer {
        public static final Map<Integer, View> destNameEtaViews = new HashMap<>();

        /**
         * Returns the cached layout for the direction, inflating it once with a null parent.
         */
        public static View inflateView(Context context, int destNameEtaDirection, boolean isNightMode) {
            View view = destNameEtaViews.get(destNameEtaDirection);
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.dest_name_eta_layout, null);
                destNameEtaViews.put(destNameEtaDirection, view);
            }
            return view;
        }

        /**
         * Synchronized on DestNameEtaRenderer. desDescriptor must be non-null because it is
         * dereferenced without a check; createContentDescriptor filters null before calling.
         */
        public synchronized static Bitmap renderBitmap(Context context, DestNameEtaDrawDescriptor desDescriptor) {
            short direction = desDescriptor.getBubbleDirection();
            boolean isNightMode = !desDescriptor.isDayMode();
            View view = inflateView(context, direction, isNightMode);
            StrokeTextView destNameView = view.findViewById(R.id.tv_dest_name);
            StrokeTextView destNameView2 = view.findViewById(R.id.tv_dest_name2);
            TextView etaTextView = view.findViewById(R.id.tv_dest_eta);

            // Both name lines get the same main-title size, font color and stroke.
            destNameView.setTextSize(desDescriptor.getFontSizeForMainTitle());
            destNameView.setTextColor(desDescriptor.getFontColor());
            destNameView.setStrokeWidthAndColor(desDescriptor.destNameStrokeWidth, desDescriptor.destNameStrokeColor);
            destNameView2.setTextSize(desDescriptor.getFontSizeForMainTitle());
            destNameView2.setTextColor(desDescriptor.getFontColor());
            destNameView2.setStrokeWidthAndColor(desDescriptor.destNameStrokeWidth, desDescriptor.destNameStrokeColor);
            etaTextView.setTextColor(desDescriptor.arriveTextColor);
            etaTextView.setTextSize(desDescriptor.getFontSizeForSubTitle());
            Drawable drawable;
            // The drawable is cast to GradientDrawable, so both background resources must resolve
            // to one. Its fill is replaced with arriveBackgroundColor on every call. At night it
            // also gets a 3 px stroke with color 0, which as an ARGB int is fully transparent.
            if (isNightMode) {
                drawable = DimensionUtil.getDensityDrawableIfNeed(context, (int) desDescriptor.getMapScreenDensity(), R.drawable.dest_eta_backgroud_night);
                ((GradientDrawable) drawable).setColor(desDescriptor.arriveBackgroundColor);
                ((GradientDrawable) drawable).setStroke(3, 0);
                etaTextView.setBackground(drawable);
            } else {
                drawable = DimensionUtil.getDensityDrawableIfNeed(context, (int) desDescriptor.getMapScreenDensity(), R.drawable.dest_eta_backgroud_day);
                ((GradientDrawable) drawable).setColor(desDescriptor.arriveBackgroundColor);
                etaTextView.setBackground(drawable);
            }
            LinearLayout destNameLl = view.findViewById(R.id.ll_dest_name);
            LinearLayout destNameLl2 = view.findViewById(R.id.ll_dest_name2);
            LinearLayout destEtaLl = view.findViewById(R.id.ll_dest_eta);
            // Direction 5 aligns all three rows to the end, 7 aligns them to the start, and any
            // other direction centers them.
            if (desDescriptor.getBubbleDirection() == 5) {
                destNameLl.setGravity(Gravity.END);
                destNameLl2.setGravity(Gravity.END);
                destEtaLl.setGravity(Gravity.END);
            } else if (desDescriptor.getBubbleDirection() == 7) {
                destNameLl.setGravity(Gravity.START);
                destNameLl2.setGravity(Gravity.START);
                destEtaLl.setGravity(Gravity.START);
            } else {
                destNameLl.setGravity(Gravity.CENTER);
                destNameLl2.setGravity(Gravity.CENTER);
                destEtaLl.setGravity(Gravity.CENTER);
            }
            // A null result hides both name lines, one piece shows only the first line, and two
            // pieces show both.
            String[] splitStr = splitText(desDescriptor.getTextContent());
            if (splitStr == null) {
                destNameView.setVisibility(View.GONE);
                destNameView2.setVisibility(View.GONE);
            } else if (splitStr.length == 1) {
                destNameView.setVisibility(View.VISIBLE);
                destNameView2.setVisibility(View.GONE);
                destNameView.setText(splitStr[0]);
            } else {
                destNameView.setVisibility(View.VISIBLE);
                destNameView2.setVisibility(View.VISIBLE);
                destNameView.setText(splitStr[0]);
                destNameView2.setText(splitStr[1]);
            }

            // arriveTime is set even when hidden, so the TextView always holds the current value.
            int etaVisible = TextUtils.isEmpty(desDescriptor.arriveTime) ? View.GONE : View.VISIBLE;
            etaTextView.setVisibility(etaVisible);
            etaTextView.setText(desDescriptor.arriveTime);
            return MBBitmapUtil.getViewDrawingCache(view);
        }

        /**
         * Code units below this value count as one width unit in splitText. This value itself and
         * everything above it count as two.
         */
        private static final char ENGLISH_CHARACTER_LIMIT = 0x00ff;

        /**
         * Splits text into at most two lines of roughly equal width, where up to 12 units fit on
         * one line and 24 units is the cap for two. Returns null for null or empty text.
         */
        public static String[] splitText(String text) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            int totalLen = 0;
            // Characters below 0xff count as one unit, all others as two
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) < ENGLISH_CHARACTER_LIMIT) {
                    totalLen++;
                } else {
                    totalLen += 2;
                }
            }

            // Up to 12 units stays on one line. "Central Park" is 12 ASCII units, so it returns a
            // single element.
            if (totalLen <= 12) {
                return new String[]{text};
            }

            boolean t;
            // Over 24 units, the text is cut before the character that brings the running width to
            // 24, and totalLen becomes the width kept. For 30 ASCII characters the cut keeps 23
            // characters with totalLen 23. For 13 wide characters (26 units) the width reaches 24
            // at index 11, so 11 characters remain with totalLen 22.
            if (totalLen > 24) {
                int len = 0;
                for (int i = 0; i < text.length(); i++) {
                    int tmp = text.charAt(i) < ENGLISH_CHARACTER_LIMIT ? 1 : 2;
                    len += tmp;
                    if (len >= 24) {
                        text = text.substring(0, i);
                        totalLen = len - tmp;
                        break;
                    }
                }
                t = true;
            } else {
                t = false;
            }
            // The first line takes the shortest prefix whose width reaches half the total, rounded
            // up. Examples: 16 ASCII characters give lenFirst 8 and lines of 8 and 8. The cut
            // 23-character text gives lenFirst 12 and lines of 12 and 11. Eleven wide characters
            // (22 units) give lenFirst 11, reached at the sixth character, so the lines hold 6 and
            // 5 characters.
            int lenFirst = (totalLen + 1) / 2;
            int len = 0;
            int next = 0;
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) < ENGLISH_CHARACTER_LIMIT) {
                    len += 1;
                } else {
                    len += 2;
                }
                // The loop always breaks, because the kept text's full width is at least lenFirst.
                // So next is set to a real split point whenever this loop runs.
                if (len >= lenFirst) {
                    next = i + 1;
                    break;
                }
            }
            String[] results = new String[]{text.substring(0, next), text.substring(next)};
            // "..." is appended only to truncated text, and always to the second line.
            if (t) {
                results[1] = results[1] + "...";
            }
            return results;
        }
    }

    /**
     * Supplies the base context that createContentDescriptor wraps on every call, so it must be
     * set before rendering. It is synchronized on the same BubbleResources lock as that method.
     */
    public synchronized static void setAppContext(Context context) {
        appContext = context;
    }
}
