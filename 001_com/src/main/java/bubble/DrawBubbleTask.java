/*
 * Renders map bubbles into pixel buffers. drawBubble picks a drawing routine by the descriptor's
 * bubble type. Each routine returns a three-element list of bitmap, width and height, and
 * drawBubble copies the pixels into a MapResourceContentDescriptor as an ABGR byte array and
 * recycles the bitmap. A routine either paints a nine-patch background plus measured text on a
 * Canvas, inflates and snapshots a layout, or composes rounded rectangles, asset icons and
 * distance text by hand. Every routine reaches resources through the static context, so setContext
 * must run first, and the synchronized drawing methods run one at a time over the shared static
 * fontSizes and distanceParts arrays.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.CompanionBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.DestNameEtaDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.resource.TurnArrowBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.internal.drawable.StrokeTextView;
import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBAssetUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.pangu.fendaren.internal.util.MBStringUtil;
import com.tencent.tsdm.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 用于绘制气泡
 */
public class DrawBubbleTask {

    /**
     * Application context used for every resource, asset and layout lookup. It stays null until
     * setContext is called. While it is null, getOrLoadDrawable and loadResourceBitmap throw a
     * NullPointerException and loadAssetBitmap returns null.
     */
    public static Context context;

    /**
     * Background slots passed as the first argument of getOrLoadDrawable. Each one is final and
     * null, so that method fetches the drawable from resources on every call instead of returning
     * a stored one.
     */
    public static final NinePatchDrawable nameDayLeftTop = null;
    public static final NinePatchDrawable nameDayRightTop = null;
    public static final NinePatchDrawable nameDayLeftBottom = null;
    public static final NinePatchDrawable nameDayRightBottom = null;
    public static final NinePatchDrawable nameNightLeftTop = null;
    public static final NinePatchDrawable nameNightRightTop = null;
    public static final NinePatchDrawable nameNightLeftBottom = null;
    public static final NinePatchDrawable nameNightRightBottom = null;
    /**
     * The companion slots are shared by drawCompanionBubble and drawPlainBubble. The Plain
     * variants are used only for night companion bubbles that are not recommended, and they load
     * the same resources as their non-Plain counterparts.
     */
    public static final NinePatchDrawable companionDayLeftTop = null;
    public static final NinePatchDrawable companionDayRightTopForce = null;
    public static final NinePatchDrawable companionDayLeftBottom = null;
    public static final NinePatchDrawable companionDayRightBottom = null;
    public static final NinePatchDrawable companionNightLeftTop = null;
    public static final NinePatchDrawable companionNightRightTop = null;
    public static final NinePatchDrawable companionNightLeftBottom = null;
    public static final NinePatchDrawable companionNightRightBottom = null;
    public static final NinePatchDrawable companionNightLeftTopPlain = null;
    public static final NinePatchDrawable companionNightRightTopPlain = null;
    public static final NinePatchDrawable companionNightLeftBottomPlain = null;
    public static final NinePatchDrawable companionNightRightBottomPlain = null;

    /**
     * Font sizes in dp for the distance number, the unit and the third text slot, in that order.
     * drawTurnArrowBubble writes the first two into the descriptor, refreshes them from it, and
     * measures values[i] at fontSizes[i].
     */
    public static final int[] fontSizes = new int[]{42, 26, 28};
    /**
     * Shared three-slot buffer filled and returned by formatRemainDistance: number text, unit
     * text, and a third slot that every call sets to the empty string. Each call overwrites the
     * previous result, so a caller must use it before the next call.
     */
    public static final String[] distanceParts = new String[3];

    /**
     * Turns remain_distance in metres into number and unit strings, using the Chinese units only
     * when the language is exactly "zh-cn" and the metric abbreviations otherwise; getLanguage
     * must not return null. Below 1000 the metre count is used as is, so 850 gives "850" and "m".
     * From 1000 up, the value is rounded to one decimal of a kilometre: 12345 rounds 123.45 tenths
     * to 123, giving "12.3", and 1950 rounds 19.5 to 20, giving "2".
     */
    public static String[] formatRemainDistance(TurnArrowBubbleDrawDescriptor descriptor) {
        int distance = descriptor.remain_distance;
        String[] distances = distanceParts;
        if (distance < 1000) {
            distances[0] = new Integer(distance).toString();
            distances[1] = descriptor.getLanguage().equals("zh-cn") ? "米" : "m";
        } else {
            double kwd = (double) Math.round(distance / 1000.00 * 10);
            kwd = kwd / 10;
            // A whole number of kilometres is printed without a decimal, so 2.0 shows as "2"
            // rather than "2.0".
            if (kwd == Math.floor(kwd)) {
                distances[0] = String.format("%.0f", kwd);
            } else {
                distances[0] = String.format("%.1f", kwd);
            }
            Log.e("iea", "display:" + kwd);
            distances[1] = descriptor.getLanguage().equals("zh-cn") ? "公里" : "km";
        }
        Log.e("iea", "distance:" + distances[0]);
        distances[2] = "";
        return distances;
    }

    /**
     * 生成气泡的位图
     *
     * @param bubbleStyle 气泡描述文件，记录了气泡的类型、内容、屏幕密度，参考 {@link BubbleDrawDescriptor}
     * @return 气泡图
     */
    public synchronized static MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor bubbleStyle) {
        // A null descriptor yields null, the same result as an unknown type or a failed drawing
        // routine.
        if (bubbleStyle == null) {
            return null; // 无效的气泡描述
        }
        ArrayList<Object> rgbaAndSize;
        // Type 0 draws a name bubble, 2 a companion bubble, 6 a destination name with arrival
        // time, 7 a plain bubble and 10 a turn-arrow bubble. The casts for 2, 6 and 10 need the
        // descriptor to be the matching subclass, or a ClassCastException is thrown. Any other
        // type leaves the result null.
        switch (bubbleStyle.getBubbleType()) {
            case 0: {
                rgbaAndSize = drawNameBubble(bubbleStyle);
                break;
            }
            case 2: {
                rgbaAndSize = drawCompanionBubble((CompanionBubbleDrawDescriptor) bubbleStyle);
                break;
            }
            case 6: {
                DestNameEtaDrawDescriptor arriveDrawDecr = (DestNameEtaDrawDescriptor) bubbleStyle;
                rgbaAndSize = drawDestNameEta(arriveDrawDecr);
                break;
            }
            case 7: {
                rgbaAndSize = drawPlainBubble(bubbleStyle);
                break;
            }
            case 10: {
                TurnArrowBubbleDrawDescriptor turnDrawDescr = (TurnArrowBubbleDrawDescriptor) bubbleStyle;
                rgbaAndSize = drawTurnArrowBubble(turnDrawDescr);
                break;
            }
            default: {
                rgbaAndSize = null;
                break;
            }
        }


        // Each drawing routine returns either null or a list of exactly bitmap, width and height;
        // anything else is treated as failure.
        if (rgbaAndSize == null || rgbaAndSize.size() != 3) {
            return null;
        }
        Bitmap bitmap = (Bitmap) rgbaAndSize.get(0);
        int w = (int) rgbaAndSize.get(1);
        int h = (int) rgbaAndSize.get(2);
        // Pixels are copied into an int array of width times height with stride w. The width and
        // height taken from the list must therefore not exceed the bitmap's own size, or getPixels
        // throws.
        int[] colors = new int[w * h];
        bitmap.getPixels(colors, 0, w, 0, 0, w, h);
        // The bitmap is recycled right after the copy, so nothing returned by a drawing routine
        // can be drawn again afterwards.
        bitmap.recycle();
        MapResourceContentDescriptor resourceContentDescriptor = new MapResourceContentDescriptor();
        // Width and height are narrowed to short, so a bubble is expected to stay below 32768
        // pixels on each side.
        resourceContentDescriptor.setWidth((short) w);
        resourceContentDescriptor.setHeight((short) h);
        // The ARGB ints from getPixels are turned into a byte buffer by
        // MBBitmapUtil.convertToABGRByteArray. The map screen density travels along as the scale.
        resourceContentDescriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(colors));
        resourceContentDescriptor.setScale(bubbleStyle.getMapScreenDensity());
        return resourceContentDescriptor;
    }

    public synchronized static ArrayList<Object> drawDestNameEta(DestNameEtaDrawDescriptor bubbleStyle) {
        // The layout is inflated through the context returned by
        // DensityContextWrapper.wrapWithDensity, which receives the map density times 160 as a dpi
        // value; for example, 3.0 gives 480.
        Context ctx = DensityContextWrapper.wrapWithDensity(context, (int) (bubbleStyle.getMapScreenDensity() * 160));
        // The inflated root is cast to LinearLayout, so the layout's root must be one.
        View inflate = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.dest_name_eta_layout, null);

        // The two name views hold the first and second line from splitTextIntoLines, and both get
        // the same size, colour and stroke settings.
        StrokeTextView tvName = inflate.findViewById(R.id.tv_dest_name);
        StrokeTextView tvName2 = inflate.findViewById(R.id.tv_dest_name2);
        TextView tvEta = inflate.findViewById(R.id.tv_dest_eta);

        tvName.setTextSize(
                DimensionUtil.sp2px(bubbleStyle.getFontSizeForMainTitle(), bubbleStyle.getMapScreenDensity())
        );
        tvName.setTextColor(bubbleStyle.getFontColor());
        tvName.setStrokeWidthAndColor(bubbleStyle.destNameStrokeWidth, bubbleStyle.destNameStrokeColor);

        tvName2.setTextSize(
                DimensionUtil.sp2px(bubbleStyle.getFontSizeForMainTitle(), bubbleStyle.getMapScreenDensity())
        );
        tvName2.setTextColor(bubbleStyle.getFontColor());
        tvName2.setStrokeWidthAndColor(bubbleStyle.destNameStrokeWidth, bubbleStyle.destNameStrokeColor);

        tvEta.setTextColor(bubbleStyle.arriveTextColor);
        tvEta.setTextSize(DimensionUtil.sp2px(bubbleStyle.getFontSizeForSubTitle(), bubbleStyle.getMapScreenDensity()));
        // The arrival view's background must be a GradientDrawable, or the cast throws. Its fill
        // colour is replaced with arriveBackgroundColor.
        GradientDrawable drawable = (GradientDrawable) tvEta.getBackground();
        drawable.setColor(bubbleStyle.arriveBackgroundColor);

        LinearLayout llDestName = inflate.findViewById(R.id.ll_dest_name);
        LinearLayout llDestName2 = inflate.findViewById(R.id.ll_dest_name2);
        LinearLayout llDestEta = inflate.findViewById(R.id.ll_dest_eta);

        // All three rows receive one gravity, so the name lines and the arrival line align on the
        // same side. Directions other than 5 and 7 centre them.
        switch (bubbleStyle.getBubbleDirection()) {
            case 5: { // 朝向东
                llDestName.setGravity(Gravity.END);
                llDestName2.setGravity(Gravity.END);
                llDestEta.setGravity(Gravity.END);
                break;
            }
            case 7: { // 朝向西
                llDestName.setGravity(Gravity.START);
                llDestName2.setGravity(Gravity.START);
                llDestEta.setGravity(Gravity.START);
                break;
            }
            default: {
                llDestName.setGravity(Gravity.CENTER);
                llDestName2.setGravity(Gravity.CENTER);
                llDestEta.setGravity(Gravity.CENTER);
                break;
            }
        }

        // Empty text hides both name lines. Text up to 12 width units shows one line, and longer
        // text shows two, with the second ending in "..." when the text was cut at 24 units.
        String[] strings = splitTextIntoLines(bubbleStyle.getTextContent());
        if (strings == null) {
            tvName.setVisibility(View.GONE);
            tvName2.setVisibility(View.GONE);
        } else if (strings.length == 1) {
            tvName.setVisibility(View.VISIBLE);
            tvName2.setVisibility(View.GONE);
            tvName.setText(strings[0]);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName2.setVisibility(View.VISIBLE);
            tvName.setText(strings[0]);
            tvName2.setText(strings[1]);
        }

        // 如果 eta 为空则不展示
        tvEta.setVisibility(TextUtils.isEmpty(bubbleStyle.arriveTime) ? View.GONE : View.VISIBLE);
        tvEta.setText(bubbleStyle.arriveTime);

        // 获取 inflate 的气泡的 bitmap
        Bitmap drawingCache = MBBitmapUtil.getViewDrawingCache(inflate);
        // If the view cannot be rendered to a bitmap, no result is produced. Otherwise the
        // bitmap's own width and height are returned with it.
        if (drawingCache == null) {
            return null;
        }
        int w = drawingCache.getWidth();
        int h = drawingCache.getHeight();
        ArrayList<Object> rgbaAndSize = new ArrayList<>();
        rgbaAndSize.add(drawingCache);
        rgbaAndSize.add(w);
        rgbaAndSize.add(h);
        return rgbaAndSize;
    }

    /**
     * 绘制 Companion 气泡
     */
    public synchronized static ArrayList<Object> drawCompanionBubble(CompanionBubbleDrawDescriptor descr) {
        // Missing or invalid descriptors are rejected before any resource is loaded.
        if (descr == null || !descr.isValid()) {
            return null;
        }
        NinePatchDrawable img = null;
        Bitmap icon_recommend = null;
        Bitmap ic_traffic_light = null;
        Bitmap ic_rmb = null;

        // A recommended route adds the recommend icon in front of the text and, in night mode,
        // selects the non-Plain background slots.
        boolean is_fastest = descr.is_recommended;

        // In day mode each direction has one background regardless of recommendation. The
        // traffic-light and RMB icons are always loaded, and the recommend icon only for a
        // recommended route. A direction outside 0 to 3 leaves img null, and the method returns
        // null below.
        if (descr.isDayMode()) {
            switch (descr.getBubbleDirection()) {
                case 0: {
                    img = getOrLoadDrawable(companionDayLeftTop, R.drawable.companion_bubble_day_better_left_top);
                    break;
                }
                case 1: {
                    img = getOrLoadDrawable(companionDayRightTopForce, R.drawable.companion_bubble_day_better_right_top_force);
                    break;
                }
                case 2: {
                    img = getOrLoadDrawable(companionDayLeftBottom, R.drawable.companion_bubble_day_better_left_bottom);
                    break;
                }
                case 3: {
                    img = getOrLoadDrawable(companionDayRightBottom, R.drawable.companion_bubble_day_better_right_bottom);
                    break;
                }
            }
            if (is_fastest) {
                // The density is truncated to an int before loadResourceBitmap halves it. A
                // density of 2.75 therefore scales icons by 1.0, and 3.0 scales them by 1.5.
                icon_recommend = loadResourceBitmap(R.drawable.ic_recommend, (int) (descr.getMapScreenDensity()));
                ic_traffic_light = loadResourceBitmap(R.drawable.ic_traffic_light, (int) (descr.getMapScreenDensity()));
                ic_rmb = loadResourceBitmap(R.drawable.ic_rmb, (int) (descr.getMapScreenDensity()));
            } else {
                ic_traffic_light = loadResourceBitmap(R.drawable.ic_traffic_light, (int) (descr.getMapScreenDensity()));
                ic_rmb = loadResourceBitmap(R.drawable.ic_rmb, (int) (descr.getMapScreenDensity()));
            }
        } else {
            switch (descr.getBubbleDirection()) {
                case 0: {
                    if (is_fastest) {
                        img = getOrLoadDrawable(companionNightLeftTop, R.drawable.companion_bubble_night_better_left_top);
                    } else {
                        img = getOrLoadDrawable(companionNightLeftTopPlain, R.drawable.companion_bubble_night_better_left_top);
                    }
                    break;
                }
                case 1: {
                    // Night direction 1 switches to the force variant of the right-top resource
                    // when isForceModel is true. The other night directions have one resource
                    // each, reached through the Plain or non-Plain slot.
                    if (descr.isForceModel()) {
                        if (is_fastest) {
                            img = getOrLoadDrawable(companionNightRightTop, R.drawable.companion_bubble_night_better_right_top_froce);
                        } else {
                            img = getOrLoadDrawable(companionNightRightTopPlain, R.drawable.companion_bubble_night_better_right_top_froce);
                        }
                    } else {
                        if (is_fastest) {
                            img = getOrLoadDrawable(companionNightRightTop, R.drawable.companion_bubble_night_better_right_top);
                        } else {
                            img = getOrLoadDrawable(companionNightRightTopPlain, R.drawable.companion_bubble_night_better_right_top);
                        }
                    }
                    break;
                }
                case 2: {
                    if (is_fastest) {
                        img = getOrLoadDrawable(companionNightLeftBottom, R.drawable.companion_bubble_night_better_left_bottom);
                    } else {
                        img = getOrLoadDrawable(companionNightLeftBottomPlain, R.drawable.companion_bubble_night_better_left_bottom);
                    }
                    break;
                }
                case 3: {
                    if (is_fastest) {
                        img = getOrLoadDrawable(companionNightRightBottom, R.drawable.companion_bubble_night_better_right_bottom);
                    } else {
                        img = getOrLoadDrawable(companionNightRightBottomPlain, R.drawable.companion_bubble_night_better_right_bottom);
                    }
                    break;
                }
            }
            if (is_fastest) {
                icon_recommend = loadResourceBitmap(R.drawable.ic_recommend, (int) (descr.getMapScreenDensity()));
            }
            ic_traffic_light = loadResourceBitmap(R.drawable.ic_traffic_light, (int) (descr.getMapScreenDensity()));
            ic_rmb = loadResourceBitmap(R.drawable.ic_rmb, (int) (descr.getMapScreenDensity()));
        }

        // img is null here, for example, when no case matched the direction.
        if (img == null) {
            MBLogUtil.e("[DrawBubbleTask]Failed to load bubble image");
            return null;
        }

        // The main row is time_diff, with recommend_label appended after a full-width bar when one
        // is set; "12 min" and "X" give "12 min｜X". time_diff must not be null, or the
        // StringBuilder constructor throws.
        StringBuilder timeDiff = new StringBuilder(descr.time_diff);
        String distanceDiff = descr.distance_diff;
        String feeDiff = descr.fee_diff;
        String lightCount = descr.light_diff;
        if (!TextUtils.isEmpty(descr.recommend_label)) {
            timeDiff.append("｜").append(descr.recommend_label);
        }
        // Padding in pixels is the same for all four directions except the bottom, which is 16 for
        // directions 0 and 1 and 12 for directions 2 and 3.
        int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
        switch (descr.getBubbleDirection()) {
            case 0:
            case 1: {
                paddingLeft = 20;
                paddingRight = 22;
                paddingTop = 22;
                paddingBottom = 16;
                break;
            }
            case 2:
            case 3: {
                paddingLeft = 20;
                paddingRight = 22;
                paddingTop = 22;
                paddingBottom = 12;
                break;
            }
        }
        int fontSize = descr.getFontSizeForMainTitle();
        int fontSize2 = descr.getFontSizeForSubTitle();
        int fontColor = descr.getFontColor();
        Typeface font = BubbleDrawHelper.createTypeface(descr.getFontName());
        // One Paint is used for both measuring and drawing. Before each measure or draw, its text
        // size is switched between the main and subtitle sizes, both converted from sp with the
        // map density.
        Paint paint = new Paint();
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(font);
        paint.setTextSize(DimensionUtil.sp2px(fontSize, descr.getMapScreenDensity()));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fontColor);
        paint.setAlpha(255);
        int textWidth = 0, textHeight = 0, thirdRowHeight = 0, thirdRowWidth = 0;

//        算即将开始的这行文字为sub
        int subTextStartPadLeft = 8;
        // subTextStartPadLeft, 8 px, separates the recommend icon from the text and the distance
        // from the fee or light item. subTextSpacing is the vertical gap under the main row, and
        // it ends up 0 only when neither a distance nor a fee or light item is shown.
        int subTextSpacing = 5;

        int iconWidth = 0;
        int iconHeight = 0;

        // The icon's width plus the 8 px pad is reserved in front of the text block, and the
        // icon's height is a minimum for the text block height.
        if (icon_recommend != null) {
            iconWidth = icon_recommend.getWidth() + subTextStartPadLeft;
            iconHeight = icon_recommend.getHeight();
        }

        // metrics is reassigned whenever a sub row is measured. After the measuring block it
        // therefore holds the subtitle metrics if any sub row exists and the main metrics
        // otherwise, and the main baseline below uses whichever is current.
        Paint.FontMetrics metrics = paint.getFontMetrics();

        int mainTextWidth = (int) paint.measureText(timeDiff.toString());
        int mainTextHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
//        distance
        int secondRowWidth = 0, secondRowHeight = 0;
        // distance_diff is read with length(), so it must not be null. An empty one leaves the
        // second row's width and height at zero.
        if (distanceDiff.length() > 0) {
            paint.setTextSize(DimensionUtil.sp2px(fontSize2, descr.getMapScreenDensity()));
            metrics = paint.getFontMetrics();
            secondRowWidth = (int) paint.measureText(distanceDiff);
            secondRowHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
            subTextSpacing = 5;
        } else {
            subTextSpacing = 0;
        }
//        fee
        if (!TextUtils.isEmpty(feeDiff) && null != ic_rmb) {
            paint.setTextSize(DimensionUtil.sp2px(fontSize2, descr.getMapScreenDensity()));
            metrics = paint.getFontMetrics();
            thirdRowWidth = ic_rmb.getWidth() + (int) paint.measureText(feeDiff);
            thirdRowHeight = (int) Math.ceil(metrics.descent - metrics.ascent);

            if (secondRowWidth > 0) {
                thirdRowWidth += subTextStartPadLeft;
            }

            subTextSpacing = 5;
        } else if
        //        lights
        (!TextUtils.isEmpty(lightCount) && null != ic_traffic_light) {
            paint.setTextSize(DimensionUtil.sp2px(fontSize2, descr.getMapScreenDensity()));
            metrics = paint.getFontMetrics();
            thirdRowWidth = ic_traffic_light.getWidth();

            if (secondRowWidth > 0) {
                thirdRowWidth += subTextStartPadLeft;
            }

            thirdRowWidth += (int) paint.measureText(lightCount);
            thirdRowHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
            subTextSpacing = 5;
        }
        
        // Example: a 200 px main text, an 80 px distance, a 90 px fee item and a 40 px recommend
        // icon give textWidth 48 + max(200, 170) = 248, so w = 20 + 248 + 22 = 290. The height is
        // the main row plus the spacing plus the taller sub item, raised to the icon height if
        // that is larger.
        textWidth = iconWidth + Math.max(mainTextWidth, secondRowWidth + thirdRowWidth);
        textHeight = mainTextHeight + subTextSpacing + Math.max(secondRowHeight, thirdRowHeight);
        textHeight = Math.max(iconHeight, textHeight);
        int w = paddingLeft + textWidth + paddingRight;
        int h = paddingTop + textHeight + paddingBottom;

        // createBitmap throws for a zero or negative size. The padding reached here is positive,
        // so w and h stay above zero.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The background is stretched over the full computed size before any icon or text is
        // painted on top of it.
        img.setBounds(0, 0, w, h);
        img.draw(canvas);


        int xOffset = paddingLeft;
        int yOffset = paddingTop;
        if (icon_recommend != null) {
            // center in height
            float iconYOffSet = (float) (h - icon_recommend.getHeight()) / 2;
            canvas.drawBitmap(icon_recommend, xOffset, iconYOffSet, paint);
            xOffset += icon_recommend.getWidth();//adjust xOffset
            xOffset += subTextStartPadLeft;
        }

        paint.setTextSize(DimensionUtil.sp2px(fontSize, descr.getMapScreenDensity()));
        // The ascent is negative, so subtracting it moves the baseline below the top padding by
        // the text's height above the baseline, plus one more pixel.
        float mainTextY = (float) yOffset - metrics.ascent + 1;
        canvas.drawText(timeDiff.toString(), xOffset, mainTextY, paint);

        if (distanceDiff.length() > 0) {
            paint.setTextSize(DimensionUtil.sp2px(fontSize2, descr.getMapScreenDensity()));
            metrics = paint.getFontMetrics();
            // The sub row baseline lies one subtitle line height plus the spacing below the main
            // baseline.
            float subTextY = mainTextY + (float) subTextSpacing + metrics.descent - metrics.ascent;
            canvas.drawText(distanceDiff, xOffset, subTextY, paint);
        }

//        fee
        if (!TextUtils.isEmpty(feeDiff) && null != ic_rmb) {
            paint.setTextSize(DimensionUtil.sp2px(fontSize2, descr.getMapScreenDensity()));
            metrics = paint.getFontMetrics();
            float subTextY = mainTextY + (float) subTextSpacing + metrics.descent - metrics.ascent;
            // The fee item starts after the distance text's width at subtitle size plus the 8 px
            // pad. Its text is drawn 2 px right of the icon, and the icon top is placed just below
            // the main row, raised by half the gap between the font's top and ascent.
            int iconXOffset = xOffset + (int) paint.measureText(distanceDiff) + subTextStartPadLeft;
            canvas.drawText(feeDiff, iconXOffset + ic_rmb.getWidth() + 2, subTextY, paint);
            canvas.drawBitmap(ic_rmb, iconXOffset, yOffset + mainTextHeight + subTextSpacing - (metrics.ascent - metrics.top) / 2,
                    paint);
        } else if (!TextUtils.isEmpty(lightCount) && null != ic_traffic_light) {
            paint.setTextSize(DimensionUtil.sp2px(fontSize2, descr.getMapScreenDensity()));
            metrics = paint.getFontMetrics();
            float subTextY = mainTextY + (float) subTextSpacing + metrics.descent - metrics.ascent;
            int iconXOffset = xOffset + (int) paint.measureText(distanceDiff) + subTextStartPadLeft;
            canvas.drawText(lightCount, iconXOffset + ic_traffic_light.getWidth() + 2, subTextY, paint);
            canvas.drawBitmap(ic_traffic_light, iconXOffset, yOffset + mainTextHeight + subTextSpacing - (metrics.ascent - metrics.top) / 2,
                    paint);
        }

        ArrayList<Object> rgbaAndSize = new ArrayList<>();
        rgbaAndSize.add(bitmap);
        rgbaAndSize.add(w);
        rgbaAndSize.add(h);
        return rgbaAndSize;
    }


    /**
     * 绘制默认气泡
     */
    public synchronized static ArrayList<Object> drawPlainBubble(BubbleDrawDescriptor descr) {
        // Uses the same day and night backgrounds and padding as drawCompanionBubble, but draws a
        // single line of text. Night mode always takes the non-Plain slots here.
        NinePatchDrawable img = null;
        if (descr.isDayMode()) {
            switch (descr.getBubbleDirection()) {
                case 0: {
                    img = getOrLoadDrawable(companionDayLeftTop, R.drawable.companion_bubble_day_better_left_top);
                    break;
                }
                case 1: {
                    img = getOrLoadDrawable(companionDayRightTopForce, R.drawable.companion_bubble_day_better_right_top_force);
                    break;
                }
                case 2: {
                    img = getOrLoadDrawable(companionDayLeftBottom, R.drawable.companion_bubble_day_better_left_bottom);
                    break;
                }
                case 3: {
                    img = getOrLoadDrawable(companionDayRightBottom, R.drawable.companion_bubble_day_better_right_bottom);
                    break;
                }
            }
        } else {
            switch (descr.getBubbleDirection()) {
                case 0: {
                    img = getOrLoadDrawable(companionNightLeftTop, R.drawable.companion_bubble_night_better_left_top);
                    break;
                }
                case 1: {
                    if (descr.isForceModel()) {
                        img = getOrLoadDrawable(companionNightRightTop, R.drawable.companion_bubble_night_better_right_top_froce);
                    } else {
                        img = getOrLoadDrawable(companionNightRightTop, R.drawable.companion_bubble_night_better_right_top);
                    }
                    break;
                }
                case 2: {
                    img = getOrLoadDrawable(companionNightLeftBottom, R.drawable.companion_bubble_night_better_left_bottom);
                    break;
                }
                case 3: {
                    img = getOrLoadDrawable(companionNightRightBottom, R.drawable.companion_bubble_night_better_right_bottom);
                    break;
                }
            }
        }

        int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
        switch (descr.getBubbleDirection()) {
            case 0:
            case 1: {
                paddingLeft = 20;
                paddingRight = 22;
                paddingTop = 22;
                paddingBottom = 16;
                break;
            }
            case 2:
            case 3: {
                paddingLeft = 20;
                paddingRight = 22;
                paddingTop = 22;
                paddingBottom = 12;
                break;
            }
        }

        // The check comes after the padding switch, so a direction outside 0 to 3 still ends here
        // with null.
        if (img == null) {
            MBLogUtil.e("[DrawBubbleTask]Failed to load bubble image");
            return null;
        }
        String mainText = descr.getTextContent();
        int fontSize = descr.getFontSizeForMainTitle();
        int fontColor = descr.getFontColor();
        Typeface font = BubbleDrawHelper.createTypeface(descr.getFontName());
        Paint paint = new Paint();
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(font);
        // In this routine the text size is the font size multiplied directly by the map density,
        // rather than converted through DimensionUtil.sp2px.
        paint.setTextSize(fontSize * descr.getMapScreenDensity());
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fontColor);
        paint.setAlpha(255);
        int textWidth = 0;
        int textHeight = 0;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        textWidth = (int) paint.measureText(mainText);
        textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        // The size is the padding plus one measured line. A 150 px wide, 40 px tall text in
        // direction 0 gives 20 + 150 + 22 = 192 by 22 + 40 + 16 = 78 pixels.
        int w = paddingLeft + textWidth + paddingRight;
        int h = paddingTop + textHeight + paddingBottom;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        img.setBounds(0, 0, w, h);
        img.draw(canvas);

        float mainTextY = paddingTop - metrics.ascent + 1;
        canvas.drawText(mainText, paddingLeft, mainTextY, paint);
        ArrayList<Object> rgbaAndSize = new ArrayList<>();
        rgbaAndSize.add(bitmap);
        rgbaAndSize.add(w);
        rgbaAndSize.add(h);
        return rgbaAndSize;
    }

    /**
     * 绘制命名气泡
     */
    public synchronized static ArrayList<Object> drawNameBubble(BubbleDrawDescriptor descr) {
        // Name bubbles have one background per mode and direction, and their padding mirrors the
        // direction. Left variants put 30 px on the right and right variants put 30 px on the
        // left. Top variants put 22 px at the bottom and bottom variants put 22 px at the top,
        // with 18 and 10 on the remaining sides.
        NinePatchDrawable img = null;
        int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
        if (descr.isDayMode()) {
            switch (descr.getBubbleDirection()) {
                case 0: {
                    img = getOrLoadDrawable(nameDayLeftTop, R.drawable.name_bubble_day_left_top);
                    paddingLeft = 18;
                    paddingRight = 30;
                    paddingTop = 10;
                    paddingBottom = 22;
                    break;
                }
                case 1: {
                    img = getOrLoadDrawable(nameDayRightTop, R.drawable.name_bubble_day_right_top);
                    paddingLeft = 30;
                    paddingRight = 18;
                    paddingTop = 10;
                    paddingBottom = 22;
                    break;
                }
                case 2: {
                    img = getOrLoadDrawable(nameDayLeftBottom, R.drawable.name_bubble_day_left_bottom);
                    paddingLeft = 18;
                    paddingRight = 30;
                    paddingTop = 22;
                    paddingBottom = 10;
                    break;
                }
                case 3: {
                    img = getOrLoadDrawable(nameDayRightBottom, R.drawable.name_bubble_day_right_bottom);
                    paddingLeft = 30;
                    paddingRight = 18;
                    paddingTop = 22;
                    paddingBottom = 10;
                    break;
                }
            }
        } else {
            switch (descr.getBubbleDirection()) {
                case 0: {
                    img = getOrLoadDrawable(nameNightLeftTop, R.drawable.name_bubble_night_left_top);
                    paddingLeft = 18;
                    paddingRight = 30;
                    paddingTop = 10;
                    paddingBottom = 22;
                    break;
                }
                case 1: {
                    img = getOrLoadDrawable(nameNightRightTop, R.drawable.name_bubble_night_right_top);
                    paddingLeft = 30;
                    paddingRight = 18;
                    paddingTop = 10;
                    paddingBottom = 22;
                    break;
                }
                case 2: {
                    img = getOrLoadDrawable(nameNightLeftBottom, R.drawable.name_bubble_night_left_bottom);
                    paddingLeft = 18;
                    paddingRight = 30;
                    paddingTop = 22;
                    paddingBottom = 10;
                    break;
                }
                case 3: {
                    img = getOrLoadDrawable(nameNightRightBottom, R.drawable.name_bubble_night_right_bottom);
                    paddingLeft = 30;
                    paddingRight = 18;
                    paddingTop = 22;
                    paddingBottom = 10;
                    break;
                }
            }
        }

        // An unknown direction leaves img null and the padding at zero, and returns null here.
        if (img == null) {
            MBLogUtil.e("[DrawBubbleTask]Failed to load bubble image");
            return null;
        }
        String mainText = descr.getTextContent();
        int fontSize = descr.getFontSizeForMainTitle();
        int fontColor = descr.getFontColor();
        Typeface font = BubbleDrawHelper.createTypeface(descr.getFontName());
        Paint paint = new Paint();
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(font);
        paint.setTextSize(DimensionUtil.sp2px(fontSize, descr.getMapScreenDensity()));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fontColor);
        paint.setAlpha(255);
        int textWidth = 0;
        int textHeight = 0;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        textWidth = (int) paint.measureText(mainText);
        textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        // A 100 px wide, 40 px tall text in direction 0 gives 18 + 100 + 30 = 148 by 10 + 40 + 22
        // = 72 pixels.
        int w = paddingLeft + textWidth + paddingRight;
        int h = paddingTop + textHeight + paddingBottom;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        img.setBounds(0, 0, w, h);
        img.draw(canvas);

        // The baseline is placed one ascent plus one pixel below the top padding, so the text's
        // top edge starts at the padding.
        float mainTextY = paddingTop - metrics.ascent + 1;
        canvas.drawText(mainText, paddingLeft, mainTextY, paint);
        ArrayList<Object> rgbaAndSize = new ArrayList<>();
        rgbaAndSize.add(bitmap);
        rgbaAndSize.add(w);
        rgbaAndSize.add(h);
        return rgbaAndSize;
    }



    /**
     * 绘制拐向气泡
     */
    public synchronized static ArrayList<Object> drawTurnArrowBubble(TurnArrowBubbleDrawDescriptor descriptor) {
        // Builds the bubble from a shadowed rounded rectangle, a tail image from assets, an icon
        // tile and the distance text, all sized in dp converted with the map density. Only
        // directions 0 and 1 are drawn: 0 puts the icon tile on the right, and 1 puts it on the
        // left. The descriptor is modified along the way, since its title sizes and font colour
        // are overwritten.
        float density = descriptor.getMapScreenDensity();
        // The descriptor's title sizes are replaced with the class defaults before drawing, and
        // fontSizes is later refreshed from the descriptor.
        descriptor.setFontSizeForMainTitle(fontSizes[0]);
        descriptor.setFontSizeForSubTitle(fontSizes[1]);
        // 气泡的 圆角矩形 高
        int bgHeight = DimensionUtil.dp2px(46.08f, density);
        // 气泡的边缘到文字与icon的距离
        int bgPaddingVertical = DimensionUtil.dp2px(12, density);
        // 文字与icon间隔
        int textGapWidth = DimensionUtil.dp2px(6, density);
        // icon的宽与高
        int iconWidth = DimensionUtil.dp2px(64.8f, density);
        int iconHeight = iconWidth;
        // tips的高
        int tipsHeight = DimensionUtil.dp2px(7, density);
        // 计算后的实际气泡宽
        int bubbleWidth;
        // leftBubbleWidth and bgPaddingVertical are both 12 dp margins beside the rounded
        // rectangle. cameraIconRight receives whichever one lies on the left, and that is the x
        // where the rectangle starts.
        int leftBubbleWidth = DimensionUtil.dp2px(12, density);
        String[] values = formatRemainDistance(descriptor);
        int cameraIconOffX = 0;
        int cameraIconOffY = 0;
        Bitmap img = null;

        int cameraIconRight = 0;
        switch (descriptor.getBubbleDirection()) {
            case 0: {
                cameraIconRight = leftBubbleWidth;
                // The tail asset is scaled to 42 dp wide. For direction 0 it is drawn ending at
                // the bubble's right edge, and for direction 1 it is drawn from the left edge.
                img = loadAssetBitmap("turn_bubble_bg_left_top.png", context, density, 42);
                break;
            }
            case 1: {
                cameraIconRight = bgPaddingVertical;
                img = loadAssetBitmap("turn_bubble_bg_right_top.png", context, density, 42);
                break;
            }
            default:
                return null;
        }
        boolean isLeft = descriptor.getBubbleDirection() == 0;
        // The icon asset name comes from the optional type, so type 3 loads navi_icon_3.png,
        // scaled to 48 dp wide. Locale.US keeps the digits ASCII.
        Bitmap cameraIcon = loadAssetBitmap(String.format(Locale.US, "navi_icon_%d.png", descriptor.getOptionalType()), context, density, 48);
        if (cameraIcon == null || img == null) {
            MBLogUtil.e("[DrawBubbleTask]Failed to load bubble image");
            return null;
        }
        Paint paint = new Paint();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        Typeface font = BubbleDrawHelper.createTypeface(descriptor.getFontName());
        paint.setTypeface(font);
        fontSizes[0] = descriptor.getFontSizeForMainTitle();
        fontSizes[1] = descriptor.getFontSizeForSubTitle();
        int textIndent = DimensionUtil.dp2px(14, density);
        // textIndent and textRightIndent flank the text inside the rectangle. If the number
        // measures 90 px, the unit 40 px and the third value 0 px, the rectangle is 130 px of text
        // plus both indents, the icon width and the gap.
        int textRightIndent = DimensionUtil.dp2px(16, density);

        int[] fontDecrPxs = new int[3];
        float[] fontPxsSizes = new float[3];
        // Each value is measured at its own size: values[0] at fontSizes[0], values[1] at
        // fontSizes[1] and values[2] at fontSizes[2]. The loop leaves the paint at the third size,
        // and the text baseline below is computed from that size.
        for (int i = 0; i < 3; i++) {
            // 转换后字体大小
            fontDecrPxs[i] = DimensionUtil.dp2px(fontSizes[i], density);
            paint.setTextSize(fontDecrPxs[i]);
            // 转换后值所占长度
            fontPxsSizes[i] = paint.measureText(values[i]);
        }
        // 背景圆角矩形的宽：textIndent、value[0]，value[1]、textRightIndent、iconWidth、textGapWidth
        float bgWidth = textIndent + Math.max((fontPxsSizes[0] + fontPxsSizes[1]), fontPxsSizes[2]) +
                textRightIndent + iconWidth + textGapWidth;
        // 气泡宽为背景宽加两侧的 bgPaddingVertical、leftBubbleWidth
        bubbleWidth = (int) (bgWidth + bgPaddingVertical + leftBubbleWidth);
        // The height stacks bgHeight, tipsHeight and the tail image's height. The tail is drawn
        // starting at y = bgHeight.
        int bubbleHeight = bgHeight + tipsHeight + img.getHeight();
        // 气泡bitmap最终的位图
        Bitmap bitmap = Bitmap.createBitmap(bubbleWidth, bubbleHeight, Bitmap.Config.ARGB_8888);
        // The bitmap density is set to the map dpi, for example 480 for a density of 3.0.
        bitmap.setDensity(densityToDpi(density));
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        int bgPaddingTop = DimensionUtil.dp2px(21.6f, density);
        int iconTop = DimensionUtil.dp2px(5.2f, density);
        int bgBottom = iconTop + iconHeight + DimensionUtil.dp2px(6, density);
        // 画气泡的背景圆角矩形
        RectF rect = new RectF(cameraIconRight + cameraIconOffX, cameraIconOffY, cameraIconRight + cameraIconOffX + bgWidth, bgBottom + cameraIconOffY);
        paint.setColor(descriptor.background_color);
        // The shadow layer applies only to this rectangle and is cleared before anything else is
        // drawn with the same paint. The corner radius of 21.6 dp is the same in both axes.
        paint.setShadowLayer(12, 0, 4, Color.parseColor("#40232B3A"));
        canvas.drawRoundRect(rect, bgPaddingTop, bgPaddingTop, paint);
        paint.clearShadowLayer();
        int iconOffsetX = 0;
        int bgOffset = 0;
        // For direction 0 the icon tile moves to the right, inset by the 12 dp margin and the gap,
        // and the tail moves to the right end. Direction 1 keeps both offsets at 0.
        if (isLeft) {
            iconOffsetX = bubbleWidth - bgPaddingVertical - textGapWidth - iconWidth;
            bgOffset = bubbleWidth - DimensionUtil.dp2px(42, density);
        }
        // In force model the tail is not drawn, but the bitmap height still includes the tail's
        // height.
        if (!descriptor.isForceModel()) {
            canvas.drawBitmap(img, bgOffset, bgHeight, paint);
        }
        // The tail bitmap, and later the icon, are recycled once drawn, because the output bitmap
        // now holds their pixels.
        img.recycle();
        // 画icon的底
        int iconBgRadius = DimensionUtil.dp2px(18, density);
        int iconLeft;
        if (isLeft) {
            iconLeft = iconOffsetX;
        } else {
            iconLeft = cameraIconRight + textGapWidth;
        }
        RectF iconBg = new RectF(iconLeft, cameraIconOffY + iconTop, iconLeft + iconWidth, cameraIconOffY + iconTop + iconHeight);
        paint.setColor(descriptor.icon_color);
        canvas.drawRoundRect(iconBg, iconBgRadius, iconBgRadius, paint);
        // 画icon
        int iconIntrinsicWidth = (iconWidth - DimensionUtil.dp2px(48, density)) / 2;
        // The 48 dp icon sits inside a square tile, so one inset centres it both ways; a 64.8 dp
        // tile leaves about 8.4 dp on each side.
        canvas.drawBitmap(cameraIcon, iconLeft + iconIntrinsicWidth, cameraIconOffY + iconTop + iconIntrinsicWidth, paint);
        cameraIcon.recycle();
        // 画文字
        if (!TextUtils.isEmpty(values[0])
                && !TextUtils.isEmpty(values[1])) {
            // The descriptor's font colour is forced to black before the paint colour is taken
            // from it.
            descriptor.setFontColor(Color.BLACK);
            TextView textView = new TextView(context);
            textView.setTypeface(Typeface.create("Noto Sans SC", Typeface.NORMAL));
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The baseline value centres one line of the current metrics, which belong to the
            // third font size, inside the height from 0 to bgBottom. drawTextAtBaseline receives
            // these same metrics for both strings.
            float baseline = (bgBottom - (fontMetrics.descent - fontMetrics.ascent)) / 2;
            paint.setColor(descriptor.getFontColor());
            // 画距离与单位
            int distanceBothOff = textIndent + iconWidth + textGapWidth + bgPaddingVertical;
            // distanceBothOff is the text's offset from the outer edge on the icon side: margin,
            // gap, icon width and indent. baseLineDis lowers the number by 2 dp relative to the
            // unit.
            float baseLineDis = DimensionUtil.dp2px(2, density);
            // With the icon on the right, the text is laid out right to left: the unit ends
            // distanceBothOff from the right edge, and the number ends where the unit begins. With
            // the icon on the left, the number starts at distanceBothOff and the unit follows it.
            if (isLeft) {
                paint.setTextSize(fontDecrPxs[1]);
                float distanceX = bubbleWidth - distanceBothOff - paint.measureText(values[1]);
                float distanceY = baseline + cameraIconOffY;
                BubbleDrawHelper.drawTextAtBaseline(paint, canvas, distanceX, distanceY, values[1],fontMetrics);
                paint.setTextSize(fontDecrPxs[0]);
                distanceX = distanceX - paint.measureText(values[0]);
                distanceY = distanceY + baseLineDis;
                BubbleDrawHelper.drawTextAtBaseline(paint, canvas, distanceX, distanceY, values[0],fontMetrics);
            } else {
                paint.setTextSize(fontDecrPxs[0]);
                float distanceWidth = paint.measureText(values[0]);
                float distanceY = baseline + cameraIconOffY;
                BubbleDrawHelper.drawTextAtBaseline(paint, canvas, distanceBothOff, distanceY + baseLineDis, values[0], fontMetrics);
                paint.setTextSize(fontDecrPxs[1]);
                BubbleDrawHelper.drawTextAtBaseline(paint, canvas, distanceBothOff + distanceWidth, distanceY, values[1], fontMetrics);
            }
            // The blurred oval shadow occupies the last tipsHeight pixels of the bitmap. It spans
            // the rectangle's width and is offset by the same 12 dp margin as the rectangle.
            int roadBgTop = bubbleHeight - tipsHeight;
            rect = new RectF(isLeft ? leftBubbleWidth : bgPaddingVertical, cameraIconOffY + roadBgTop, isLeft ? leftBubbleWidth + bgWidth
                    : bgWidth + bgPaddingVertical, cameraIconOffY + roadBgTop + tipsHeight);
            paint.setColor(Color.BLACK);
            paint.setAlpha(30);
            paint.setMaskFilter(new BlurMaskFilter(9.6f, BlurMaskFilter.Blur.NORMAL));
            // 画底部舌头阴影
            canvas.drawOval(rect, paint);
        } else {
            return null;
        }

        // The listed width and height are the size the bitmap was created with, which drawBubble
        // relies on for getPixels.
        ArrayList<Object> rgbaAndSize = new ArrayList<>();
        rgbaAndSize.add(bitmap);
        rgbaAndSize.add(bubbleWidth);
        rgbaAndSize.add(bubbleHeight);
        Log.i("[DrawBubbleTask]", "drawTurnArrowBubble: " + rgbaAndSize);
        return rgbaAndSize;
    }

    /**
     * Decodes a drawable resource with default options, so BitmapFactory applies the resource's
     * density scaling. The result is then scaled by half the given density, so a density of 3
     * gives a factor of 1.5.
     */
    public static Bitmap loadResourceBitmap(int res, float density) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap img = BitmapFactory.decodeResource(context.getResources(), res, options);
        return MBBitmapUtil.scaleBitmap(img, density / 2.0f);
    }

    /**
     * Android counts 160 dpi per density unit, so 2.0 gives 320 and 2.75 gives 440 after
     * truncation.
     */
    public static int densityToDpi(float density) {
        return (int) (density * 160);
    }

    /**
     * 获取 res/drawable 下的气泡背景图
     */
    public static NinePatchDrawable getOrLoadDrawable(NinePatchDrawable res, int resId) {
        // Returns the given drawable when it is set, and otherwise fetches resId from the static
        // context. The caller then sets its bounds and draws it right away.
        return res == null ? (NinePatchDrawable) context.getResources().getDrawable(resId) : res;
    }


    /**
     * 获取 assets 下的图片并按尺寸缩放
     */
    public static Bitmap loadAssetBitmap(String name, Context context, float density, float size) {
        // Returns null for an empty name, a null context, a missing asset, a failed decode or an
        // out-of-memory error while decoding. Whenever a stream was opened, the finally block
        // closes it.
        if (MBStringUtil.isEmpty(name) || context == null) {
            return null;
        }

        // get binary data from assets
        InputStream inFile = MBAssetUtil.getAssetFile(name, context);
        if (inFile == null) {
            return null;
        }
        // Decodes at full size in ARGB_8888, with no subsampling.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = false;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888; // 指定颜色配置
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inSampleSize = 1;
        Bitmap image;
        try {
            // 将 input stream 转化成 bitmap
            image = BitmapFactory.decodeStream(inFile, null, opt);
            if (image == null) {
                return null;
            }
            // The bitmap density is set to the map dpi. After the stream is closed, the image is
            // scaled so its width becomes density times size pixels: a 96 px wide asset with
            // density 3 and size 48 scales by 1.5 to 144 px.
            image.setDensity(densityToDpi(density));
        } catch (OutOfMemoryError e) {
            MBLogUtil.e("[DrawBubbleTask]Failed to get camera icon" + e.getMessage());
            return null;
        } finally {
            try {
                inFile.close();
            } catch (IOException ignored) {
            }
        }

        // 按照需求尺寸进行缩放
        return MBBitmapUtil.scaleBitmap(image, (density * size) / image.getWidth());
    }

    /**
     * Must be called before any drawing method. Because it is synchronized on the class like the
     * drawing methods, it cannot change the context while one of those methods is running.
     */
    public synchronized static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * Splits a label into at most two lines by display width, counting characters below 255 as one
     * unit and all others as two. Null or empty text gives null, up to 12 units gives one line,
     * and longer text is split so the first line holds about half the width. For example, 20 ASCII
     * letters need 10 units on the first line, giving two lines of 10 letters each.
     */
    public static String[] splitTextIntoLines(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        int length = 0;
        for (int i = 0; i < text.length(); ++i) {
            if (text.charAt(i) < 255) length += 1;
            else length += 2;
        }
        if (length <= 12) {
            return new String[] { text };
        }

        boolean cutFirst = false;
        // 当长度大于24的时候将后面的截掉
        if (length > 24) {
            cutFirst = true;

            int index = 0;
            int cutLength = 0;

            while (index < text.length()) {
                int charLength = text.charAt(index) < 255 ? 1 : 2;
                cutLength += charLength;

                if (cutLength < 24) {
                    ++index;
                } else {
                    text = text.substring(0,index);
                    length = cutLength - charLength;
                    break;
                }
            }
        }
        // The first line ends at the character that brings its width to at least half the length,
        // rounded up. In the 22-unit case that target is 11 units, first reached at the sixth
        // character, so the lines hold 6 and 5 characters, and the second gets "..." appended.
        int firstLineLength = (length + 1) / 2;
        int index = 0;
        int lineLength = 0;
        int firstlineEnd = 0;
        while (index < text.length()) {
            if (text.charAt(index) < 255) lineLength += 1;
            else lineLength += 2;

            if (lineLength < firstLineLength) {
                ++index;
            } else {
                firstlineEnd = index + 1;
                break;
            }
        }
        String[] split = new String[]{text.substring(0, firstlineEnd), text.substring(firstlineEnd)};
        if (cutFirst) {
            split[1] += "...";
        }

        return split;
    }
}
