/*
 * Renders traffic-light countdown bubbles for the map. Each builder inflates an Android layout
 * with the application context and fills it with drawables whose names it builds from the light
 * type, turn-arrow type, bubble direction and countdown digits. It then draws the view to a bitmap
 * through MBBitmapUtil. The result is either a MapResourceContentDescriptor holding converted
 * pixels and a content scale, or a three-element list of Bitmap, width and height that leaves the
 * bitmap to the caller. Multi-light entry points first call sortOneLightDescriptors, which
 * deduplicates and reorders the descriptor's own list in place, and then either draw two lights or
 * fall back to a single-light builder. setTurnArrow, fillTextOrIconLayout and getTextResId are the
 * shared fill steps, and all methods are static with no stored state.
 */
package app.mapview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.pangu.fendaren.api.resource.AnimationResource;
import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.resource.MultiLightCountdownTimerDrawDescriptor;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;

import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import app.navi.guide.NaviSceneManager;
import app.skin3.ResourceUtils2;

/**
 * Has no fields, so calls share no state except the descriptor lists passed in.
 * sortOneLightDescriptors rewrites those lists in place, and every multi-light builder reads
 * positions 0 and 1 only after that rewrite.
 */
public class RGLightDrawHelper {
    /**
     * Builds one light's countdown bubble and returns its pixels as a descriptor. Returns null
     * when multiLightDescriptor is null or the view cannot be drawn. Force mode, direction and the
     * animation flag come from multiLightDescriptor; light type, arrow, text and remaining time
     * come from lightDescriptor, which is read without a null check. buildMultiCountDownBubble
     * calls this when only one light remains or when the first two lights share an arrow type.
     */
    public static MapResourceContentDescriptor buildSingleCountDownBubble(MultiLightCountdownTimerDrawDescriptor multiLightDescriptor, MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor lightDescriptor, int renderZoomLevel, float contentScale) {
        if (multiLightDescriptor == null) {
            TLog.e("RGLightDrawHelper", "buildSingleOneRGLightCountDownBubble: descriptor is null");
            return null;
        }
        int bgImgResId;
        int icImgResId;
        int textImgResId;

        // Force mode picks one background per light type with no direction variant; otherwise the
        // background also depends on direction.
        boolean isForceModel = multiLightDescriptor.isForceModel();
        short direction = multiLightDescriptor.getBubbleDirection();
        boolean isAnimtion = multiLightDescriptor.isAnimation;
        int lightType = lightDescriptor.lightType;
        int turnArrowType = lightDescriptor.turnArrowType;
        String text = lightDescriptor.text;
        int remainTime = lightDescriptor.remainTime;

        ImageView iconImageView;
        ImageView arrowImageView;
        LinearLayout timerLayout;
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_rglight_count_down_bubble, null);
        if (isForceModel) {
            //   强制模式大图、或者小图
            ConstraintLayout forceModelLayout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_rglight_count_down_bubble_force_model, null);
            // Names are built from the light type, e.g. lightType 3 gives
            // rglight_count_down_bg_force_model_3; the fixed locale keeps the %d digits
            // independent of the device locale.
            String bgPicFileName = String.format(Locale.CHINESE, "rglight_count_down_bg_force_model_%d", lightType);
            bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), bgPicFileName, "drawable");
            String icPicFileName = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightType);
            icImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName, "drawable");
            layout = forceModelLayout;
        } else {
            ConstraintLayout normalLayout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_rglight_count_down_bubble, null);
            //   普通模式
            String icPicFileName = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightType);
            icImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName, "drawable");
            // Direction values 0, 1 and 2 select the left-top, right-top and left-bottom
            // backgrounds, and every other value, including negatives, falls through to
            // right-bottom. E.g. direction 1 with lightType 5 resolves
            // rglight_count_down_bg_right_top_5.
            if (direction == 0) {
                String bgPicFileName = String.format(Locale.CHINESE, "rglight_count_down_bg_left_top_%d", lightType);
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), bgPicFileName, "drawable");
            } else if (1 == direction) {
                String bgPicFileName = String.format(Locale.CHINESE, "rglight_count_down_bg_right_top_%d", lightType);
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), bgPicFileName, "drawable");
            } else if (2 == direction) {
                String bgPicFileName = String.format(Locale.CHINESE, "rglight_count_down_bg_left_bottom_%d", lightType);
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), bgPicFileName, "drawable");
            } else {
                String bgPicFileName = String.format(Locale.CHINESE, "rglight_count_down_bg_right_bottom_%d", lightType);
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), bgPicFileName, "drawable");

            }
            layout = normalLayout;
        }

        //   设置红绿灯小icon
        iconImageView = layout.findViewById(R.id.ic_light_iv);
        // The ids are looked up on whichever layout the branch kept, so both bubble layouts must
        // contain ic_light_iv, turn_arrow_iv and text_or_ic_ll.
        arrowImageView = layout.findViewById(R.id.turn_arrow_iv);
        timerLayout = layout.findViewById(R.id.text_or_ic_ll);
        //   Navi场景 & 红绿灯状态变化 & 隐藏红绿灯icon
        if ((!NaviSceneManager.getInstance().isNaviActive() && isAnimtion) && ((lightType == 3) || lightType == 5)) {
            // This branch runs outside active navigation when the descriptor is animated and the
            // light type is 3 or 5. Icon and arrow become INVISIBLE rather than GONE, so they keep
            // their space and the drawn bubble keeps its size while showing nothing there.
            arrowImageView.setVisibility(View.INVISIBLE);
            iconImageView.setVisibility(View.INVISIBLE);
        } else {
            //   setImage
            iconImageView.setBackground(ResourceUtils2.getDrawable(icImgResId));
            iconImageView.setVisibility(View.VISIBLE);
            //   设置arrow
            if (lightType == 0 || lightType == 1) {
                // Light types 0 and 1 never show an arrow, whatever turnArrowType holds.
                arrowImageView.setVisibility(View.GONE);
            } else {
                // This default is still set on the view when turnArrowType is -1, but the view is
                // GONE then, so nothing of it is drawn.
                int arrowBgImgResId = R.drawable.ic_light_force_model_5;//   default
                if (turnArrowType == -1) {
                    arrowImageView.setVisibility(View.GONE);
                } else {
                    // E.g. turnArrowType 2 resolves ic_navi_arow_2.
                    String arrowBgPicFileName = String.format(Locale.CHINESE, "ic_navi_arow_%d", turnArrowType);
                    arrowBgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), arrowBgPicFileName, "drawable");
                    arrowImageView.setVisibility(View.VISIBLE);
                }
                arrowImageView.setImageResource(arrowBgImgResId);
            }
        }

        //   draw text/time
        timerLayout.removeAllViews();
        // A null or empty text means the countdown is drawn as digit images; any non-empty text
        // replaces the number with the single image chosen by getTextResId.
        if (TextUtils.isEmpty(text)) {
            //  draw time
            String timeText = String.valueOf(remainTime);
            // Adds one ImageView per decimal digit, in order, each named
            // ic_navi_num_<lightType>_<digit>. E.g. remainTime 27 with lightType 3 adds
            // ic_navi_num_3_2, then ic_navi_num_3_7. Each character is parsed as a digit, so
            // remainTime must be non-negative; the '-' of a negative value would make
            // Integer.parseInt throw NumberFormatException.
            for (int i = 0; i < timeText.length(); i++) {
                char timeChar = timeText.charAt(i);
                int numInteger = Integer.parseInt(String.valueOf(timeChar));
                String numImgName = String.format(Locale.CHINESE, "ic_navi_num_%d_%d", lightType, numInteger);
                int currentImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), numImgName, "drawable");
                ImageView imageView = new ImageView(AppUtils2.getAppContext());
                imageView.setImageResource(currentImgResId);
                timerLayout.addView(imageView);
            }
        } else {
            //   draw text
            textImgResId = getTextResId(lightType, text);
            ImageView imageView = new ImageView(AppUtils2.getAppContext());
            imageView.setImageResource(textImgResId);
            timerLayout.addView(imageView);

        }

        // The background is set only after all children are filled, just before the whole layout
        // is drawn to a bitmap at renderZoomLevel.
        layout.setBackground(ResourceUtils2.getDrawable(bgImgResId));
        Bitmap tempBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, renderZoomLevel);
        // A failed draw is passed on as null, so callers must treat null both as missing input and
        // as a drawing failure.
        if (tempBitmap == null) {
            return null;
        } else {
            // Width and height are read before recycling, because the bitmap cannot be queried
            // afterwards.
            int iBufferWidth = tempBitmap.getWidth();
            int iBufferHeight = tempBitmap.getHeight();
            TLog.e("RGLightDrawHelper", "iBufferWidth : " + iBufferWidth + " h : " + iBufferHeight);
            // The array holds one int per pixel; e.g. a 200×120 bitmap needs 24,000 entries.
            // getPixels fills it row by row as packed ARGB colour ints, using a stride equal to
            // the width.
            int[] buffer = new int[iBufferWidth * iBufferHeight];
            tempBitmap.getPixels(buffer, 0, iBufferWidth, 0, 0, iBufferWidth, iBufferHeight);
            // The bitmap is recycled right after the copy. The returned descriptor carries only
            // the converted byte buffer, and nothing may touch tempBitmap afterwards.
            tempBitmap.recycle();
            MapResourceContentDescriptor descriptor = new MapResourceContentDescriptor();
            // The descriptor stores dimensions as short, so a side length keeps its value through
            // the cast only up to 32767 pixels.
            descriptor.setWidth((short) iBufferWidth);
            descriptor.setHeight((short) iBufferHeight);
            // MBBitmapUtil.convertToABGRByteArray turns the int pixels into the byte layout the
            // map resource expects.
            descriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(buffer));
            // contentScale is stored as given; the pixel size already reflects the renderZoomLevel
            // used when drawing.
            descriptor.setScale(contentScale);
            return descriptor;
        }
    }

    /**
     * Draws one light's countdown bubble without an arrow view. Returns a three-element list: the
     * Bitmap at index 0, then its width and height as Integer at 1 and 2. The bitmap is not
     * recycled here, so the caller owns it. Returns null for a null item or a failed draw. In a
     * cruise scene the whole job goes to buildCruiseBubble instead.
     */
    public static ArrayList<Object> buildNoArrowBubble(boolean isForceModel, int direction, boolean isAnimtion, MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor item, int renderZoomLevel) {
        if (item == null) {
            return null;
        }
        int bgImgResId;

        int remainTime = item.remainTime;
        int lightType = item.lightType;
        String text = item.text;
        // The cruise check comes before any countdown handling, so in cruise scenes remainTime and
        // text never affect the result.
        if (NaviSceneManager.getInstance().isCruiseScene()) {
            return RGLightDrawHelper.buildCruiseBubble(isForceModel, direction, isAnimtion, item, renderZoomLevel);
        }
        String timeText = String.valueOf(remainTime);
        boolean isShowText = false;
        // The number is suppressed for any non-empty text, or for a remaining time of three or
        // more characters. E.g. remainTime 120 gives "120" with length 3, so the digits are hidden
        // and the empty-text background is used, while 99 still shows two digits. The text itself
        // is never drawn by this method.
        if (!TextUtils.isEmpty(text)) {
            TLog.i("RGLightDrawHelper", " show content , hide count down num");
            isShowText = true;
        }
        if (!TextUtils.isEmpty(timeText)) {
            if (timeText.length() > 2) {
                TLog.i("RGLightDrawHelper", " >99 , hide count down num");
                isShowText = true;
            }
        }
        // Force mode and every direction share this one layout; only the background drawable
        // differs between them.
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_rglight_count_down_no_arrow_force_model, null);
        int irgData;
        // The background name is a prefix chosen by isShowText, then a lt, rt, lb or rb suffix
        // outside force mode, then the light type. E.g. outside force mode, direction 2 and
        // lightType 4 with digits shown give rglight_count_down_no_arrow_lb_4. Directions other
        // than 0, 1 and 2 use rb.
        if (isForceModel) {
            if (!isShowText) {
                String picFileName = String.format(Locale.CHINESE, "rglight_count_down_no_arrow_%d", lightType);
                irgData = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
            } else {
                String picFileName = String.format(Locale.CHINESE, "rglight_small_empty_txt_%d", lightType);
                irgData = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
            }
        } else {
            if (direction == 0) {
                if (!isShowText) {
                    String picFileName = String.format(Locale.CHINESE, "rglight_count_down_no_arrow_lt_%d", lightType);
                    irgData = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
                } else {
                    String picFileName = String.format(Locale.CHINESE, "rglight_small_empty_txt_lt_%d", lightType);
                    irgData = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
                }
            } else if (1 == direction) {
                if (!isShowText) {
                    String picFileName = String.format(Locale.CHINESE, "rglight_count_down_no_arrow_rt_%d", lightType);
                    irgData = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
                } else {
                    String picFileName = String.format(Locale.CHINESE, "rglight_small_empty_txt_rt_%d", lightType);
                    irgData = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
                }
            } else if (2 == direction) {
                if (!isShowText) {
                    String picFileName = String.format(Locale.CHINESE, "rglight_count_down_no_arrow_lb_%d", lightType);
                    irgData = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
                } else {
                    String picFileName = String.format(Locale.CHINESE, "rglight_small_empty_txt_lb_%d", lightType);
                    irgData = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
                }
            } else {
                if (!isShowText) {
                    String picFileName = String.format(Locale.CHINESE, "rglight_count_down_no_arrow_rb_%d", lightType);
                    irgData = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
                } else {
                    String picFileName = String.format(Locale.CHINESE, "rglight_small_empty_txt_rb_%d", lightType);
                    irgData = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
                }
            }
        }
        bgImgResId = irgData;

        LinearLayout timerLayout = layout.findViewById(R.id.text_or_ic_ll);
        timerLayout.setVisibility(View.VISIBLE);
        // When the number is suppressed, the digit container is GONE, so it takes no space in the
        // drawn bubble.
        if (isShowText) {
            timerLayout.setVisibility(View.GONE);
        } else {
            timerLayout.setVisibility(View.VISIBLE);
        }

        // Children are cleared before digits are added, so anything the inflated layout placed in
        // the container never mixes with the digit images.
        timerLayout.removeAllViews();
        if (!isShowText) {
            TLog.i("RGLightDrawHelper", "timeRemain " + timeText);
            // Uses the same per-digit drawables as the other builders, but gives each digit a
            // fixed dp_24 by dp_40 box, so all digits take equal width whatever their drawable
            // size. At most two characters reach this loop, because longer strings set isShowText.
            for (int i = 0; i < timeText.length(); i++) {
                char timeChar = timeText.charAt(i);
                int numInteger = Integer.parseInt(String.valueOf(timeChar));
                String numImgName = String.format(Locale.CHINESE, "ic_navi_num_%d_%d", lightType, numInteger);
                int currentImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), numImgName, "drawable");
                ImageView imageView = new ImageView(AppUtils2.getAppContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResourceUtils.getDimenPxOffset(R.dimen.dp_24), ResourceUtils.getDimenPxOffset(R.dimen.dp_40));
                imageView.setLayoutParams(lp);
                imageView.setImageResource(currentImgResId);
                timerLayout.addView(imageView);
            }
        }

        layout.setBackground(ResourceUtils2.getDrawable(bgImgResId));
        // Drawn at renderZoomLevel like the other builders; here the bitmap is handed back instead
        // of being converted.
        Bitmap tempBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, renderZoomLevel);
        if (tempBitmap == null) {
            TLog.i("RGLightDrawHelper", "tempBitmap is null");
            return null;
        } else {
            int iBufferWidth = tempBitmap.getWidth();
            int iBufferHeight = tempBitmap.getHeight();
            TLog.i("RGLightDrawHelper", "iBufferWidth  afterFirst: " + iBufferWidth + " h : " + iBufferHeight);
            // The list has the same shape as the ones from buildCruiseBubble and
            // buildMultiBubbleAfterFirst. Callers can read index 0 as Bitmap and indexes 1 and 2
            // as Integer, whichever builder produced it.
            ArrayList<Object> list = new ArrayList<>();
            list.add(tempBitmap);
            list.add(iBufferWidth);
            list.add(iBufferHeight);
            return list;
        }
    }

    /**
     * Draws the cruise-scene bubble: a light icon and a turn arrow on a cruise background, with no
     * digits or text. Returns the same Bitmap, width and height list as buildNoArrowBubble,
     * leaving the bitmap to the caller. Returns null when item is null or drawing fails. direction
     * and isForceModel pick only the background.
     */
    public static ArrayList<Object> buildCruiseBubble(boolean isForceModel, int direction, boolean isAnimtion, MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor item, int renderZoomLevel) {
        if (item == null) {
            return null;
        }
        int bgImgResId;
        int icImgResId = 0;

        int lightType = item.lightType;
        TLog.d("RGLightDrawHelper", "[MultiLight] show light start , direction is : " + direction + " \uff0clight type is : " + lightType);
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_rglight_count_down_no_arrow_cruise_force_model, null);
        ImageView iconImageView = layout.findViewById(R.id.ic_light_iv);
        ImageView arrowImageView = layout.findViewById(R.id.turn_arrow_iv);
        // setTurnArrow hides the arrow for light types 0 and 1 and for turnArrowType -1; otherwise
        // it shows ic_navi_arow_<turnArrowType>.
        setTurnArrow(arrowImageView, item);
        // Cruise backgrounds depend only on force mode and direction, not on light type. Direction
        // values outside 0 to 2 use the right-bottom background.
        if (isForceModel) {
            bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "rglight_count_down_bg_force_model_cruise", "drawable");
        } else {
            if (direction == 0) {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_cruise_left_top_bg", "drawable");
            } else if (1 == direction) {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_cruise_right_top_bg", "drawable");
            } else if (2 == direction) {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_cruise_left_bottom_bg", "drawable");
            } else {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_cruise_right_bottom_bg", "drawable");
            }
        }
        // Only the icon carries the light type here, e.g. lightType 5 gives
        // ic_light_force_model_5.
        String icPicFileName = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightType);
        icImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName, "drawable");
        layout.setBackground(ResourceUtils2.getDrawable(bgImgResId));
        iconImageView.setBackground(ResourceUtils2.getDrawable(icImgResId));
        // Background and icon must both be set before this call, because the draw captures the
        // layout as it stands.
        Bitmap tempBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, renderZoomLevel);
        if (tempBitmap == null) {
            TLog.i("RGLightDrawHelper", "tempBitmap is null");
            return null;
        } else {
            int iBufferWidth = tempBitmap.getWidth();
            int iBufferHeight = tempBitmap.getHeight();
            TLog.i("RGLightDrawHelper", "iBufferWidth  afterFirst: " + iBufferWidth + " h : " + iBufferHeight);
            ArrayList<Object> list = new ArrayList<>();
            list.add(tempBitmap);
            list.add(iBufferWidth);
            list.add(iBufferHeight);
            return list;
        }
    }

    /**
     * Draws a bubble for up to two lights, with icons and arrows but no countdown, and returns the
     * Bitmap, width and height list or null. lightDescriptors must be non-null with at least one
     * entry, because size() and get(0) run without a guard. The list is deduplicated and reordered
     * in place first. With one light left, the method delegates to buildNoArrowBubble, which may
     * itself switch to the cruise bubble.
     */
    public static ArrayList<Object> buildMultiBubbleAfterFirst(MultiLightCountdownTimerDrawDescriptor multiLightDescriptor, int renderZoomLevel) {
        if (multiLightDescriptor == null) {
            return null;
        }
        int bgImgResId;
        int icImgResId = 0;
        int icImgResId2 = 0;

        boolean isForceModel = multiLightDescriptor.isForceModel();
        TLog.i("RGLightDrawHelper", " getMultiRGLightBubbleAfterFirst : " + multiLightDescriptor.toString());
        ArrayList<MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor> oneLightDescriptors = multiLightDescriptor.lightDescriptors;
        // This mutates multiLightDescriptor.lightDescriptors itself, so afterwards the descriptor
        // holds at most one light per arrow type, in the order sortOneLightDescriptors defines.
        sortOneLightDescriptors(oneLightDescriptors);
        if (oneLightDescriptors.size() == 1) {
            TLog.d("RGLightDrawHelper", "[MultiLight] getMultiRGLightBubbleAfterFirst data size is 1 ");
            MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor item = oneLightDescriptors.get(0);
            return RGLightDrawHelper.buildNoArrowBubble(isForceModel, multiLightDescriptor.getBubbleDirection(), multiLightDescriptor.isAnimation, item, renderZoomLevel);
        }
        // Only the first two lights in sorted order are drawn; any others stay in the list but do
        // not appear in the bubble.
        MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor lightItem1 = oneLightDescriptors.get(0);
        MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor lightItem2 = oneLightDescriptors.get(1);
        if (lightItem1.turnArrowType == lightItem2.turnArrowType) {
            return RGLightDrawHelper.buildNoArrowBubble(isForceModel, multiLightDescriptor.getBubbleDirection(), multiLightDescriptor.isAnimation, lightItem1, renderZoomLevel);
        }
        // Force mode uses one background for any light types. Otherwise the background follows
        // direction, and values outside 0 to 2 fall back to right-bottom. Both branches resolve
        // the two icons the same way, one per light type.
        if (isForceModel) {
            bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "rglight_count_down_bg_force_model", "drawable");
            String icPicFileName = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightItem1.lightType);
            icImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName, "drawable");
            String icPicFileName2 = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightItem2.lightType);
            icImgResId2 = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName2, "drawable");
        } else {
            short direction = multiLightDescriptor.getBubbleDirection();
            TLog.d("RGLightDrawHelper", "[MultiLight] show light start , direction is : " + direction + " \uff0c first light type is : " + lightItem1.lightType + ", second light type is : " + lightItem2.lightType);
            //   setImage
            String icPicFileName = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightItem1.lightType);
            icImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName, "drawable");
            String icPicFileName2 = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightItem2.lightType);
            icImgResId2 = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName2, "drawable");
            if (direction == 0) {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_left_top_bg", "drawable");
            } else if (1 == direction) {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_right_top_bg", "drawable");
            } else if (2 == direction) {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_left_bottom_bg", "drawable");
            } else {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_right_bottom_bg", "drawable");
            }
        }
        // The layout must contain the first_ and second_ icon and arrow ids looked up below.
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_multi_rglight_bubble_after_first, null);
        ImageView iconImageView1 = layout.findViewById(R.id.first_ic_light_iv);
        ImageView iconImageView2 = layout.findViewById(R.id.second_ic_light_iv);
        iconImageView1.setBackground(ResourceUtils2.getDrawable(icImgResId));
        iconImageView2.setBackground(ResourceUtils2.getDrawable(icImgResId2));
        ImageView arrowImageView1 = layout.findViewById(R.id.first_turn_arrow_iv);
        ImageView arrowImageView2 = layout.findViewById(R.id.second_turn_arrow_iv);
        // Each arrow is decided independently, so one light can show its arrow while the other's
        // is GONE.
        setTurnArrow(arrowImageView1, lightItem1);
        setTurnArrow(arrowImageView2, lightItem2);
        layout.setBackground(ResourceUtils2.getDrawable(bgImgResId));
        Bitmap tempBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, renderZoomLevel);
        if (tempBitmap == null) {
            return null;
        } else {
            int iBufferWidth = tempBitmap.getWidth();
            int iBufferHeight = tempBitmap.getHeight();
            TLog.e("RGLightDrawHelper", "iBufferWidth : " + iBufferWidth + " h : " + iBufferHeight);
            TLog.i("RGLightDrawHelper", "iBufferWidth  afterFirst: " + iBufferWidth + " h : " + iBufferHeight);
            ArrayList<Object> list = new ArrayList<>();
            list.add(tempBitmap);
            list.add(iBufferWidth);
            list.add(iBufferHeight);
            return list;
        }
    }

    /**
     * Draws the two-light countdown bubble and returns its pixels as a descriptor scaled by
     * contentScale. Returns null for a null descriptor, a null or empty light list, or a failed
     * draw. The list is deduplicated and sorted in place. When one light remains, or the first two
     * share an arrow type, buildSingleCountDownBubble draws only the first light.
     */
    public static MapResourceContentDescriptor buildMultiCountDownBubble(MultiLightCountdownTimerDrawDescriptor multiLightDescriptor, int renderZoomLevel, float contentScale) {
        if (multiLightDescriptor == null) {
            return null;
        }
        int bgImgResId;
        int icImgResId;
        int icImgResId2;

        TLog.i("RGLightDrawHelper", "[MultiLight] getMultiRGLightCountDownBubble : " + GsonUtils.toJson(multiLightDescriptor));
        ArrayList<MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor> oneLightDescriptors = multiLightDescriptor.lightDescriptors;
        // This guard, together with the size check after sorting, ensures that get(0) always has
        // an entry and that get(1) is reached only with two or more lights.
        if (oneLightDescriptors == null || oneLightDescriptors.size() == 0) {
            TLog.e("RGLightDrawHelper", "[MultiLight] getMultiRGLightCountDownBubble data err ");
            return null;
        }
        // Deduplication can shrink the list, e.g. two lights with the same arrow type become one,
        // which then takes the single-light path.
        sortOneLightDescriptors(oneLightDescriptors);
        if (oneLightDescriptors.size() == 1) {
            TLog.d("RGLightDrawHelper", "[MultiLight] getMultiRGLightCountDownBubble data size is 1 ");
            MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor item = oneLightDescriptors.get(0);
            return RGLightDrawHelper.buildSingleCountDownBubble(multiLightDescriptor, item, renderZoomLevel, contentScale);
        }
        MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor lightItem1 = oneLightDescriptors.get(0);
        MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor lightItem2 = oneLightDescriptors.get(1);
        if (lightItem1.turnArrowType == lightItem2.turnArrowType) {
            return RGLightDrawHelper.buildSingleCountDownBubble(multiLightDescriptor, lightItem1, renderZoomLevel, contentScale);
        }
        if (multiLightDescriptor.isForceModel()) {
            bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "rglight_count_down_bg_force_model", "drawable");
            String icPicFileName = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightItem1.lightType);
            icImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName, "drawable");
            String icPicFileName2 = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightItem2.lightType);
            icImgResId2 = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName2, "drawable");
        } else {
            short direction = multiLightDescriptor.getBubbleDirection();
            TLog.d("RGLightDrawHelper", "[MultiLight] show light start , direction is : " + direction + " \uff0c first light type is : " + lightItem1.lightType + ", second light type is : " + lightItem2.lightType);
            //   setImage
            String icPicFileName = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightItem1.lightType);
            icImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName, "drawable");
            String icPicFileName2 = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightItem2.lightType);
            icImgResId2 = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName2, "drawable");
            if (direction == 0) {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_left_top_bg", "drawable");
            } else if (1 == direction) {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_right_top_bg", "drawable");
            } else if (2 == direction) {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_left_bottom_bg", "drawable");
            } else {
                bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), "multi_rglight_right_bottom_bg", "drawable");
            }
        }
        // This one layout serves every direction; direction only changes the background chosen
        // above.
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_multi_rglight_count_down_bubble_left_top, null);
        TLog.d("RGLightDrawHelper", "[MultiLight] show light end, show Arrow start");
        ImageView iconImageView1 = layout.findViewById(R.id.first_ic_light_iv);
        ImageView iconImageView2 = layout.findViewById(R.id.second_ic_light_iv);
        iconImageView1.setBackground(ResourceUtils2.getDrawable(icImgResId));
        iconImageView2.setBackground(ResourceUtils2.getDrawable(icImgResId2));
        ImageView arrowImageView1 = layout.findViewById(R.id.first_turn_arrow_iv);
        ImageView arrowImageView2 = layout.findViewById(R.id.second_turn_arrow_iv);
        setTurnArrow(arrowImageView1, lightItem1);
        setTurnArrow(arrowImageView2, lightItem2);
        //   draw text/time
        TLog.d("RGLightDrawHelper", "[MultiLight] show Arrow end , show Text start");
        // Each light gets its own slot, filled independently, so one can show digits while the
        // other shows a text image.
        LinearLayout firstTextLayout = layout.findViewById(R.id.first_text_or_ic_ll);
        LinearLayout secondTextLayout = layout.findViewById(R.id.second_text_or_ic_ll);
        fillTextOrIconLayout(firstTextLayout, lightItem1);
        fillTextOrIconLayout(secondTextLayout, lightItem2);
        TLog.d("RGLightDrawHelper", "[MultiLight] show Text end , show GradientBg start \uff0c first light type is : " + lightItem1.lightType + ", second light type is : " + lightItem2.lightType);
        ImageView firstGradient = layout.findViewById(R.id.first_light_gradient_bg_iv);
        // Each light gets a gradient strip named by its type; e.g. light types 3 and 5 give
        // multi_light_gradient_bg_3 and multi_light_gradient_bg_5.
        String firstGradientImgName = String.format(Locale.CHINESE, "multi_light_gradient_bg_%d", lightItem1.lightType);
        int firstGradientIconId = ResourceUtils.getResId(AppUtils2.getAppContext(), firstGradientImgName, "drawable");
        ImageView secondGradient = layout.findViewById(R.id.second_light_gradient_bg_iv);
        String secondGradientImgName = String.format(Locale.CHINESE, "multi_light_gradient_bg_%d", lightItem2.lightType);
        int secondGradientIconId = ResourceUtils.getResId(AppUtils2.getAppContext(), secondGradientImgName, "drawable");
        firstGradient.setBackground(ResourceUtils2.getDrawable(firstGradientIconId));
        secondGradient.setBackground(ResourceUtils2.getDrawable(secondGradientIconId));
        TLog.d("RGLightDrawHelper", "[MultiLight] show GradientBg end , show Bubble start");

        // The background is set last. Then comes the same draw, copy, recycle and convert sequence
        // as in buildSingleCountDownBubble, so the bitmap is released before the method returns.
        layout.setBackground(ResourceUtils2.getDrawable(bgImgResId));
        Bitmap tempBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, renderZoomLevel);
        if (tempBitmap == null) {
            return null;
        } else {
            int iBufferWidth = tempBitmap.getWidth();
            int iBufferHeight = tempBitmap.getHeight();
            TLog.d("RGLightDrawHelper", "[MultiLight] iBufferWidth : " + iBufferWidth + " h : " + iBufferHeight);
            int[] buffer = new int[iBufferWidth * iBufferHeight];
            tempBitmap.getPixels(buffer, 0, iBufferWidth, 0, 0, iBufferWidth, iBufferHeight);
            tempBitmap.recycle();
            MapResourceContentDescriptor descriptor = new MapResourceContentDescriptor();
            descriptor.setWidth((short) iBufferWidth);
            descriptor.setHeight((short) iBufferHeight);
            descriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(buffer));
            descriptor.setScale(contentScale);
            return descriptor;
        }
    }

    /**
     * Maps a light type and text to one text drawable. The result is ic_navi_text_<lightType>_1
     * when text equals "GO" exactly, with case significant, and ic_navi_text_<lightType>_0 for any
     * other text, including null. E.g. lightType 5 gives ic_navi_text_5_1 for "GO" and
     * ic_navi_text_5_0 for "go".
     */
    public static int getTextResId(int lightType, String text) {
        int textImgResId;
        String picFileName = String.format(Locale.CHINESE, "ic_navi_text_%d_%d", lightType, 0);
        textImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), picFileName, "drawable");
        if (TextUtils.equals("GO", text)) {
            String textImgName = String.format(Locale.CHINESE, "ic_navi_text_%d_%d", lightType, 1);
            textImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), textImgName, "drawable");

        }
        return textImgResId;
    }

    /**
     * Builds animation resources for map bubbles. Each MultiLightCountdownTimerDrawDescriptor with
     * style 0 and isAnimation set yields one AnimationResource holding a static background
     * descriptor, a list of animated image params and the bubble direction. Other descriptor types
     * are logged and skipped. A null or empty light list in any multi-light descriptor returns
     * null at once and drops resources already built. bubbleDrawDescriptor itself must be
     * non-null, because it is iterated directly.
     */
    public static ArrayList<AnimationResource> getAnimationResources2(ArrayList<BubbleDrawDescriptor> bubbleDrawDescriptor, final float scale) {
        TLog.i("RGLightDrawHelper", "onAnimationResource: " + GsonUtils.toJson(bubbleDrawDescriptor));
        int bgImgResId;
        final ArrayList<AnimationResource> animationResources = new ArrayList<>();
        for (Iterator<BubbleDrawDescriptor> iter = bubbleDrawDescriptor.iterator(); iter.hasNext(); ) {
            BubbleDrawDescriptor mr = iter.next();
            if (mr instanceof MultiLightCountdownTimerDrawDescriptor) {
                MultiLightCountdownTimerDrawDescriptor multiLightDescriptor = (MultiLightCountdownTimerDrawDescriptor) mr;
                // Direction is read once; it picks the clip value below and is copied into the
                // finished AnimationResource.
                final short dirs = multiLightDescriptor.getBubbleDirection();
                ArrayList<MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor> oneLightDescriptors = multiLightDescriptor.lightDescriptors;
                if (oneLightDescriptors == null || oneLightDescriptors.size() == 0) {
                    TLog.e("RGLightDrawHelper", "onAnimationResource oneLightDescriptors is null or size is 0");
                    return null;
                }
                // Sorting mutates the descriptor's own list, and only the first light after dedup
                // and sort is animated.
                if (oneLightDescriptors.size() > 1) {
                    TLog.d("RGLightDrawHelper", "[MultiLight] getMultiRGLightBubbleAfterFirst data size is more than 1 ");
                    sortOneLightDescriptors(oneLightDescriptors);
                }
                MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor item = oneLightDescriptors.get(0);
                TLog.i("RGLightDrawHelper", "onAnimationResource style " + multiLightDescriptor.style);
                // Only style 0 with isAnimation produces a resource. Other descriptors add
                // nothing, which is how the result can end up empty.
                if (multiLightDescriptor.style == 0 && multiLightDescriptor.isAnimation) {
                    AnimationResource animationResource = new AnimationResource();
                    final ArrayList<AnimationResource.AnimationImageParam> animParams = new ArrayList<>();
                    ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_rglight_count_down_bubble, null);
                    int icImgResId;
                    // clip_bottom is fixed by mode and direction and passed into every
                    // light-type-3 and light-type-5 param. It is 0.276 in force mode, 0.262 for
                    // directions 0 and 2, and 0.312 for direction 1 and every other value.
                    final float clip_bottom;
                    // Resolves the same layouts, backgrounds and icon as
                    // buildSingleCountDownBubble, using the first light only.
                    if (multiLightDescriptor.isForceModel()) {
                        clip_bottom = 0.276f;
                        //   强制模式大图、或者小图
                        layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_rglight_count_down_bubble_force_model, null);
                        int lightType = item.lightType;
                        String bgPicFileName = String.format(Locale.CHINESE, "rglight_count_down_bg_force_model_%d", lightType);
                        bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), bgPicFileName, "drawable");
                        String icPicFileName = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightType);
                        icImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName, "drawable");
                    } else {
                        //   普通模式
                        layout = (ConstraintLayout) LayoutInflater.from(AppUtils2.getAppContext()).inflate(R.layout.layout_rglight_count_down_bubble, null);
                        int lightType = item.lightType;
                        String icPicFileName = String.format(Locale.CHINESE, "ic_light_force_model_%d", lightType);
                        icImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), icPicFileName, "drawable");
                        if (dirs == 0) {
                            clip_bottom = 0.262f;
                            String bgPicFileName = String.format(Locale.CHINESE, "rglight_count_down_bg_left_top_%d", lightType);
                            bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), bgPicFileName, "drawable");
                        } else if (1 == dirs) {
                            clip_bottom = 0.312f;
                            String bgPicFileName = String.format(Locale.CHINESE, "rglight_count_down_bg_right_top_%d", lightType);
                            bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), bgPicFileName, "drawable");
                        } else if (2 == dirs) {
                            clip_bottom = 0.262f;
                            String bgPicFileName = String.format(Locale.CHINESE, "rglight_count_down_bg_left_bottom_%d", lightType);
                            bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), bgPicFileName, "drawable");
                        } else {
                            clip_bottom = 0.312f;
                            String bgPicFileName = String.format(Locale.CHINESE, "rglight_count_down_bg_right_bottom_%d", lightType);
                            bgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), bgPicFileName, "drawable");

                        }
                    }
                    boolean isShowText = false;
                    if (!TextUtils.isEmpty(item.text)) {
                        isShowText = true;
                    }
                    ImageView iconImageView = layout.findViewById(R.id.ic_light_iv);
                    ImageView arrowImageView = layout.findViewById(R.id.turn_arrow_iv);
                    // Size derived from scale and truncated toward zero; e.g. scale 1.5 gives 240
                    // and scale 1.33 gives 212. It is used to load the animation bitmaps and as
                    // the second argument of the background draw, where the other builders pass
                    // renderZoomLevel.
                    int width = (int) (scale * 160);
                    // Light type 3 always yields two params: a light image, and an arrow image
                    // named ic_navi_arow_<turnArrowType>. At remainTime 5 or below, the light
                    // image is red_light_bg_flashing and its param gets 7, 2 and 700. Above 5, it
                    // is the static ic_light_force_model_3, whose param gets 1, 1 and 1000.
                    if (item.lightType == 3) {
                        MapResourceContentDescriptor redLightAnim = null;
                        MapResourceContentDescriptor redLightArrowAnim = null;
                        AnimationResource.AnimationImageParam animationImageParam1 = null;
                        AnimationResource.AnimationImageParam animationImageParam2 = null;
                        if (item.remainTime <= 5) {
                            Bitmap redLightBitmap = BubbleDrawer.getBitmapByName("red_light_bg_flashing", width);
                            Bitmap redLightArrowBitmap = BubbleDrawer.getBitmapByName(String.format(Locale.CHINESE, "ic_navi_arow_%d", item.turnArrowType), width);

                            // When getBitmapByName returns null, the descriptor stays null, and
                            // the param is still created and added with a null image.
                            if (redLightBitmap != null) {
                                TLog.e("RGLightDrawHelper", "redLightBitmap iBufferWidth : " + redLightBitmap.getWidth() + " h : " + redLightBitmap.getHeight());
                                redLightAnim = BubbleDrawer.bitmapToDescriptor(redLightBitmap, redLightBitmap.getWidth(), redLightBitmap.getHeight());
                            }
                            if (redLightArrowBitmap != null) {
                                TLog.e("RGLightDrawHelper", "redLightArrowBitmap iBufferWidth : " + redLightArrowBitmap.getWidth() + " h : " + redLightArrowBitmap.getHeight());
                                redLightArrowAnim = BubbleDrawer.bitmapToDescriptor(redLightArrowBitmap, redLightArrowBitmap.getWidth(), redLightArrowBitmap.getHeight());
                            }
                            //创建动画Param
                            animationImageParam1 = new AnimationResource.AnimationImageParam(redLightAnim, "red_light_bg_flashing", 0.0f, 7, 2, clip_bottom, 0.5f, 700);
                            // The arrow param uses the same arguments in both red cases; only the
                            // light image changes with remainTime.
                            animationImageParam2 = new AnimationResource.AnimationImageParam(redLightArrowAnim, String.format(Locale.CHINESE, "ic_navi_arow_%d", item.turnArrowType), 0.0f, 1, 1, clip_bottom, 0.5f, 1000);

                        } else {
                            Bitmap redLightBitmap = BubbleDrawer.getBitmapByName("ic_light_force_model_3", width);
                            Bitmap redLightArrowBitmap = BubbleDrawer.getBitmapByName(String.format(Locale.CHINESE, "ic_navi_arow_%d", item.turnArrowType), width);
                            if (redLightBitmap != null) {
                                TLog.e("RGLightDrawHelper", "redLightBitmap iBufferWidth : " + redLightBitmap.getWidth() + " h : " + redLightBitmap.getHeight());
                                redLightAnim = BubbleDrawer.bitmapToDescriptor(redLightBitmap, redLightBitmap.getWidth(), redLightBitmap.getHeight());
                            }
                            if (redLightArrowBitmap != null) {
                                TLog.e("RGLightDrawHelper", "redLightArrowBitmap iBufferWidth : " + redLightArrowBitmap.getWidth() + " h : " + redLightArrowBitmap.getHeight());
                                redLightArrowAnim = BubbleDrawer.bitmapToDescriptor(redLightArrowBitmap, redLightArrowBitmap.getWidth(), redLightArrowBitmap.getHeight());
                            }
                            //创建动画Param
                            animationImageParam1 = new AnimationResource.AnimationImageParam(redLightAnim, "ic_light_force_model_3", 0.0f, 1, 1, clip_bottom, 0.5f, 1000);
                            animationImageParam2 = new AnimationResource.AnimationImageParam(redLightArrowAnim, String.format(Locale.CHINESE, "ic_navi_arow_%d", item.turnArrowType), 0.0f, 1, 1, clip_bottom, 0.5f, 1000);
                        }
                        TLog.d("RGLightDrawHelper", "AnimationImageParam redLightAnim: " + multiLightDescriptor.isAnimation);
                        animParams.add(animationImageParam1);
                        animParams.add(animationImageParam2);

                    } else if (item.lightType == 5) {
                        // Light type 5 uses flashing images for both light and arrow, with the
                        // arrow named light_arrow_flashing_<turnArrowType>. Both params get 7, 2
                        // and 1000 and the same clip_bottom.
                        Bitmap greenLightBitmap = BubbleDrawer.getBitmapByName("green_light_bg_flashing", width);
                        Bitmap greenLightArrowBitmap = BubbleDrawer.getBitmapByName(String.format(Locale.CHINESE, "light_arrow_flashing_%d", item.turnArrowType), width);

                        MapResourceContentDescriptor greenLightAnim = null;
                        MapResourceContentDescriptor greenLightArrowAnim = null;

                        if (greenLightBitmap != null) {
                            TLog.e("RGLightDrawHelper", "greenLightBitmap iBufferWidth : " + greenLightBitmap.getWidth() + " h : " + greenLightBitmap.getHeight());
                            greenLightAnim = BubbleDrawer.bitmapToDescriptor(greenLightBitmap, greenLightBitmap.getWidth(), greenLightBitmap.getHeight());
                        }
                        if (greenLightArrowBitmap != null) {
                            TLog.e("RGLightDrawHelper", "greenLightArrowBitmap iBufferWidth : " + greenLightArrowBitmap.getWidth() + " h : " + greenLightArrowBitmap.getHeight());
                            greenLightArrowAnim = BubbleDrawer.bitmapToDescriptor(greenLightArrowBitmap, greenLightArrowBitmap.getWidth(), greenLightArrowBitmap.getHeight());
                        }
                        AnimationResource.AnimationImageParam animationImageParam1 = new AnimationResource.AnimationImageParam(greenLightAnim, "green_light_bg_flashing", 0.0f, 7, 2, clip_bottom, 0.5f, 1000);
                        AnimationResource.AnimationImageParam animationImageParam2 = new AnimationResource.AnimationImageParam(greenLightArrowAnim, String.format(Locale.CHINESE, "light_arrow_flashing_%d", item.turnArrowType), 0.0f, 7, 2, clip_bottom, 0.5f, 1000);
                        TLog.d("RGLightDrawHelper", "AnimationImageParam greenLightAnim: " + multiLightDescriptor.isAnimation);
                        animParams.add(animationImageParam1);
                        animParams.add(animationImageParam2);
                    } else {
                        // Every other light type gets a single marker_anim_default param.
                        Bitmap defaultBitmap = BubbleDrawer.getBitmapByName("marker_anim_default", width);
                        MapResourceContentDescriptor defaultAnim = null;
                        if (defaultBitmap != null) {
                            TLog.e("RGLightDrawHelper", "defaultBitmap iBufferWidth : " + defaultBitmap.getWidth() + " h : " + defaultBitmap.getHeight());
                            defaultAnim = BubbleDrawer.bitmapToDescriptor(defaultBitmap, defaultBitmap.getWidth(), defaultBitmap.getHeight());
                        }
                        // Here 0.0 replaces both the clip_bottom value and the 0.5 the other types
                        // pass.
                        AnimationResource.AnimationImageParam animationImageParam1 = new AnimationResource.AnimationImageParam(defaultAnim, "marker_anim_default", 0.0f, 1, 1, 0.0f, 0.0f, 1000);
                        animParams.add(animationImageParam1);

                    }
                    // isAnimation is always true here because of the style check above, so only
                    // the light type decides. For types 3 and 5, the static icon and arrow stay
                    // INVISIBLE, keeping their space, because the light and arrow images travel in
                    // animParams instead. Unlike buildSingleCountDownBubble, this check ignores
                    // the navigation state.
                    if ((multiLightDescriptor.isAnimation && ((item.lightType == 3) || (item.lightType == 5)))) {
                        //设置图片不可见
                        arrowImageView.setVisibility(View.INVISIBLE);
                        iconImageView.setVisibility(View.INVISIBLE);
                    } else {
                        //设置图片可见
                        //   setImage
                        iconImageView.setBackground(ResourceUtils2.getDrawable(icImgResId));
                        iconImageView.setVisibility(View.VISIBLE);
                        //   设置arrow
                        if (item.lightType == 0 || item.lightType == 1) {
                            arrowImageView.setVisibility(View.GONE);
                        } else {
                            // As in setTurnArrow, this default is set but never seen when the
                            // arrow is GONE.
                            int arrowBgImgResId = R.drawable.ic_light_force_model_5;//   default
                            if (item.turnArrowType == -1) {
                                arrowImageView.setVisibility(View.GONE);
                            } else {
                                String arrowBgPicFileName = String.format(Locale.CHINESE, "ic_navi_arow_%d", item.turnArrowType);
                                arrowBgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), arrowBgPicFileName, "drawable");
                                arrowImageView.setVisibility(View.VISIBLE);
                            }

                            arrowImageView.setImageResource(arrowBgImgResId);
                        }

                    }

                    //   draw text/time
                    LinearLayout timerLayout = layout.findViewById(R.id.text_or_ic_ll);
                    // Digits or text go into the static background exactly as in
                    // buildSingleCountDownBubble. The digit parse needs the same non-negative
                    // remainTime.
                    timerLayout.removeAllViews();
                    if (!isShowText) {
                        //  draw time
                        String timeText = String.valueOf(item.remainTime);
                        for (int i = 0; i < timeText.length(); i++) {
                            char timeChar = timeText.charAt(i);
                            int numInteger = Integer.parseInt(String.valueOf(timeChar));
                            String numImgName = String.format(Locale.CHINESE, "ic_navi_num_%d_%d", item.lightType, numInteger);
                            int currentImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), numImgName, "drawable");
                            ImageView imageView = new ImageView(AppUtils2.getAppContext());
                            imageView.setImageResource(currentImgResId);
                            timerLayout.addView(imageView);
                        }
                    } else {
                        //   draw text
                        int textImgResId = getTextResId(item.lightType, item.text);
                        ImageView imageView = new ImageView(AppUtils2.getAppContext());
                        imageView.setImageResource(textImgResId);
                        timerLayout.addView(imageView);
                    }

                    layout.setBackground(ResourceUtils2.getDrawable(bgImgResId));
                    // The background is drawn at the scale-derived width rather than a zoom level.
                    Bitmap tempBitmap = MBBitmapUtil.getViewDrawingCacheForDensity(layout, width);

                    // A failed draw skips only this descriptor; resources already built, and any
                    // built later, are kept.
                    if (tempBitmap == null) {
                        continue;
                    } else {
                        int iBufferWidth = tempBitmap.getWidth();
                        int iBufferHeight = tempBitmap.getHeight();
                        TLog.e("RGLightDrawHelper", "iBufferWidth : " + iBufferWidth + " h : " + iBufferHeight);
                        int[] buffer = new int[iBufferWidth * iBufferHeight];
                        tempBitmap.getPixels(buffer, 0, iBufferWidth, 0, 0, iBufferWidth, iBufferHeight);
                        // Recycled after the copy, so the AnimationResource holds only converted
                        // bytes for its background.
                        tempBitmap.recycle();
                        MapResourceContentDescriptor descriptor = new MapResourceContentDescriptor();
                        descriptor.setWidth((short) iBufferWidth);
                        descriptor.setHeight((short) iBufferHeight);
                        descriptor.setBuffer(MBBitmapUtil.convertToABGRByteArray(buffer));
                        descriptor.setScale(scale);
                        // Background, params and direction are assigned only after a successful
                        // draw, so every AnimationResource added to the result is fully filled.
                        animationResource.background = (descriptor);
                        animationResource.params = (animParams);
                        animationResource.direction = dirs;
                        animationResources.add(animationResource);
                    }
                }


            } else {
                TLog.e("RGLightDrawHelper", "getAnimationResources(), bubbleDrawDescriptor isn't instanceof MultiLightCountdownTimerDrawDescriptor");
            }
        }
        // An empty list is returned as null, so callers see null both when no bubble qualified and
        // for bad input.
        if (animationResources.isEmpty()) {
            return null;
        }
        return animationResources;
    }

    /**
     * Fills one light's slot in the two-light bubble. It clears the slot, then adds one digit
     * image per character of remainTime when text is empty, or one text image from getTextResId
     * otherwise, and leaves the slot VISIBLE. Unlike buildNoArrowBubble, there is no length limit,
     * so a three-digit time draws three images. layout and item must both be non-null.
     */
    public static void fillTextOrIconLayout(LinearLayout layout, MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor item) {
        layout.removeAllViews();
        if (TextUtils.isEmpty(item.text)) {
            //  draw time
            String timeText = String.valueOf(item.remainTime);
            if (TextUtils.isEmpty(timeText)) {
                layout.setVisibility(View.GONE);
            } else {
                // E.g. remainTime 105 with lightType 5 adds ic_navi_num_5_1, ic_navi_num_5_0 and
                // ic_navi_num_5_5. A negative value would fail in Integer.parseInt on the '-'.
                for (int i = 0; i < timeText.length(); i++) {
                    char timeChar = timeText.charAt(i);
                    int numInteger = Integer.parseInt(String.valueOf(timeChar));
                    String numImgName = String.format(Locale.CHINESE, "ic_navi_num_%d_%d", item.lightType, numInteger);
                    int currentImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), numImgName, "drawable");
                    ImageView imageView = new ImageView(AppUtils2.getAppContext());
                    imageView.setImageResource(currentImgResId);
                    layout.addView(imageView);
                }
                layout.setVisibility(View.VISIBLE);
            }
        } else {
            //   draw text
            int textImgResId = getTextResId(item.lightType, item.text);
            ImageView imageView = new ImageView(AppUtils2.getAppContext());
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParam.gravity = Gravity.CENTER;
            imageView.setImageResource(textImgResId);
            layout.addView(imageView);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides one arrow view for a light. The view is GONE for light types 0 and 1 or for
     * turnArrowType -1, and otherwise VISIBLE with ic_navi_arow_<turnArrowType>. E.g. lightType 4
     * with turnArrowType 3 shows ic_navi_arow_3. For types 0 and 1, the view's image is left as
     * inflated.
     */
    public static void setTurnArrow(ImageView arrowImageView, MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor item) {
        if (item.lightType == 0 || item.lightType == 1) {
            arrowImageView.setVisibility(View.GONE);
        } else {
            //   设置arrow
            int arrowBgImgResId = R.drawable.ic_light_force_model_5;//   default
            // For -1, the default image is still applied below, but the view is GONE, so it is
            // never drawn.
            if (item.turnArrowType == -1) {
                arrowImageView.setVisibility(View.GONE);
            } else {
                String arrowBgPicFileName = String.format(Locale.CHINESE, "ic_navi_arow_%d", item.turnArrowType);
                arrowBgImgResId = ResourceUtils.getResId(AppUtils2.getAppContext(), arrowBgPicFileName, "drawable");
                arrowImageView.setVisibility(View.VISIBLE);
            }
            arrowImageView.setImageResource(arrowBgImgResId);
        }
    }

    /**
     * Deduplicates lights by turnArrowType and reorders them in place by a fixed arrow-type
     * priority. Callers that read positions 0 and 1 then get the two preferred lights. Null lists
     * and single-element lists are left untouched.
     */
    public static void sortOneLightDescriptors(ArrayList<MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor> oneLightDescriptors) {
        TLog.e("RGLightDrawHelper", "[MultiLight] sortOneLightDescriptors start");
        if (oneLightDescriptors == null || oneLightDescriptors.size() <= 1) {
            return;
        }
        // The first light seen for each turnArrowType is kept, and any later light with the same
        // type is removed. E.g. types [2, 0, 2, 4] become [2, 0, 4].
        Set<Integer> existArrowType = new HashSet<>();
        Iterator<MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor> iterator = oneLightDescriptors.iterator();

        while (iterator.hasNext()) {
            MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor item = iterator.next();
            if (existArrowType.contains(item.turnArrowType)) {
                // Removal goes through the iterator, because removing from the list directly while
                // iterating would throw ConcurrentModificationException.
                iterator.remove();
            } else {
                existArrowType.add(item.turnArrowType);
            }
        }
        // 使用冒泡排序算法对车道列表进行排序
        int n = oneLightDescriptors.size();
        // Deduplication can shrink the list to one element, e.g. [2, 2] becomes [2], so the size
        // is checked again before sorting.
        if (oneLightDescriptors.size() <= 1) {
            return;
        }
        // Bubble sort whose swap rule acts as a ranking for arrow types 0 to 4: 3 first, then 1,
        // 0, 2, with 4 last. E.g. [4, 2, 0, 3] becomes [2, 0, 3, 4] after the first pass, [0, 3,
        // 2, 4] after the second and [3, 0, 2, 4] after the third.
        for (int i = 0; i < n - 1; i++) {
            for (int j = 0; j < n - i - 1; j++) {
                MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor currentLight = oneLightDescriptors.get(j);
                MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor nextLight = oneLightDescriptors.get(j + 1);
                // 根据优先级交替交换车道
                boolean shouldSwap = false;

                // A current type 4 always swaps, so it moves past every other light, including
                // types outside 0 to 4.
                if (currentLight.turnArrowType == 4) {
                    shouldSwap = true;
                } else if (currentLight.turnArrowType == 2) {
                    // Type 2 moves past everything except 4.
                    shouldSwap = nextLight.turnArrowType != 4;
                } else if (currentLight.turnArrowType == 0) {
                    // Type 0 moves past everything except 2 and 4, including 1, 3 and types
                    // outside 0 to 4.
                    shouldSwap = nextLight.turnArrowType != 2 && nextLight.turnArrowType != 4;
                } else if (currentLight.turnArrowType == 1) {
                    // Type 1 moves only past 3. Any other current type, such as 3 or -1, never
                    // swaps, so types outside 0 to 4 keep their place relative to 1 and 3.
                    shouldSwap = nextLight.turnArrowType == 3;
                }

                // Swaps only adjacent entries, and each pass settles the last unsorted position.
                if (shouldSwap) {
                    Collections.swap(oneLightDescriptors, j, j + 1);
                }
            }
        }
        TLog.e("RGLightDrawHelper", "[MultiLight] sortOneLightDescriptors end");
    }

}
