/*
 * Draws countdown bubbles as ARGB_8888 bitmaps and, for map use, turns them into ABGR byte buffers
 * with width, height and scale. init stores the application context. toContentDescriptor and
 * buildAnimationResources then call createBubbleBitmap, which loads the typefaces into static
 * fields and picks one of five builders from style, optional type and force flag. Each builder
 * sizes its bitmap from BubbleDimensions getters or the measure helpers, then draws a background,
 * icons chosen by light and arrow type, and the time or text. One Paint passes through these
 * helpers and keeps typeface, text size, colour and shader between calls, so their order matters.
 */
package bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.tencent.pangu.fendaren.api.resource.AnimationResource;
import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.api.resource.MultiLightCountdownTimerDrawDescriptor;
import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.tsdm.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MultiLightCountdownBitmapDrawer {
    /**
     * Application context set by init and read by every drawable, asset and colour lookup. It is
     * null until init runs. toContentDescriptor returns null in that case, but createBubbleBitmap
     * and the builders dereference it directly.
     */
    public static Context appContext;
    /**
     * Both typefaces are reassigned on every createBubbleBitmap call and read by the builders and
     * text helpers during that call. digitalTypeface is used for numeric countdowns. When its
     * asset fails to load it becomes the same object as textTypeface, so numbers then render in
     * the descriptor's font.
     */
    public static Typeface textTypeface;
    public static Typeface digitalTypeface;

    /**
     * Picks the builder from two switches. Style 0 with optional type 1 gives the single-light
     * bubble, and style 0 otherwise gives the multi-light static bubble. Style 1 with optional
     * type 1 gives the forced or plain circle depending on isForceModel, and style 1 otherwise
     * gives the simplified bubble. Any other style leaves bitmap null, and each builder also
     * returns null when the light list is empty.
     */
    public static Bitmap createBubbleBitmap(MultiLightCountdownTimerDrawDescriptor ndsrd) {

        MBLogUtil.i("[DrawMultiLightCountdown]draw descriptor:" + ndsrd.toString());
        Paint paint = new Paint();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);

        // The typefaces must be loaded before any builder runs, because the measure and draw
        // helpers read the static fields rather than taking them as parameters.
        textTypeface = BubbleDrawHelper.createTypeface(ndsrd.getFontName());
        // Any exception from Typeface.createFromAsset, such as a missing asset, is caught here. A
        // failed font load then falls back to the text font instead of aborting the bitmap.
        try {
            digitalTypeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/digital_number.ttf");
        } catch (Exception e) {
            MBLogUtil.e("[DrawMultiLightCountdown]fonts/digital_number.ttf is not found.");
            digitalTypeface = textTypeface;
        }
        Bitmap bitmap = null;
        // Dimensions and colours are rebuilt on each call from the descriptor's density and the
        // context's resources, so they follow density or resource changes between calls.
        BubbleDimensions dimensions = new BubbleDimensions(ndsrd.getMapScreenDensity());
        dimensions.updateDimensions(ndsrd.getMapScreenDensity());
        LightColorScheme colors = new LightColorScheme(appContext);
        if (ndsrd.style == 0) {
            if (ndsrd.getOptionalType() == 1) {
                bitmap = createSingleLightBubble(ndsrd, paint, dimensions, colors);
            } else {
                bitmap = createStaticBubble(ndsrd, paint, dimensions, colors);
            }

        } else if (ndsrd.style == 1) {
            if (ndsrd.getOptionalType() == 1) {
                if (ndsrd.isForceModel()) {
                    bitmap = createForcedCircleBubble(ndsrd, paint, dimensions, colors);
                } else {
                    bitmap = createCircleBubble(ndsrd, paint, dimensions, colors);
                }
            } else {
                bitmap = createSimplifiedBubble(ndsrd, paint, dimensions, colors);
            }
        }
        return bitmap;
    }

    /**
     * Synchronized on the class, the same lock toContentDescriptor holds. Storing
     * getApplicationContext rather than the passed context keeps the static field from holding an
     * Activity or other short-lived context.
     */
    public static synchronized void init(Context appContext) {
        MultiLightCountdownBitmapDrawer.appContext = appContext.getApplicationContext();
    }

    /**
     * Returns null for a null descriptor, a descriptor of another type, a missing context, an
     * empty light list or a null bitmap. Otherwise it returns width, height, pixel buffer and
     * scale. The descriptor is changed in place: its lights are sorted and, if there are more than
     * two, replaced by a new list holding the first two.
     */
    public static synchronized MapResourceContentDescriptor toContentDescriptor(BubbleDrawDescriptor bubbleDrawDescriptor) {
        if (bubbleDrawDescriptor == null) {
            return null;
        } else if (!(bubbleDrawDescriptor instanceof MultiLightCountdownTimerDrawDescriptor)) {
            MBLogUtil.w("[DrawMultiLightCountdown]!(bubbleDrawDescriptor instanceof MultiLightCountdownTimerDrawDescriptor)");
            return null;
        }

        if (appContext == null) {
            return null;
        }

        if (((MultiLightCountdownTimerDrawDescriptor) bubbleDrawDescriptor).lightDescriptors.size() == 0) {
            return null;
        }

        // 将lights排序，只取前2个灯的气泡
        MultiLightCountdownTimerDrawDescriptor mDescriptor = (MultiLightCountdownTimerDrawDescriptor) bubbleDrawDescriptor;
        // Sorting is ascending by TurnArrowComparator weight, so the two kept lights have the
        // lowest weights. For example, lights with arrow types 1, 2 and 0 (weights 4, 0 and 3)
        // become 2, 0, 1, and the type 1 light is dropped.
        Collections.sort(mDescriptor.lightDescriptors, new TurnArrowComparator());
        // subList is a view of the sorted list, so it is copied into a new ArrayList before being
        // stored. The stored list then does not depend on the old backing list.
        if (mDescriptor.lightDescriptors.size() > 2) {
            mDescriptor.lightDescriptors = new ArrayList<>(mDescriptor.lightDescriptors.subList(0, 2));
        }

        Bitmap bitmap = createBubbleBitmap((MultiLightCountdownTimerDrawDescriptor) bubbleDrawDescriptor);
        if (bitmap == null) {
            MBLogUtil.d("[DrawMultiLightCountdown]bitmap is null");
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // getPixels fills the array row by row with a stride equal to width, giving width ×
            // height packed ARGB ints; a 120 × 60 bitmap yields 7200 entries. The pixels are
            // copied out before recycle, which frees the bitmap and makes it unusable afterwards.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            bitmap.recycle();
            MapResourceContentDescriptor result = new MapResourceContentDescriptor();
            // Width and height are narrowed to short, which keeps values up to 32767 unchanged.
            result.setWidth((short) width);
            result.setHeight((short) height);
            // The ARGB ints are handed to MBBitmapUtil.convertToABGRByteArray. The scale recorded
            // is the same density that BubbleDimensions used to size the bitmap.
            result.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
            result.setScale(bubbleDrawDescriptor.getMapScreenDensity());
            return result;
        }
    }

    /**
     * Builds one AnimationResource for each MultiLightCountdownTimerDrawDescriptor that has style
     * 0 and isAnimation set; other descriptors are skipped. Unlike toContentDescriptor, it neither
     * sorts nor trims the lights and sets no scale on the buffer. The argument list must be
     * non-null, since it is iterated directly.
     */
    public static ArrayList<AnimationResource> buildAnimationResources(ArrayList<BubbleDrawDescriptor> bubbleDrawDescriptors) {
        ArrayList<AnimationResource> result = new ArrayList<>();
        for (BubbleDrawDescriptor d : bubbleDrawDescriptors) {
            if (d instanceof MultiLightCountdownTimerDrawDescriptor) {
                MultiLightCountdownTimerDrawDescriptor descriptor = (MultiLightCountdownTimerDrawDescriptor) d;
                short direction = descriptor.getBubbleDirection();
                // A single descriptor with a null or empty light list makes the whole call return
                // null. This drops the resources already built for earlier descriptors.
                if (descriptor.lightDescriptors == null || descriptor.lightDescriptors.isEmpty()) {
                    MBLogUtil.e("[DrawMultiLightCountdown]onAnimationResource oneLightDescriptors is null or size is 0");
                    return null;
                }
                MBLogUtil.i("[DrawMultiLightCountdown]onAnimationResource style " + descriptor.style);
                // Style 0 routes createBubbleBitmap to the static or single-light builder. A null
                // bitmap from it adds nothing to the result.
                if (descriptor.style == 0 && descriptor.isAnimation) {
                    AnimationResource ar = new AnimationResource();
                    Bitmap bitmap = createBubbleBitmap(descriptor);
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int[] pixels = new int[width * height];
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        bitmap.recycle();
                        MapResourceContentDescriptor background = new MapResourceContentDescriptor();
                        background.setWidth((short) width);
                        background.setHeight((short) height);
                        background.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
                        ar.background = background;
                        // direction copies getBubbleDirection, the same value that chose the tail
                        // corner when the background was drawn.
                        ar.direction = direction;
                        result.add(ar);
                    }
                }
            }
        }

        // An empty result becomes null, so callers get null both when no descriptor is animatable
        // and when the input list is empty.
        return result.isEmpty() ? null : result;
    }

    /**
     * Builds the multi-light bubble. It measures each light, creates one bitmap sized by
     * measureTotalWidth and the shared height, draws the background, then draws the icons and
     * texts left to right. A light's text replaces its remainTime when the text is non-empty, and
     * the digital typeface is used only for the numeric case.
     */
    public static Bitmap createStaticBubble(MultiLightCountdownTimerDrawDescriptor ndsrd, Paint paint,
                                            BubbleDimensions bd, LightColorScheme lcs) {
        if (ndsrd.lightDescriptors.size() == 0) {
            return null;
        }
        int lightCounts = ndsrd.lightDescriptors.size();
        int maxHeight = 0;

        int widths[] = new int[lightCounts];
        Bitmap lightBitmaps[] = new Bitmap[ndsrd.lightDescriptors.size()];
        Paint paints[] = new Paint[ndsrd.lightDescriptors.size()];

        // 计算每个灯的bitmap宽高
        for (int i = 0; i < ndsrd.lightDescriptors.size(); i++) {
            MultiLightCountdownTimerDrawDescriptor
                    .OneLightCountdownTimerDrawDescriptor oneLightDescriptor = ndsrd.lightDescriptors.get(i);
            String text = String.valueOf(oneLightDescriptor.remainTime);
            boolean useHeavy = true;
            String temp = oneLightDescriptor.text;
            // An empty text means the light shows its remainTime in the digital font. A non-empty
            // text replaces the number and uses textTypeface. The text must not be null, as
            // isEmpty is called on it directly.
            if (!temp.isEmpty()) {
                useHeavy = false;
                text = temp;
            }
            if (useHeavy) {
                paint.setTypeface(digitalTypeface);
            } else {
                paint.setTypeface(textTypeface);
            }
            // measureLeftBubbleSize also sets the paint's text size, so the paint leaves each
            // iteration with the size of the last measured light. The height it returns depends
            // only on dimension constants, so maxHeight ends up equal to that value for every
            // light.
            int[] lightBitmapParams = measureLeftBubbleSize(paint, bd, text, useHeavy);
            maxHeight = Math.max(maxHeight, lightBitmapParams[1]);
            widths[i] = lightBitmapParams[0];
            // Every slot of paints refers to the same Paint object, so a typeface, size or colour
            // change through any slot affects all of them. This is why drawLightsAndText sets the
            // typeface, size and colour again for each light before drawing.
            paints[i] = paint;
        }

        float textHeight = BubbleDimensions.getSmallTextSize(bd);

        for (int i = 0; i < lightCounts; i++) {
            lightBitmaps[i] = Bitmap.createBitmap(widths[i], maxHeight, Bitmap.Config.ARGB_8888);
        }

        short bubbleDirection = ndsrd.getBubbleDirection();
        // The total width must be known before the bitmap exists, because a bitmap cannot be
        // resized. It is truncated to int, so any fractional pixel on the right is dropped.
        float resultBitmapWidth = measureTotalWidth(paints, widths, bd, ndsrd, bubbleDirection, lcs);
        Bitmap resultBitmap = Bitmap.createBitmap((int) resultBitmapWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        // 1.绘制气泡样式
        drawBubbleBackground(paints[0], canvas, bd, lcs, (int) resultBitmapWidth, maxHeight, bubbleDirection,
                ndsrd.getOptionalType(), ndsrd.isForceModel());
        // 2.绘制图标  3. 绘制文字(时间)，先绘制icon再绘制text
        drawLightsAndText(paints, widths, canvas, bd, ndsrd, bubbleDirection, lcs);
        return resultBitmap;
    }

    /**
     * Builds a bubble for the first light only; any further lights are ignored. It is reached only
     * with optional type 1, so drawBubbleBackground uses the insets, corner and tail values for
     * that type, and the icon and text helpers use matching offsets.
     */
    public static Bitmap createSingleLightBubble(MultiLightCountdownTimerDrawDescriptor ndsrd, Paint paint
            , BubbleDimensions bd, LightColorScheme lcs) {
        if (ndsrd.lightDescriptors.size() == 0) {
            return null;
        }
        // bitmap的宽高与气泡锯齿上的点无关
        MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor lightDescriptor = ndsrd.lightDescriptors.get(0);
        String temp = lightDescriptor.text;
        String countdownText = String.valueOf(lightDescriptor.remainTime);
        boolean isHeavy;
        if (!temp.isEmpty()) {
            paint.setTypeface(textTypeface);
            isHeavy = false;
            countdownText = temp;
        } else {
            isHeavy = true;
            paint.setTypeface(digitalTypeface);
        }
        // measureRightBubbleSize sets the text size on paint: 28 sp for digits, 18 sp for text.
        // drawSingleLightText later draws without setting a size, so this call must come first and
        // the same paint must be passed to both.
        int[] lightBitmapParams = measureRightBubbleSize(paint, bd, countdownText, isHeavy);
        int bubbleWidth = lightBitmapParams[0];
        int bubbleHeight = lightBitmapParams[1];
        Bitmap lightBubbleBitmap = Bitmap.createBitmap(bubbleWidth, bubbleHeight, Bitmap.Config.ARGB_8888);
        // setDensity takes dots per inch with 160 as the baseline, so a map density of 2.0 gives
        // 320.
        lightBubbleBitmap.setDensity((int) (ndsrd.getMapScreenDensity() * 160f));
        Canvas canvas = new Canvas(lightBubbleBitmap);
        // 绘制气泡区域
        short bubbleDirection = ndsrd.getBubbleDirection();
        drawBubbleBackground(paint, canvas, bd, lcs, bubbleWidth, bubbleHeight, bubbleDirection
                , ndsrd.getOptionalType(), ndsrd.isForceModel());
        // 绘制灯icon与箭头icon
        drawTurnArrowIcon(paint, canvas, bd, lightDescriptor.lightType, lightDescriptor.turnArrowType, bubbleDirection);
        // 绘制文字
        drawSingleLightText(paint, canvas, bd, lcs, countdownText, isHeavy, ndsrd);

        return lightBubbleBitmap;
    }

    /**
     * Builds a compact bubble with one 28 dp square per light, with the light icon and the arrow
     * icon drawn into the same square. No countdown text is drawn on this bubble.
     */
    public static Bitmap createSimplifiedBubble(MultiLightCountdownTimerDrawDescriptor descriptor,
                                                Paint paint, BubbleDimensions dimensions, LightColorScheme scheme) {
        if (descriptor.lightDescriptors.size() == 0) {
            return null;
        }

        int lightCounts = descriptor.lightDescriptors.size();
        short bubbleDirection = descriptor.getBubbleDirection();
        // The width computed below is 28 dp per light plus 6 dp, 10 dp and 5 dp, so two lights
        // give 77 dp. Each term is converted to pixels before the sum.
        paint.setColor(scheme.strokeColor);
        // 计算bitmap宽度
        float baseWidth = BubbleDimensions.getLightSize(dimensions) * lightCounts + BubbleDimensions.getPaddingRight(dimensions)
                + BubbleDimensions.getLargeTextSize(dimensions) + BubbleDimensions.getBubbleHeight(dimensions);
        // 计算bitmap高度
        float baseHeight = BubbleDimensions.getLightSize(dimensions) + BubbleDimensions.getInnerPadding(dimensions)
                + BubbleDimensions.getExtraCharSpace(dimensions);
        // The height is 28 + 3 + 13 = 44 dp, plus 4 dp for directions 0, 1 and 6 or 8 dp for any
        // other direction, giving 48 or 52 dp.
        if (bubbleDirection == 0 || bubbleDirection == 1 || bubbleDirection == 6) {
            baseHeight += BubbleDimensions.getStrokeWidth(dimensions);
        } else {
            baseHeight += BubbleDimensions.getSmallPadding(dimensions);
        }

        // Truncating before createBitmap drops any fractional pixel, so 77.5 px becomes 77.
        baseWidth = (int) baseWidth;
        baseHeight = (int) baseHeight;

        Bitmap result = Bitmap.createBitmap((int) baseWidth, (int) baseHeight, Bitmap.Config.ARGB_8888);
        result.setDensity((int) (descriptor.getMapScreenDensity() * 160f));
        Canvas canvas = new Canvas(result);
        drawBubbleBackground(paint, canvas, dimensions, scheme, (int) baseWidth, (int) baseHeight, bubbleDirection, descriptor.getOptionalType(), descriptor.isForceModel());
        float startX;
        // Icons start after a left inset of 5 + 3 = 8 dp for directions 0, 2 and 5, or 7 + 6 = 13
        // dp otherwise. Each later light starts one 28 dp square further right, so two lights at
        // direction 0 occupy 8–36 dp and 36–64 dp of the 77 dp width.
        if (bubbleDirection == 0 || bubbleDirection == 2 || bubbleDirection == 5) {
            startX = BubbleDimensions.getBubbleHeight(dimensions) + BubbleDimensions.getOffsetTop(dimensions);
        } else {
            startX = BubbleDimensions.getOffsetBottom(dimensions) + BubbleDimensions.getArrowLength(dimensions);
        }
        int baseX = (int) startX;
        for (int i = 0; i < descriptor.lightDescriptors.size(); i++) {
            MultiLightCountdownTimerDrawDescriptor
                    .OneLightCountdownTimerDrawDescriptor oneLightDescriptor = descriptor.lightDescriptors.get(i);
            String countdownText = "";
            // A remainTime of 0 or less leaves countdownText empty, so the paint keeps whatever
            // typeface and size it already had.
            int remainTime = oneLightDescriptor.remainTime;
            if (remainTime > 0) {
                countdownText = String.valueOf(remainTime);
            }
            if (!countdownText.isEmpty()) {
                paint.setTypeface(digitalTypeface);
                paint.setTextSize(BubbleDimensions.getArrowHeight(dimensions));
            }

            float trianglePoints[][] = new float[3][2];
            // baseY is the top of the icon square: 4 + 1 = 5 dp for directions 0 and 1, 8 + 9 = 17
            // dp for directions 2 and 3, and 0 for any other direction.
            int baseY = 0;
            if (bubbleDirection == 0) {
                baseY = (int) (BubbleDimensions.getStrokeWidth(dimensions) + BubbleDimensions.getCountdownTextSize(dimensions));
                trianglePoints[0][0] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getBubbleMaxWidth(dimensions) + baseX;
                trianglePoints[0][1] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getSpacingSmall(dimensions);
                trianglePoints[1][0] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getBubbleMaxWidth(dimensions)
                        - BubbleDimensions.getArrowSideLength(dimensions) + baseX;
                trianglePoints[1][1] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getSpacingSmall(dimensions)
                        - BubbleDimensions.getTinySpacing(dimensions);
                trianglePoints[2][0] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getBubbleMaxWidth(dimensions)
                        - BubbleDimensions.getTinySpacing(dimensions) + baseX;
                trianglePoints[2][1] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getSpacingSmall(dimensions)
                        - BubbleDimensions.getArrowSideLength(dimensions);
            } else if (bubbleDirection == 1) {
                baseY = (int) (BubbleDimensions.getStrokeWidth(dimensions) + BubbleDimensions.getCountdownTextSize(dimensions));
                trianglePoints[0][0] = BubbleDimensions.getBubbleMaxWidth(dimensions) + baseX;
                trianglePoints[0][1] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getSpacingSmall(dimensions);
                trianglePoints[1][0] = BubbleDimensions.getBubbleMaxWidth(dimensions) + BubbleDimensions.getArrowSideLength(dimensions) + baseX;
                trianglePoints[1][1] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getSpacingSmall(dimensions)
                        - BubbleDimensions.getTinySpacing(dimensions);
                trianglePoints[2][0] = BubbleDimensions.getBubbleMaxWidth(dimensions) + BubbleDimensions.getTinySpacing(dimensions) + baseX;
                trianglePoints[2][1] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getSpacingSmall(dimensions)
                        - BubbleDimensions.getArrowSideLength(dimensions);
            } else if (bubbleDirection == 2) {
                baseY = (int) (BubbleDimensions.getSmallPadding(dimensions) + BubbleDimensions.getArrowSpacing(dimensions));

                trianglePoints[0][0] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getBubbleMaxWidth(dimensions) + baseX;
                trianglePoints[0][1] = BubbleDimensions.getSpacingSmall(dimensions);
                trianglePoints[1][0] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getBubbleMaxWidth(dimensions)
                        - BubbleDimensions.getArrowSideLength(dimensions) + baseX;
                trianglePoints[1][1] = BubbleDimensions.getSpacingSmall(dimensions) + BubbleDimensions.getTinySpacing(dimensions);
                trianglePoints[2][0] = BubbleDimensions.getBubbleMaxHeight(dimensions) - BubbleDimensions.getBubbleMaxWidth(dimensions)
                        - BubbleDimensions.getTinySpacing(dimensions) + baseX;
                trianglePoints[2][1] = BubbleDimensions.getSpacingSmall(dimensions) + BubbleDimensions.getArrowSideLength(dimensions);
            } else if (bubbleDirection == 3) {
                baseY = (int) (BubbleDimensions.getSmallPadding(dimensions) + BubbleDimensions.getArrowSpacing(dimensions));

                trianglePoints[0][0] = BubbleDimensions.getBubbleMaxWidth(dimensions) + baseX;
                trianglePoints[0][1] = BubbleDimensions.getSpacingSmall(dimensions);
                trianglePoints[1][0] = BubbleDimensions.getBubbleMaxWidth(dimensions) + BubbleDimensions.getArrowSideLength(dimensions) + baseX;
                trianglePoints[1][1] = BubbleDimensions.getSpacingSmall(dimensions) + BubbleDimensions.getTinySpacing(dimensions);
                trianglePoints[2][0] = BubbleDimensions.getBubbleMaxWidth(dimensions) + BubbleDimensions.getTinySpacing(dimensions) + baseX;
                trianglePoints[2][1] = BubbleDimensions.getSpacingSmall(dimensions) + BubbleDimensions.getArrowSideLength(dimensions);
            }
            int lightType = oneLightDescriptor.lightType;
            paint.setColor(scheme.simplifiedBackgroundColor);
            Bitmap lightIcon = null;
            // Only light types 3, 5 and 7 have icons. For any other type lightIcon stays null and
            // no light icon is drawn.
            if (lightType == 3) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_red);
            } else if (lightType == 5) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_green);
            } else if (lightType == 7) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_yellow);
            }
            // Both the light icon and the arrow icon are scaled into this one square. The arrow is
            // drawn second, so it lies on top of the light.
            RectF bitmapRect = new RectF(baseX, baseY, baseX + BubbleDimensions.getLightSize(dimensions),
                    baseY + BubbleDimensions.getLightSize(dimensions));
            if (lightIcon != null) {
                canvas.drawBitmap(lightIcon, null, bitmapRect, null);
            }
            // 绘制方向icon
            int turnArrowType = oneLightDescriptor.turnArrowType;
            // lightIcon is reused for the arrow. For an arrow type outside 0 to 3 it keeps the
            // light icon decoded above, which is then drawn a second time.
            switch (turnArrowType) {
                case 0:
                    lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.straight_white);
                    break;
                case 1:
                    lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.left_white);
                    break;
                case 2:
                    lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.right_white);
                    break;
                case 3:
                    lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.uturn_white);
                    break;
                default:
                    break;
            }
            // This returns null only when neither a light icon nor an arrow icon was found. The
            // null discards the whole bitmap, including lights already drawn.
            if (lightIcon == null) {
                return lightIcon;
            } else {
                canvas.drawBitmap(lightIcon, null, bitmapRect, null);
            }
            // baseX前进一个灯icon宽度
            baseX = (int) (baseX + BubbleDimensions.getLightSize(dimensions));
        }

        return result;
    }

    // 返回总宽度
    public static float measureTotalWidth(Paint paints[], int widths[], BubbleDimensions bd,
                                          MultiLightCountdownTimerDrawDescriptor ndsrd, int mode, LightColorScheme lcs) {
        // The returned width sizes the bitmap before drawLightsAndText runs, so anything drawn
        // beyond it is clipped. The start inset is 6 dp for modes 0 and 2 and 10 dp for modes 1
        // and 3. These are the left edges drawBubbleBackground gives the rounded rectangle when
        // the optional type is not 1.
        float baseX = 0;
        switch (mode) {
            case 0:
                baseX = BubbleDimensions.getPaddingRight(bd);
                break;
            case 1:
                baseX = BubbleDimensions.getLargeTextSize(bd);
                break;
            case 2:
                baseX = BubbleDimensions.getPaddingRight(bd);
                break;
            case 3:
                baseX = BubbleDimensions.getLargeTextSize(bd);
                break;
            default:
                break;
        }

        // For each light the running x moves by 4 sp padding, a 41 sp icon cell, an extra 20 sp
        // for a one-digit number, the text width and another 4 sp padding. For one light with
        // remainTime 5 in mode 0, the result is 6 dp + 4 sp + 41 sp + 20 sp + the width of "5" at
        // 28 sp + 4 sp + 10 dp + 12 dp.
        for (int i = 0; i < ndsrd.lightDescriptors.size(); i++) {
            MultiLightCountdownTimerDrawDescriptor
                    .OneLightCountdownTimerDrawDescriptor oneLightDescriptor = ndsrd.lightDescriptors.get(i);
            float leftX = 0;
            Paint paint = paints[i];
            switch (mode) {
                case 2:
                    leftX = BubbleDimensions.getPillPadding(bd) + baseX;
                    break;
                case 3:
                    leftX = BubbleDimensions.getPillPadding(bd) + baseX;
                    break;
                case 1:
                    leftX = BubbleDimensions.getPillPadding(bd) + baseX;
                    break;
                case 0:
                    leftX = BubbleDimensions.getPillPadding(bd) + baseX;
                    break;
                default:
                    break;
            }
            // rightX is truncated to int, so the left padding and icon cell lose any fraction on
            // each light.
            int rightX = (int) leftX;
            // Icon 边长作为拓展单位
            float iconRightX = rightX + BubbleDimensions.getCircleDiameter(bd);
            switch (mode) {
                case 2:
                    rightX = (int) iconRightX;
                    break;
                case 3:
                    rightX = (int) iconRightX;
                    break;
                case 1:
                    rightX = (int) iconRightX;
                    break;
                case 0:
                    rightX = (int) iconRightX;
                    break;
                default:
                    break;
            }
            String countdownText = "";
            String temp = oneLightDescriptor.text;
            if (temp.isEmpty()) {
                // The one-digit check measures remainTime as a string, so 0 to 9 get the 20 sp
                // offset. A negative single digit such as -3 has length 2 and does not get it.
                if (String.valueOf(oneLightDescriptor.remainTime).length() == 1) {
                    rightX += BubbleDimensions.getLightMaxSize(bd);
                }
                // The typeface and text size must be set before measureText, because they change
                // the measured width. They match what measureLeftBubbleSize uses for this light.
                paint.setTypeface(digitalTypeface);
                paint.setTextSize(BubbleDimensions.getLightMinSize(bd));
                countdownText = String.valueOf(oneLightDescriptor.remainTime);
            } else {
                // Text lights are measured with textTypeface at 18 sp, the same size
                // measureLeftBubbleSize uses for them.
                paint.setTypeface(textTypeface);
                paint.setTextSize(BubbleDimensions.getArrowTipSpacing(bd));
                countdownText = oneLightDescriptor.text;
            }
            // baseX becomes the right edge of this light's text plus 4 sp, and the next iteration
            // adds another 4 sp before its icon.
            baseX = rightX + paint.measureText(countdownText) + BubbleDimensions.getPillPadding(bd);
        }

        // After the last light, 10 dp and 12 dp are added as right-hand space.
        return baseX + BubbleDimensions.getLargeTextSize(bd) + BubbleDimensions.getSmallTextSize(bd);
    }

    // 所有气泡的尺寸
    public static class BubbleDimensions {
        /**
         * Every field is a pixel value written by updateDimensions, and drawing code reads them
         * only through the static getters below. Each getter returns the field written in its
         * body, which is often not the field of the same name. For example, getLargeTextSize
         * returns paddingLeft (10 dp) and getCircleDiameter returns lightCellSize (41 sp), so a
         * size change must go to the field the getter actually reads.
         */
        public float smallTextSize;
        public float largeTextSize;
        public float extraCharSpace;
        public float horizontalPadding;
        public float lightCellSize;
        public float bubbleInset;
        public float arrowBaseWidth;
        public float arrowOffset;
        public float paddingLeft;
        public float cornerPadding;
        public float lightSize;
        public float paddingRight;
        public float bubbleHeight;
        public float strokeWidth;
        public float smallPadding;
        public float offsetTop;
        public float offsetBottom;
        public float arrowLength;
        public float arrowHeight;
        public float countdownTextSize;
        public float bubbleMaxHeight;
        public float bubbleMaxWidth;
        public float circleDiameter;
        public float bubbleWidthCompact;
        public float iconOffset;
        public float dotSize;
        public float smallDotSize;
        public float wideSpacing;
        public float strokeSpacing;
        public float pillPadding;
        public float arrowTipSpacing;
        public float innerPadding;
        public float tailOffset;
        public float tailWidth;
        public float spacingSmall;
        public float tinySpacing;
        public float arrowSideLength;
        public float arrowSpacing;
        public float lightMinSize;
        public float lightMaxSize;

        /**
         * The constructor fills every field at once, so a new instance can be used without a
         * separate update call.
         */
        public BubbleDimensions(float scale) {
            this.updateDimensions(scale);
        }

        /**
         * Six values use sp2px (18, 28, 20, 4, 41 and 14) and the rest use dp2px, all with the
         * same scale, so a new scale rescales every field together. lightMinSize and lightMaxSize
         * are both 36 dp.
         */
        public void updateDimensions(float scale) {
            smallTextSize = DimensionUtil.sp2px(18.0f, scale);
            largeTextSize = DimensionUtil.sp2px(28.0f, scale);
            extraCharSpace = DimensionUtil.sp2px(20.0f, scale);
            horizontalPadding = DimensionUtil.sp2px(4.0f, scale);
            lightCellSize = DimensionUtil.sp2px(41.0f, scale);
            bubbleInset = DimensionUtil.dp2px(12.0f, scale);
            arrowBaseWidth = DimensionUtil.dp2px(6.0f, scale);
            arrowOffset = DimensionUtil.dp2px(3.0f, scale);
            paddingLeft = DimensionUtil.dp2px(10.0f, scale);
            cornerPadding = DimensionUtil.dp2px(13.0f, scale);
            lightSize = DimensionUtil.dp2px(13.0f, scale);
            paddingRight = DimensionUtil.dp2px(13.0f, scale);
            bubbleHeight = DimensionUtil.dp2px(49.0f, scale);
            strokeWidth = DimensionUtil.dp2px(2.0f, scale);
            smallPadding = DimensionUtil.dp2px(6.0f, scale);
            offsetTop = DimensionUtil.dp2px(9.0f, scale);
            offsetBottom = DimensionUtil.dp2px(9.0f, scale);
            arrowLength = DimensionUtil.dp2px(16.0f, scale);
            arrowHeight = DimensionUtil.dp2px(8.0f, scale);
            countdownTextSize = DimensionUtil.sp2px(14.0f, scale);
            bubbleMaxHeight = DimensionUtil.dp2px(48.0f, scale);
            bubbleMaxWidth = DimensionUtil.dp2px(56.0f, scale);
            circleDiameter = DimensionUtil.dp2px(36.0f, scale);
            bubbleWidthCompact = DimensionUtil.dp2px(28.0f, scale);
            iconOffset = DimensionUtil.dp2px(24.0f, scale);
            dotSize = DimensionUtil.dp2px(5.0f, scale);
            smallDotSize = DimensionUtil.dp2px(4.0f, scale);
            wideSpacing = DimensionUtil.dp2px(7.0f, scale);
            strokeSpacing = DimensionUtil.dp2px(8.0f, scale);
            pillPadding = DimensionUtil.dp2px(5.0f, scale);
            arrowTipSpacing = DimensionUtil.dp2px(9.0f, scale);
            innerPadding = DimensionUtil.dp2px(6.0f, scale);
            tailOffset = DimensionUtil.dp2px(9.0f, scale);
            tailWidth = DimensionUtil.dp2px(4.0f, scale);
            spacingSmall = DimensionUtil.dp2px(3.0f, scale);
            tinySpacing = DimensionUtil.dp2px(1.0f, scale);
            arrowSideLength = DimensionUtil.dp2px(6.0f, scale);
            arrowSpacing = DimensionUtil.dp2px(9.0f, scale);
            lightMinSize = DimensionUtil.dp2px(36.0f, scale);
            lightMaxSize = DimensionUtil.dp2px(36.0f, scale);
        }

        /**
         * Several getters return the same literal through different fields. getTailOffset,
         * getTailWidth and getExtraCharSpace all give 13 dp, and getDotSize, getStrokeSpacing and
         * getWideSpacing all give 36 dp.
         */
        public static float getPillPadding(BubbleDimensions item) {
            return item.horizontalPadding;
        }

        public static float getLargeTextSize(BubbleDimensions item) {
            return item.paddingLeft;
        }

        public static float getSmallTextSize(BubbleDimensions item) {
            return item.bubbleInset;
        }

        public static float getArrowTipSpacing(BubbleDimensions item) {
            return item.smallTextSize;
        }

        public static float getTailOffset(BubbleDimensions item) {
            return item.lightSize;
        }

        public static float getTailWidth(BubbleDimensions item) {
            return item.paddingRight;
        }

        public static float getInnerPadding(BubbleDimensions item) {
            return item.arrowOffset;
        }

        public static float getExtraCharSpace(BubbleDimensions item) {
            return item.cornerPadding;
        }

        /**
         * Returns largeTextSize (28 sp), which is the digit text size and the height of the
         * content band in both measure helpers.
         */
        public static float getLightMinSize(BubbleDimensions item) {
            return item.largeTextSize;
        }

        /**
         * Returns extraCharSpace (20 sp), the extra x offset added before a one-digit number in
         * both measuring and drawing.
         */
        public static float getLightMaxSize(BubbleDimensions item) {
            return item.extraCharSpace;
        }

        public static float getLightCellSize(BubbleDimensions item) {
            return item.smallPadding;
        }

        public static float getHorizontalPadding(BubbleDimensions item) {
            return item.offsetBottom;
        }

        public static float getBubbleInset(BubbleDimensions item) {
            return item.offsetTop;
        }

        public static float getArrowBaseWidth(BubbleDimensions item) {
            return item.arrowHeight;
        }

        public static float getArrowOffset(BubbleDimensions item) {
            return item.arrowLength;
        }

        public static float getCornerPadding(BubbleDimensions item) {
            return item.strokeWidth;
        }

        /**
         * Returns bubbleHeight (49 dp), used as the corner radius of both rounded rectangles in
         * drawBubbleBackground.
         */
        public static float getPaddingLeft(BubbleDimensions item) {
            return item.bubbleHeight;
        }

        public static float getPaddingRight(BubbleDimensions item) {
            return item.arrowBaseWidth;
        }

        /**
         * Returns bubbleWidthCompact (28 dp), the icon square of the simplified bubble and the
         * inner circle of the circle bubbles.
         */
        public static float getLightSize(BubbleDimensions item) {
            return item.bubbleWidthCompact;
        }

        public static float getBubbleHeight(BubbleDimensions item) {
            return item.dotSize;
        }

        public static float getStrokeWidth(BubbleDimensions item) {
            return item.smallDotSize;
        }

        public static float getSmallPadding(BubbleDimensions item) {
            return item.strokeSpacing;
        }

        public static float getOffsetTop(BubbleDimensions item) {
            return item.spacingSmall;
        }

        public static float getOffsetBottom(BubbleDimensions item) {
            return item.wideSpacing;
        }

        public static float getArrowLength(BubbleDimensions item) {
            return item.arrowSideLength;
        }

        public static float getArrowHeight(BubbleDimensions item) {
            return item.countdownTextSize;
        }

        public static float getCountdownTextSize(BubbleDimensions item) {
            return item.tinySpacing;
        }

        public static float getBubbleMaxHeight(BubbleDimensions item) {
            return item.bubbleMaxHeight;
        }

        public static float getBubbleMaxWidth(BubbleDimensions item) {
            return item.pillPadding;
        }

        /**
         * Returns lightCellSize (41 sp), the side of the icon square in the multi-light and
         * single-light layouts.
         */
        public static float getCircleDiameter(BubbleDimensions item) {
            return item.lightCellSize;
        }

        public static float getBubbleWidthCompact(BubbleDimensions item) {
            return item.bubbleMaxWidth;
        }

        public static float getIconOffset(BubbleDimensions item) {
            return item.innerPadding;
        }

        /**
         * Returns circleDiameter (36 dp), the outer circle diameter of both circle bubbles.
         */
        public static float getDotSize(BubbleDimensions item) {
            return item.circleDiameter;
        }

        public static float getSmallDotSize(BubbleDimensions item) {
            return item.iconOffset;
        }

        public static float getStrokeSpacing(BubbleDimensions item) {
            return item.lightMinSize;
        }

        public static float getWideSpacing(BubbleDimensions item) {
            return item.lightMaxSize;
        }

        public static float getArrowSpacing(BubbleDimensions item) {
            return item.arrowSpacing;
        }

        public static float getArrowSideLength(BubbleDimensions item) {
            return item.tailWidth;
        }

        public static float getTinySpacing(BubbleDimensions item) {
            return item.tailOffset;
        }

        public static float getSpacingSmall(BubbleDimensions item) {
            return item.arrowTipSpacing;
        }
    }

    /**
     * Resolves nine colours from resources once per bubble build. Text colours are picked by
     * lightType: 3 red, 5 green, 7 yellow, anything else the default. The two background colours
     * form the gradient in drawBubbleBackground, and simplifiedBackgroundColor fills the inner
     * circles of the circle bubbles.
     */
    public static class LightColorScheme {
        public int defaultTextColor;
        public int redTextColor;
        public int greenTextColor;
        public int yellowTextColor;
        public int strokeColor;
        public int backgroundLeftColor;
        public int backgroundRightColor;
        public int simplifiedBackgroundColor;
        public int shadowColor;

        public LightColorScheme(Context context) {
            defaultTextColor = context.getResources().getColor(R.color.fendaren_light_wait_text_color);
            redTextColor = context.getResources().getColor(R.color.fendaren_light_wait_text_color_red);
            greenTextColor = context.getResources().getColor(R.color.fendaren_light_wait_text_color_green);
            yellowTextColor = context.getResources().getColor(R.color.fendaren_light_wait_text_color_yellow);
            strokeColor = context.getResources().getColor(R.color.fendaren_light_wait_stroke_color);
            backgroundLeftColor = context.getResources().getColor(R.color.fendaren_light_wait_background_left_color);
            backgroundRightColor = context.getResources().getColor(R.color.fendaren_light_wait_background_right_color);
            shadowColor = context.getResources().getColor(R.color.fendaren_bubble_shadow);
            simplifiedBackgroundColor = context.getResources().getColor(R.color.fendaren_simplified_background_color);
        }
    }

    // 辅助函数
    public static void drawBubbleBackground(Paint paint, Canvas canvas, BubbleDimensions bd, LightColorScheme lcs, int bitmapWidth, int bitmapHeight, short bubbleMode, int optionalType, boolean isForceModel) {
        // Draws a stroke-coloured rounded rectangle, a tail triangle at one corner, then an inner
        // rounded rectangle filled with a left-to-right gradient. The rectangle is the bitmap
        // minus margins that depend on optional type. For type 1 the width loses 6 + 13 dp and the
        // height 3 + 13 dp; otherwise the width loses 6 + 10 dp and the height 3 + 13 dp.
        int baseY = 0;
        int baseX = 0;
        int width = (int) (bitmapWidth - BubbleDimensions.getPaddingRight(bd)
                - (optionalType == 1
                ? BubbleDimensions.getTailOffset(bd)
                : BubbleDimensions.getLargeTextSize(bd)));
        int height = (int) (bitmapHeight - BubbleDimensions.getInnerPadding(bd)
                - (optionalType == 1
                ? BubbleDimensions.getTailWidth(bd)
                : BubbleDimensions.getExtraCharSpace(bd)));
        float basePoints[][] = new float[3][2];
        // mRound is how far the outermost tail point sits in from the side edge: 9 dp for optional
        // type 1, 6 dp otherwise.
        int mRound = optionalType == 1 ? (int) BubbleDimensions.getHorizontalPadding(bd)
                : (int) BubbleDimensions.getLightCellSize(bd);
        // The mode picks the corner: 0 bottom right, 1 bottom left, 2 top right, 3 top left. For
        // mode 0 on a 200-pixel-wide bitmap with mRound 12 px, the outermost point is at x 188, 9
        // dp above the bottom. The other two points lie 8 dp in and 16 dp up, and 16 dp in and 8
        // dp up. Any other mode leaves the rectangle at the origin and all three points at 0.
        if (bubbleMode == 0) {
            baseY = (int) BubbleDimensions.getInnerPadding(bd);
            baseX = (int) BubbleDimensions.getPaddingRight(bd);
            basePoints[0][0] = bitmapWidth - mRound;
            basePoints[0][1] = bitmapHeight - BubbleDimensions.getBubbleInset(bd);
            basePoints[1][0] = bitmapWidth - mRound - BubbleDimensions.getArrowBaseWidth(bd);
            basePoints[1][1] = bitmapHeight - BubbleDimensions.getBubbleInset(bd) - BubbleDimensions.getArrowOffset(bd);
            basePoints[2][0] = bitmapWidth - mRound - BubbleDimensions.getArrowOffset(bd);
            basePoints[2][1] = bitmapHeight - BubbleDimensions.getBubbleInset(bd) - BubbleDimensions.getArrowBaseWidth(bd);
        } else if (bubbleMode == 1) {
            baseY = (int) BubbleDimensions.getInnerPadding(bd);
            baseX = (int) (optionalType == 1 ? BubbleDimensions.getTailOffset(bd)
                    : BubbleDimensions.getLargeTextSize(bd));
            basePoints[0][0] = mRound;
            basePoints[0][1] = bitmapHeight - BubbleDimensions.getBubbleInset(bd);
            basePoints[1][0] = mRound + BubbleDimensions.getArrowBaseWidth(bd);
            basePoints[1][1] = bitmapHeight - BubbleDimensions.getBubbleInset(bd) - BubbleDimensions.getArrowOffset(bd);
            basePoints[2][0] = mRound + BubbleDimensions.getArrowOffset(bd);
            basePoints[2][1] = bitmapHeight - BubbleDimensions.getBubbleInset(bd) - BubbleDimensions.getArrowBaseWidth(bd);
        } else if (bubbleMode == 2) {
            baseY = (int) (optionalType == 1
                    ? BubbleDimensions.getTailWidth(bd) : BubbleDimensions.getExtraCharSpace(bd));
            baseX = (int) BubbleDimensions.getPaddingRight(bd);
            basePoints[0][0] = bitmapWidth - mRound;
            basePoints[0][1] = BubbleDimensions.getBubbleInset(bd);
            basePoints[1][0] = bitmapWidth - mRound - BubbleDimensions.getArrowBaseWidth(bd);
            basePoints[1][1] = BubbleDimensions.getBubbleInset(bd) + BubbleDimensions.getArrowOffset(bd);
            basePoints[2][0] = bitmapWidth - mRound - BubbleDimensions.getArrowOffset(bd);
            basePoints[2][1] = BubbleDimensions.getBubbleInset(bd) + BubbleDimensions.getArrowBaseWidth(bd);
        } else if (bubbleMode == 3) {
            baseY = (int) (optionalType == 1
                    ? BubbleDimensions.getTailWidth(bd) : BubbleDimensions.getExtraCharSpace(bd));
            baseX = (int) (optionalType == 1
                    ? BubbleDimensions.getTailOffset(bd) : BubbleDimensions.getLargeTextSize(bd));
            basePoints[0][0] = mRound;
            basePoints[0][1] = BubbleDimensions.getBubbleInset(bd);
            basePoints[1][0] = mRound + BubbleDimensions.getArrowBaseWidth(bd);
            basePoints[1][1] = BubbleDimensions.getBubbleInset(bd) + BubbleDimensions.getArrowOffset(bd);
            basePoints[2][0] = mRound + BubbleDimensions.getArrowOffset(bd);
            basePoints[2][1] = BubbleDimensions.getBubbleInset(bd) + BubbleDimensions.getArrowBaseWidth(bd);
        }
        // The outer rectangle uses whatever style paint carries. A new Paint defaults to FILL, so
        // this is a solid shape that shows only as a border once the inner rectangle covers it.
        paint.setColor(lcs.strokeColor);
        RectF rect1 = new RectF(baseX, baseY, baseX + width, baseY + height);
        // The corner radius is getPaddingLeft, 49 dp, on both axes, and the inner rectangle uses
        // the same radius.
        canvas.drawRoundRect(rect1, BubbleDimensions.getPaddingLeft(bd), BubbleDimensions.getPaddingLeft(bd), paint);
        // 绘制箭头三角
        if (!isForceModel) {
            // The tail is skipped in force mode. It is drawn before the inner rectangle, so the
            // gradient covers any part of it that overlaps.
            drawTriangle(canvas, paint, basePoints, lcs.strokeColor);
        }
        // 内层矩形按边框宽度内缩
        float border = BubbleDimensions.getCornerPadding(bd);
        // border is 2 dp, so the gradient area leaves a 2 dp stroke-coloured ring on every side.
        RectF rect2 = new RectF(baseX + border, baseY + border, baseX + width - border, baseY + height - border);
        int[] bubbleColors = new int[2];
        bubbleColors[0] = lcs.backgroundLeftColor;
        bubbleColors[1] = lcs.backgroundRightColor;
        // The gradient runs horizontally from the inner left edge to width minus 2 × border, and
        // CLAMP holds the right colour across the last 2 dp. paint keeps this shader afterwards,
        // which is why the text helpers set the shader to null before drawing.
        Shader mShader = new LinearGradient(baseX + border, baseY + border,
                baseX + width - border * 2, baseY + border, bubbleColors, null, Shader.TileMode.CLAMP);
        paint.setShader(mShader);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rect2, BubbleDimensions.getPaddingLeft(bd), BubbleDimensions.getPaddingLeft(bd), paint);
    }

    /**
     * Draws each light's icon and then its number or text, left to right, carrying baseX from one
     * light to the next. If a light has no icon for its light and arrow type, the method returns 0
     * at once and later lights are not drawn.
     */
    public static float drawLightsAndText(Paint paints[], int widths[], Canvas canvas, BubbleDimensions bd,
                                          MultiLightCountdownTimerDrawDescriptor ndsrd, int mode, LightColorScheme lcs) {
        float baseX = 0;
        for (int i = 0; i < ndsrd.lightDescriptors.size(); i++) {
            MultiLightCountdownTimerDrawDescriptor
                    .OneLightCountdownTimerDrawDescriptor oneLightDescriptor = ndsrd.lightDescriptors.get(i);
            int lightType = oneLightDescriptor.lightType;
            int turnArrowType = oneLightDescriptor.turnArrowType;
            // 按箭头类型与灯颜色选择图标
            Bitmap bitmap = null;
            // Icons are chosen first by arrow type (0 straight, 1 left, 2 right, 3 u-turn
            // resources, anything else the plain light). Within each arrow type, lightType 3, 5 or
            // 7 picks the red, green or yellow variant.
            if (turnArrowType == 0) {
                if (lightType == 3) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.straight_red);
                } else if (lightType == 5) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.straight_green);
                } else if (lightType == 7) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.straight_yellow);
                }
            } else if (turnArrowType == 1) {
                if (lightType == 3) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.left_red);
                } else if (lightType == 5) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.left_green);
                } else if (lightType == 7) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.left_yellow);
                }
            } else if (turnArrowType == 2) {
                if (lightType == 3) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.right_red);
                } else if (lightType == 5) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.right_green);
                } else if (lightType == 7) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.right_yellow);
                }
            } else if (turnArrowType == 3) {
                if (lightType == 3) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.uturn_red);
                } else if (lightType == 5) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.uturn_green);
                } else if (lightType == 7) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.uturn_yellow);
                }
            } else {
                if (lightType == 3) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_red);
                } else if (lightType == 5) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_green);
                } else if (lightType == 7) {
                    bitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_yellow);
                }
            }

            if (bitmap == null) {
                return 0.0f;
            }

            // 确定绘制起始位序
            int baseY = 0;
            // Each light starts 6 dp (modes 0 and 2) or 10 dp (modes 1 and 3) plus 4 sp after the
            // previous light's text end. The band top is 3 dp for modes 0 and 1 and 13 dp for
            // modes 2 and 3, plus 12 dp, which matches where drawBubbleBackground puts the
            // rectangle. Other modes reset baseX to 0 and keep baseY 0.
            if (mode == 1) {
                baseY = (int) (BubbleDimensions.getInnerPadding(bd) + BubbleDimensions.getSmallTextSize(bd));
                baseX = (int) (BubbleDimensions.getLargeTextSize(bd) + BubbleDimensions.getPillPadding(bd) + baseX);
            } else if (mode == 0) {
                baseY = (int) (BubbleDimensions.getInnerPadding(bd) + BubbleDimensions.getSmallTextSize(bd));
                baseX = (int) (BubbleDimensions.getPaddingRight(bd) + BubbleDimensions.getPillPadding(bd) + baseX);
            } else if (mode == 3) {
                baseY = (int) (BubbleDimensions.getExtraCharSpace(bd) + BubbleDimensions.getSmallTextSize(bd));
                baseX = (int) (BubbleDimensions.getLargeTextSize(bd) + BubbleDimensions.getPillPadding(bd) + baseX);
            } else if (mode == 2) {
                baseY = (int) (BubbleDimensions.getExtraCharSpace(bd) + BubbleDimensions.getSmallTextSize(bd));
                baseX = (int) (BubbleDimensions.getPaddingRight(bd) + BubbleDimensions.getPillPadding(bd) + baseX);
            } else {
                baseX = 0;
            }
            // 图标左上角坐标
            int bitmapY = (int) (baseY - (BubbleDimensions.getCircleDiameter(bd) -
                    BubbleDimensions.getLightMinSize(bd)) / 2f);
            // The icon is a 41 sp square whose top is raised (41 − 28)/2 = 6.5 sp above baseY.
            // This centres the icon on the 28 sp band that starts at baseY.
            RectF bitmapRect = new RectF(baseX, bitmapY,
                    baseX + BubbleDimensions.getCircleDiameter(bd),
                    bitmapY + BubbleDimensions.getCircleDiameter(bd));
            canvas.drawBitmap(bitmap, null, bitmapRect, null);
            // After the icon, baseX moves past it and baseY becomes the band top plus 20.5 sp,
            // half the icon side. The text code below subtracts the same 6.5 sp, so the text
            // centre lands on the icon centre, 14 sp below the band top.
            if (mode == 1) {
                // baseY向中间偏移
                baseX = (int) (baseX + BubbleDimensions.getCircleDiameter(bd));
                baseY = (int) (BubbleDimensions.getInnerPadding(bd) + BubbleDimensions.getSmallTextSize(bd) + BubbleDimensions.getCircleDiameter(bd) / 2f);
            } else if (mode == 0) {
                baseX = (int) (baseX + BubbleDimensions.getCircleDiameter(bd));
                baseY = (int) (BubbleDimensions.getInnerPadding(bd) + BubbleDimensions.getSmallTextSize(bd) + BubbleDimensions.getCircleDiameter(bd) / 2f);
            } else if (mode == 3) {
                baseX = (int) (baseX + BubbleDimensions.getCircleDiameter(bd));
                baseY = (int) (BubbleDimensions.getExtraCharSpace(bd) + BubbleDimensions.getSmallTextSize(bd) + BubbleDimensions.getCircleDiameter(bd) / 2f);
            } else if (mode == 2) {
                baseX = (int) (baseX + BubbleDimensions.getCircleDiameter(bd));
                baseY = (int) (BubbleDimensions.getExtraCharSpace(bd) + BubbleDimensions.getSmallTextSize(bd) + BubbleDimensions.getCircleDiameter(bd) / 2f);
            }

            // isHeavy follows createStaticBubble: an empty text means the number is drawn in the
            // digital font, and otherwise the text replaces it.
            boolean isHeavy = false;
            // 绘制文字 需要指定baseline
            String countdownText = String.valueOf(oneLightDescriptor.remainTime);
            if (oneLightDescriptor.text.isEmpty()) {
                isHeavy = true;
            } else {
                countdownText = oneLightDescriptor.text;
            }
            if (isHeavy && countdownText.length() == 1) {
                // 若是纯数字并且只有一位，需要增加offset
                baseX = (int) (baseX + BubbleDimensions.getLightMaxSize(bd));
            }
            int textY = (int) (baseY - (BubbleDimensions.getCircleDiameter(bd) -
                    BubbleDimensions.getLightMinSize(bd)) / 2f);
            // The gradient shader left by drawBubbleBackground would otherwise colour the text, so
            // it is cleared before the colour is set.
            paints[i].setShader(null);
            if (lightType == 3) {
                paints[i].setColor(lcs.redTextColor);
            } else if (lightType == 5) {
                paints[i].setColor(lcs.greenTextColor);
            } else if (lightType == 7) {
                paints[i].setColor(lcs.yellowTextColor);
            } else {
                paints[i].setColor(lcs.defaultTextColor);
            }

            // Typeface and size are set again for each light, because every paints slot is the
            // same object and measureTotalWidth left it with the last light's settings.
            if (isHeavy) {
                paints[i].setTypeface(digitalTypeface);
                paints[i].setTextSize(BubbleDimensions.getLightMinSize(bd));
            } else {
                paints[i].setTypeface(textTypeface);
                paints[i].setTextSize(BubbleDimensions.getArrowTipSpacing(bd));
            }
            Paint.FontMetrics fontMetrics = paints[i].getFontMetrics();
            // Subtracting the midpoint of the font's top and bottom from textY centres the glyph
            // box on textY. With top -30 and bottom 8, the baseline is textY + 11.
            float baseline = textY - (fontMetrics.top + fontMetrics.bottom) / 2;
            canvas.drawText(countdownText, baseX, baseline, paints[i]);
            // baseX advances by the drawn text width, so the next light begins after this text
            // plus its own leading gap.
            float textWidth = paints[i].measureText(countdownText);
            baseX += textWidth;
        }

        return baseX + BubbleDimensions.getPaddingRight(bd) + BubbleDimensions.getLargeTextSize(bd);
    }

    // 绘制单个灯及箭头icon
    public static void drawTurnArrowIcon(Paint paint, Canvas canvas, BubbleDimensions bd, int lightType, int turnArrowType, int direction) {
        // Draws the icon for one light at a fixed position. A light type other than 3, 5 or 7
        // decodes nothing, and the method returns without drawing.
        Bitmap lightIcon = null;
        int baseX = 0;
        int baseY = 0;

        if (turnArrowType == 0) {
            if (lightType == 3) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.straight_red);
            } else if (lightType == 5) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.straight_green);
            } else if (lightType == 7) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.straight_yellow);
            }
        } else if (turnArrowType == 1) {
            if (lightType == 3) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.left_red);
            } else if (lightType == 5) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.left_green);
            } else if (lightType == 7) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.left_yellow);
            }
        } else if (turnArrowType == 2) {
            if (lightType == 3) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.right_red);
            } else if (lightType == 5) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.right_green);
            } else if (lightType == 7) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.right_yellow);
            }
        } else if (turnArrowType == 3) {
            if (lightType == 3) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.uturn_red);
            } else if (lightType == 5) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.uturn_green);
            } else if (lightType == 7) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.uturn_yellow);
            }
        } else {
            if (lightType == 3) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_red);
            } else if (lightType == 5) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_green);
            } else if (lightType == 7) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_yellow);
            }
        }

        if (lightIcon == null) {
            return;
        }

        // The offsets match drawBubbleBackground with optional type 1. Directions 1 and 3 start 13
        // dp in and directions 0 and 2 start 6 dp in, each plus 4 sp. The top is 3 dp for
        // directions 0 and 1 and 13 dp for directions 2 and 3, each plus 12 dp.
        if (direction == 1) {
            baseY = (int) (BubbleDimensions.getInnerPadding(bd) + BubbleDimensions.getSmallTextSize(bd));
            baseX = (int) (BubbleDimensions.getTailOffset(bd) + BubbleDimensions.getPillPadding(bd));
        } else if (direction == 0) {
            baseY = (int) (BubbleDimensions.getInnerPadding(bd) + BubbleDimensions.getSmallTextSize(bd));
            baseX = (int) (BubbleDimensions.getPaddingRight(bd) + BubbleDimensions.getPillPadding(bd));
        } else if (direction == 3) {
            baseY = (int) (BubbleDimensions.getTailWidth(bd) + BubbleDimensions.getSmallTextSize(bd));
            baseX = (int) (BubbleDimensions.getTailOffset(bd) + BubbleDimensions.getPillPadding(bd));
        } else if (direction == 2) {
            baseY = (int) (BubbleDimensions.getTailWidth(bd) + BubbleDimensions.getSmallTextSize(bd));
            baseX = (int) (BubbleDimensions.getPaddingRight(bd) + BubbleDimensions.getPillPadding(bd));
        }

        // This is the same 41 sp square centred on a 28 sp band as in drawLightsAndText. For a
        // direction outside 0 to 3, baseX and baseY stay 0, so the icon sits at x 0 with its top
        // 6.5 sp above the bitmap.
        int bitmapY = (int) (baseY - (BubbleDimensions.getCircleDiameter(bd) -
                BubbleDimensions.getLightMinSize(bd)) / 2f);
        RectF bitmapRect = new RectF(baseX, bitmapY, baseX + BubbleDimensions.getCircleDiameter(bd),
                bitmapY + BubbleDimensions.getCircleDiameter(bd));
        canvas.drawBitmap(lightIcon, null, bitmapRect, null);
    }

    //  单灯绘制文字函数
    public static void drawSingleLightText(Paint paint, Canvas canvas, BubbleDimensions bd, LightColorScheme lcs,
                                           String countdownText, boolean isHeavy, MultiLightCountdownTimerDrawDescriptor ndsrd) {
        // Draws the single light's text to the right of its icon. The colour comes from the first
        // light, the same light whose icon createSingleLightBubble drew.
        if (ndsrd.lightDescriptors.size() == 0) {
            return;
        }

        MultiLightCountdownTimerDrawDescriptor
                .OneLightCountdownTimerDrawDescriptor lightDescriptor = ndsrd.lightDescriptors.get(0);

        int baseY = 0;
        int baseX = 0;
        // x is the inset plus the 41 sp icon and 4 sp on each side of it. y is the band top plus
        // 20.5 sp, and textY then subtracts 6.5 sp, as in drawLightsAndText, so the text centre
        // meets the icon centre.
        int forward = ndsrd.getBubbleDirection();
        if (forward == 1) {
            baseY = (int) (BubbleDimensions.getInnerPadding(bd) + BubbleDimensions.getSmallTextSize(bd) + BubbleDimensions.getCircleDiameter(bd) / 2f);
            baseX = (int) (BubbleDimensions.getTailOffset(bd) + BubbleDimensions.getCircleDiameter(bd) + BubbleDimensions.getPillPadding(bd) * 2);
        } else if (forward == 0) {
            baseY = (int) (BubbleDimensions.getInnerPadding(bd) + BubbleDimensions.getSmallTextSize(bd) + BubbleDimensions.getCircleDiameter(bd) / 2f);
            baseX = (int) (BubbleDimensions.getPaddingRight(bd) + BubbleDimensions.getCircleDiameter(bd) + BubbleDimensions.getPillPadding(bd) * 2);
        } else if (forward == 3) {
            baseY = (int) (BubbleDimensions.getTailWidth(bd) + BubbleDimensions.getSmallTextSize(bd) + BubbleDimensions.getCircleDiameter(bd) / 2f);
            baseX = (int) (BubbleDimensions.getTailOffset(bd) + BubbleDimensions.getCircleDiameter(bd) + BubbleDimensions.getPillPadding(bd) * 2);
        } else if (forward == 2) {
            baseY = (int) (BubbleDimensions.getTailWidth(bd) + BubbleDimensions.getSmallTextSize(bd) + BubbleDimensions.getCircleDiameter(bd) / 2f);
            baseX = (int) (BubbleDimensions.getPaddingRight(bd) + BubbleDimensions.getCircleDiameter(bd) + BubbleDimensions.getPillPadding(bd) * 2);
        }
        int textY = (int) (baseY - (BubbleDimensions.getCircleDiameter(bd) -
                BubbleDimensions.getLightMinSize(bd)) / 2f);
        if (isHeavy && countdownText.length() == 1) {
            // 若是纯数字并且只有一位，需要增加offset
            baseX = (int) (baseX + BubbleDimensions.getLightMaxSize(bd));
        }
        paint.setShader(null);
        int lightType = lightDescriptor.lightType;
        if (lightType == 3) {
            paint.setColor(lcs.redTextColor);
        } else if (lightType == 5) {
            paint.setColor(lcs.greenTextColor);
        } else if (lightType == 7) {
            paint.setColor(lcs.yellowTextColor);
        } else {
            paint.setColor(lcs.defaultTextColor);
        }

        // Only the typeface is set here. The text size still comes from measureRightBubbleSize,
        // which ran on this paint earlier in createSingleLightBubble.
        if (isHeavy) {
            paint.setTypeface(digitalTypeface);
        } else {
            paint.setTypeface(textTypeface);
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float baseline = textY - (fontMetrics.top + fontMetrics.bottom) / 2;
        canvas.drawText(countdownText, baseX, baseline, paint);
    }

    /**
     * Draws a circle bubble for the first light: a 36 dp stroke circle with a tail triangle, a
     * light icon and, when remainTime is positive, the number at 14 sp in the digital font. A
     * remainTime of 0 or less leaves the text empty and switches to the icon-only drawing.
     */
    public static Bitmap createCircleBubble(MultiLightCountdownTimerDrawDescriptor ndsrd, Paint paint
            , BubbleDimensions bd, LightColorScheme lcs) {
        if (ndsrd.lightDescriptors.size() == 0) {
            return null;
        }
        MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor lightDescriptor = ndsrd.lightDescriptors.get(0);
        String countdownText = "";
        int remainTime = lightDescriptor.remainTime;
        if (remainTime > 0) {
            countdownText = String.valueOf(remainTime);
        }
        if (!countdownText.isEmpty()) {
            paint.setTypeface(digitalTypeface);
            paint.setTextSize(BubbleDimensions.getArrowHeight(bd));
        }
        // --------------------------计算bitmap大小--------------------------------
        float bitmapWidth = BubbleDimensions.getBubbleWidthCompact(bd);
        // The bitmap is a fixed 56 × 48 dp and does not depend on the text, so a long number gets
        // no extra room.
        float bitmapHeight = BubbleDimensions.getBubbleMaxHeight(bd);

        Bitmap lightBubbleBitmap = Bitmap.createBitmap((int) bitmapWidth, (int) bitmapHeight, Bitmap.Config.ARGB_8888);
        lightBubbleBitmap.setDensity((int) (ndsrd.getMapScreenDensity() * 160f));
        Canvas canvas = new Canvas(lightBubbleBitmap);
        short bubbleDirection = ndsrd.getBubbleDirection();
        int baseY = 0;
        int baseX = 0;
        float basePoints[][] = new float[3][2];
        // For direction 0 the circle's top-left is (5 dp, 4 dp) and its centre (23, 22) dp. The
        // triangle points are (51, 42), (39, 30) and (34, 35) dp, a tail toward the bottom right.
        // Direction 1 moves the circle to x 15 dp and mirrors the tail to (5, 42), (17, 30), (22,
        // 35). Directions 2 and 3 use a top of 8 dp and upper points. Any other direction leaves
        // everything at 0.
        if (bubbleDirection == 0) {
            baseY = (int) BubbleDimensions.getStrokeWidth(bd);
            baseX = (int) BubbleDimensions.getBubbleHeight(bd);
            basePoints[0][0] = BubbleDimensions.getBubbleWidthCompact(bd) - BubbleDimensions.getBubbleMaxWidth(bd);
            basePoints[0][1] = BubbleDimensions.getBubbleMaxHeight(bd) - BubbleDimensions.getIconOffset(bd);
            basePoints[1][0] = BubbleDimensions.getBubbleMaxHeight(bd) - BubbleDimensions.getBubbleMaxWidth(bd)
                    - BubbleDimensions.getArrowSideLength(bd);
            basePoints[1][1] = BubbleDimensions.getBubbleMaxHeight(bd) - BubbleDimensions.getSpacingSmall(bd)
                    - BubbleDimensions.getTinySpacing(bd);
            basePoints[2][0] = BubbleDimensions.getBubbleMaxHeight(bd) - BubbleDimensions.getBubbleMaxWidth(bd)
                    - BubbleDimensions.getTinySpacing(bd);
            basePoints[2][1] = BubbleDimensions.getBubbleMaxHeight(bd) - BubbleDimensions.getSpacingSmall(bd)
                    - BubbleDimensions.getArrowSideLength(bd);
        } else if (bubbleDirection == 1) {
            baseY = (int) BubbleDimensions.getStrokeWidth(bd);
            baseX = (int) (BubbleDimensions.getOffsetBottom(bd) + BubbleDimensions.getBubbleWidthCompact(bd)
                    - BubbleDimensions.getBubbleMaxHeight(bd));
            basePoints[0][0] = BubbleDimensions.getBubbleMaxWidth(bd);
            basePoints[0][1] = BubbleDimensions.getBubbleMaxHeight(bd) - BubbleDimensions.getIconOffset(bd);
            basePoints[1][0] = BubbleDimensions.getBubbleMaxWidth(bd) + BubbleDimensions.getArrowSideLength(bd)
                    + (BubbleDimensions.getBubbleWidthCompact(bd) - BubbleDimensions.getBubbleMaxHeight(bd));
            basePoints[1][1] = BubbleDimensions.getBubbleMaxHeight(bd) - BubbleDimensions.getSpacingSmall(bd)
                    - BubbleDimensions.getTinySpacing(bd);
            basePoints[2][0] = BubbleDimensions.getBubbleMaxWidth(bd) + BubbleDimensions.getTinySpacing(bd)
                    + (BubbleDimensions.getBubbleWidthCompact(bd) - BubbleDimensions.getBubbleMaxHeight(bd));
            basePoints[2][1] = BubbleDimensions.getBubbleMaxHeight(bd) - BubbleDimensions.getSpacingSmall(bd)
                    - BubbleDimensions.getArrowSideLength(bd);
        } else if (bubbleDirection == 2) {
            baseY = (int) BubbleDimensions.getSmallPadding(bd);
            baseX = (int) BubbleDimensions.getBubbleHeight(bd);
            basePoints[0][0] = BubbleDimensions.getBubbleWidthCompact(bd) - BubbleDimensions.getBubbleMaxWidth(bd);
            basePoints[0][1] = BubbleDimensions.getIconOffset(bd);
            basePoints[1][0] = BubbleDimensions.getBubbleMaxHeight(bd) - BubbleDimensions.getBubbleMaxWidth(bd)
                    - BubbleDimensions.getArrowSideLength(bd);
            basePoints[1][1] = BubbleDimensions.getSpacingSmall(bd) + BubbleDimensions.getTinySpacing(bd);
            basePoints[2][0] = BubbleDimensions.getBubbleMaxHeight(bd) - BubbleDimensions.getBubbleMaxWidth(bd)
                    - BubbleDimensions.getTinySpacing(bd);
            basePoints[2][1] = BubbleDimensions.getSpacingSmall(bd) + BubbleDimensions.getArrowSideLength(bd);
        } else if (bubbleDirection == 3) {
            baseY = (int) BubbleDimensions.getSmallPadding(bd);
            baseX = (int) (BubbleDimensions.getOffsetBottom(bd) + BubbleDimensions.getBubbleWidthCompact(bd)
                    - BubbleDimensions.getBubbleMaxHeight(bd));
            basePoints[0][0] = BubbleDimensions.getBubbleMaxWidth(bd);
            basePoints[0][1] = BubbleDimensions.getIconOffset(bd);
            basePoints[1][0] = BubbleDimensions.getBubbleMaxWidth(bd) + BubbleDimensions.getArrowSideLength(bd)
                    + (BubbleDimensions.getBubbleWidthCompact(bd) - BubbleDimensions.getBubbleMaxHeight(bd));
            basePoints[1][1] = BubbleDimensions.getSpacingSmall(bd) + BubbleDimensions.getTinySpacing(bd);
            basePoints[2][0] = BubbleDimensions.getBubbleMaxWidth(bd) + BubbleDimensions.getTinySpacing(bd)
                    + (BubbleDimensions.getBubbleWidthCompact(bd) - BubbleDimensions.getBubbleMaxHeight(bd));
            basePoints[2][1] = BubbleDimensions.getSpacingSmall(bd) + BubbleDimensions.getArrowSideLength(bd);
        }
        paint.setColor(lcs.strokeColor);
        // 外层大圆
        float c1BaseX = baseX + BubbleDimensions.getDotSize(bd) / 2;
        float c1BaseY = baseY + BubbleDimensions.getDotSize(bd) / 2;
        // The stroke circle is drawn before the inner content, so the icon and inner circle cover
        // its centre. The triangle, in the same colour, joins it as one shape.
        canvas.drawCircle(c1BaseX, c1BaseY, BubbleDimensions.getDotSize(bd) / 2, paint);
        drawTriangle(canvas, paint, basePoints, lcs.strokeColor);
        int lightType = lightDescriptor.lightType;
        // leftX insets the 28 dp inner circle inside the 36 dp outer one: (36 − 28)/2 = 4 dp. The
        // int cast covers only the difference, then integer division halves it, so a 17 px
        // difference gives 8.
        int leftX = (int) (BubbleDimensions.getDotSize(bd) - BubbleDimensions.getLightSize(bd)) / 2;
        // With no text, a 28 dp circle in simplifiedBackgroundColor is drawn, and the light icon
        // is later scaled into the same 28 dp square on top of it. With text, the light icon fills
        // the full 36 dp square instead, and a smaller background circle is drawn over it.
        if (countdownText.isEmpty()) {
            paint.setColor(lcs.simplifiedBackgroundColor);
            float circleX = baseX + leftX + BubbleDimensions.getLightSize(bd) / 2;
            float circleY = baseY + leftX + BubbleDimensions.getLightSize(bd) / 2;
            canvas.drawCircle(circleX, circleY, BubbleDimensions.getLightSize(bd) / 2, paint);
        } else {
            Bitmap lightIcon = null;
            if (lightType == 3) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_red);
            } else if (lightType == 5) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_green);
            } else if (lightType == 7) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_yellow);
            }
            // 图标左上角坐标
            RectF bitmapRect = new RectF(baseX, baseY, baseX + BubbleDimensions.getDotSize(bd),
                    baseY + BubbleDimensions.getDotSize(bd));
            if (lightIcon != null) {
                canvas.drawBitmap(lightIcon, null, bitmapRect, null);
            }
        }
        // 第二个小圆
        int dotOffset = (int) (BubbleDimensions.getLightSize(bd) - BubbleDimensions.getSmallDotSize(bd)) / 2 + leftX;
        // dotOffset centres the 24 dp circle: (28 − 24)/2 + 4 = 6 dp. Its centre at baseX + 18 dp
        // therefore coincides with the outer circle's centre.
        if (countdownText.isEmpty()) {
            Bitmap lightIcon = null;
            if (lightType == 3) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_red);
            } else if (lightType == 5) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_green);
            } else if (lightType == 7) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_yellow);
            }
            // 图标左上角坐标
            RectF bitmapRect = new RectF(baseX + leftX, baseY + leftX, baseX + leftX + BubbleDimensions.getLightSize(bd),
                    baseY + leftX + BubbleDimensions.getLightSize(bd));
            if (lightIcon != null) {
                canvas.drawBitmap(lightIcon, null, bitmapRect, null);
            }
        } else {
            paint.setColor(lcs.simplifiedBackgroundColor);
            float c2BaseX = baseX + dotOffset + BubbleDimensions.getSmallDotSize(bd) / 2;
            float c2BaseY = baseY + dotOffset + BubbleDimensions.getSmallDotSize(bd) / 2;
            canvas.drawCircle(c2BaseX, c2BaseY, BubbleDimensions.getSmallDotSize(bd) / 2, paint);
        }
        if (!countdownText.isEmpty()) {
            // 数字
            if (lightType == 3) {
                paint.setColor(lcs.redTextColor);
            } else if (lightType == 5) {
                paint.setColor(lcs.greenTextColor);
            } else if (lightType == 7) {
                paint.setColor(lcs.yellowTextColor);
            } else {
                paint.setColor(lcs.defaultTextColor);
            }

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // The baseline centres the number on the outer circle's centre, and textX subtracts
            // half the measured width from the same centre, so both "12" and "7" are centred.
            // measureText uses the 14 sp size set when the text was found non-empty; the steps in
            // between change only the colour.
            float baseline = baseY + BubbleDimensions.getDotSize(bd) / 2 - (fontMetrics.top + fontMetrics.bottom) / 2;
            float textX = baseX + dotOffset + BubbleDimensions.getSmallDotSize(bd) / 2 - paint.measureText(countdownText) / 2;

            canvas.drawText(countdownText, textX, baseline, paint);
        }
        return lightBubbleBitmap;
    }

    /**
     * Draws the same content as createCircleBubble without the tail. The bitmap is 36 × 36 dp,
     * exactly the outer circle, which sits at the origin.
     */
    public static Bitmap createForcedCircleBubble(MultiLightCountdownTimerDrawDescriptor descriptor,
                                                  Paint paint, BubbleDimensions dimensions, LightColorScheme scheme) {
        if (descriptor.lightDescriptors.size() == 0) {
            return null;
        }
        MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor lightDescriptor = descriptor.lightDescriptors.get(0);
        String countdownText = "";
        int remainTime = lightDescriptor.remainTime;
        if (remainTime > 0) {
            countdownText = String.valueOf(remainTime);
        }
        if (!countdownText.isEmpty()) {
            paint.setTypeface(digitalTypeface);
            paint.setTextSize(BubbleDimensions.getArrowHeight(dimensions));
        }
        // --------------------------计算bitmap大小--------------------------------
        float bitmapWidth = BubbleDimensions.getWideSpacing(dimensions);
        float bitmapHeight = BubbleDimensions.getStrokeSpacing(dimensions);

        Bitmap lightBubbleBitmap = Bitmap.createBitmap((int) bitmapWidth, (int) bitmapHeight, Bitmap.Config.ARGB_8888);
        lightBubbleBitmap.setDensity((int) (descriptor.getMapScreenDensity() * 160f));
        Canvas canvas = new Canvas(lightBubbleBitmap);

        int baseX = 0;
        int baseY = 0;

        // Insets follow createCircleBubble: leftX is 4 dp and dotOffset is 6 dp. The inner circle,
        // the small circle and the number therefore share the centre (18, 18) dp.
        paint.setColor(scheme.strokeColor);
        // 外层大圆
        float c1BaseX = baseX + BubbleDimensions.getDotSize(dimensions) / 2;
        float c1BaseY = baseY + BubbleDimensions.getDotSize(dimensions) / 2;
        canvas.drawCircle(c1BaseX, c1BaseY, BubbleDimensions.getDotSize(dimensions) / 2, paint);

        int lightType = lightDescriptor.lightType;
        int leftX = (int) (BubbleDimensions.getDotSize(dimensions) - BubbleDimensions.getLightSize(dimensions)) / 2;
        if (countdownText.isEmpty()) {
            paint.setColor(scheme.simplifiedBackgroundColor);
            float circleX = baseX + leftX + BubbleDimensions.getLightSize(dimensions) / 2;
            float circleY = baseY + leftX + BubbleDimensions.getLightSize(dimensions) / 2;
            canvas.drawCircle(circleX, circleY, BubbleDimensions.getLightSize(dimensions) / 2, paint);
        } else {
            Bitmap lightIcon = null;
            if (lightType == 3) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_red);
            } else if (lightType == 5) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_green);
            } else if (lightType == 7) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_yellow);
            }
            // 图标左上角坐标
            RectF bitmapRect = new RectF(baseX, baseY, baseX + BubbleDimensions.getDotSize(dimensions),
                    baseY + BubbleDimensions.getDotSize(dimensions));
            if (lightIcon != null) {
                canvas.drawBitmap(lightIcon, null, bitmapRect, null);
            }
        }
        // 第二个小圆
        int dotOffset = (int) (BubbleDimensions.getLightSize(dimensions)
                - BubbleDimensions.getSmallDotSize(dimensions)) / 2 + leftX;
        if (countdownText.isEmpty()) {
            Bitmap lightIcon = null;
            if (lightType == 3) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_red);
            } else if (lightType == 5) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_green);
            } else if (lightType == 7) {
                lightIcon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.light_yellow);
            }
            // 图标左上角坐标
            RectF bitmapRect = new RectF(baseX + leftX, baseY + leftX, baseX + leftX + BubbleDimensions.getLightSize(dimensions),
                    baseY + leftX + BubbleDimensions.getLightSize(dimensions));
            if (lightIcon != null) {
                canvas.drawBitmap(lightIcon, null, bitmapRect, null);
            }
        } else {
            paint.setColor(scheme.simplifiedBackgroundColor);
            float c2BaseX = baseX + dotOffset + BubbleDimensions.getSmallDotSize(dimensions) / 2;
            float c2BaseY = baseY + dotOffset + BubbleDimensions.getSmallDotSize(dimensions) / 2;
            canvas.drawCircle(c2BaseX, c2BaseY, BubbleDimensions.getSmallDotSize(dimensions) / 2, paint);
        }
        if (!countdownText.isEmpty()) {
            // 数字
            if (lightType == 3) {
                paint.setColor(scheme.redTextColor);
            } else if (lightType == 5) {
                paint.setColor(scheme.greenTextColor);
            } else if (lightType == 7) {
                paint.setColor(scheme.yellowTextColor);
            } else {
                paint.setColor(scheme.defaultTextColor);
            }

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float baseline = baseY + BubbleDimensions.getDotSize(dimensions) / 2 - (fontMetrics.top + fontMetrics.bottom) / 2;
            float textX = baseX + dotOffset + BubbleDimensions.getSmallDotSize(dimensions) / 2 - paint.measureText(countdownText) / 2;

            canvas.drawText(countdownText, textX, baseline, paint);
        }
        return lightBubbleBitmap;
    }

    // 通用的绘制三角形的函数，需要指定三个点的坐标
    public static void drawTriangle(Canvas canvas, Paint paint, float basePoints[][], int color) {
        // The colour stays set on the shared paint for any later draws. The path is closed by
        // returning to the first point and is drawn with the paint's current style; with the
        // default FILL, the three points give a solid triangle.
        paint.setColor(color);
        Path path = new Path();
        path.moveTo(basePoints[0][0], basePoints[0][1]);
        path.lineTo(basePoints[1][0], basePoints[1][1]);
        path.lineTo(basePoints[2][0], basePoints[2][1]);
        path.lineTo(basePoints[0][0], basePoints[0][1]);
        canvas.drawPath(path, paint);
    }

    // 计算单个灯的气泡尺寸，返回{宽度，高度}
    public static int[] measureLeftBubbleSize(Paint paint, BubbleDimensions bd, String countdownText, boolean isHeavy) {
        // Returns {width, height} in pixels for one light of the multi-light bubble. Width is the
        // 41 sp icon, 4 sp on each side, the text width, and 6 dp + 10 dp of margins. Height is
        // the 28 sp band, 12 dp above and below it, and 13 dp + 3 dp of margins. Neither value
        // depends on the bubble direction.
        int baseWidth = 0;
        int bubbleWidth = 0;
        int bubbleHeight = 0;
        // 确定文字宽度，此宽度不包括padding
        float temp = BubbleDimensions.getArrowTipSpacing(bd);
        if (isHeavy) {
            temp = BubbleDimensions.getLightMinSize(bd);
        }
        // Leaves paint at 28 sp for digits or 18 sp for text, which later code relies on when it
        // draws without setting a size.
        paint.setTextSize(temp);
        baseWidth = (int) paint.measureText(countdownText);
        bubbleHeight = (int) BubbleDimensions.getLightMinSize(bd);
        // A one-digit number gets 20 sp more width, matching the extra x offset the draw helpers
        // add before it.
        if (isHeavy && countdownText.length() == 1) {
            // 若是纯数字并且只有一位，需要增加offset
            baseWidth = (int) (baseWidth + BubbleDimensions.getLightMaxSize(bd));
        }
        bubbleWidth = (int) (BubbleDimensions.getCircleDiameter(bd) +
                BubbleDimensions.getPillPadding(bd) * 2 + baseWidth +
                BubbleDimensions.getPaddingRight(bd) +
                BubbleDimensions.getLargeTextSize(bd));
        // bitmap的宽高与气泡锯齿上的点无关
        bubbleHeight = (int) (bubbleHeight + BubbleDimensions.getSmallTextSize(bd) * 2 +
                BubbleDimensions.getExtraCharSpace(bd) +
                BubbleDimensions.getInnerPadding(bd));
        return new int[]{bubbleWidth, bubbleHeight};
    }

    /**
     * Measures the same way as measureLeftBubbleSize but with the margins of optional type 1:
     * width adds 12, 6 and 13 dp, and height adds 13 and 3 dp. Subtracting drawBubbleBackground's
     * insets leaves a rectangle spanning icon, paddings, text and 12 dp, over a 28 sp band with 12
     * dp above and below.
     */
    public static int[] measureRightBubbleSize(Paint paint, BubbleDimensions bd, String countdownText, boolean isHeavy) {
        int baseWidth = 0;
        int bubbleWidth = 0;
        int bubbleHeight = 0;
        // 确定文字宽度，此宽度不包括padding
        float temp = BubbleDimensions.getArrowTipSpacing(bd);
        if (isHeavy) {
            temp = BubbleDimensions.getLightMinSize(bd);
        }
        paint.setTextSize(temp);
        baseWidth = (int) paint.measureText(countdownText);
        bubbleHeight = (int) BubbleDimensions.getLightMinSize(bd);
        if (isHeavy && countdownText.length() == 1) {
            // 若是纯数字并且只有一位，需要增加offset
            baseWidth = (int) (baseWidth + BubbleDimensions.getLightMaxSize(bd));
        }

        bubbleWidth = (int) (BubbleDimensions.getCircleDiameter(bd)
                + BubbleDimensions.getPillPadding(bd) * 2
                + baseWidth + BubbleDimensions.getSmallTextSize(bd) +
                BubbleDimensions.getPaddingRight(bd) +
                BubbleDimensions.getTailOffset(bd));

        // bitmap的宽高与气泡锯齿上的点无关
        bubbleHeight = (int) (bubbleHeight + BubbleDimensions.getSmallTextSize(bd) * 2 +
                BubbleDimensions.getTailWidth(bd) +
                BubbleDimensions.getInnerPadding(bd));
        return new int[]{bubbleWidth, bubbleHeight};
    }

    /**
     * Orders lights by turn arrow type before the list is cut to two in toContentDescriptor. Each
     * type gets a weight: 1 gives 4, 0 gives 3, 3 gives 2, 4 gives 1, 2 gives 0, and any other
     * type gives -1. The right-hand weight follows the same table, and the result is the left
     * weight minus the right weight. For example, compare(type 2, type 1) gives 0 - 4 = -4, so
     * type 2 sorts ahead of type 1, and compare(type 1, type 2) gives 4 - 0 = 4.
     */
    public static class TurnArrowComparator implements Comparator<MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor> {

        // 按箭头类型计算排序权值后相减
        @Override
        public int compare(MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor oneLightCountdownTimerDrawDescriptor,
                           MultiLightCountdownTimerDrawDescriptor.OneLightCountdownTimerDrawDescriptor t1) {
            // leftValue comes from the weight table in the class comment. A type not listed gets
            // -1, so it sorts ahead of every listed type.
            int turnArrowType = oneLightCountdownTimerDrawDescriptor.turnArrowType;
            int result = 0;
            // rightValue starts at 2 because the branch for an other type of 3 leaves it
            // unchanged, so this starting value serves as the weight of type 3.
            int rightValue = 2;
            int leftValue = turnArrowType == 1 ? 4
                    : turnArrowType == 0 ? 3
                    : turnArrowType == 3 ? 2 : turnArrowType == 4 ? 1 : turnArrowType == 2 ? 0 : -1;
            int otherTurnArrowType = t1.turnArrowType;
            if (otherTurnArrowType == 1) {
                rightValue = 4;
                result = leftValue;
            } else if (otherTurnArrowType == 0) {
                rightValue = 3;
                result = leftValue;
            } else if (otherTurnArrowType != 3) {
                if (otherTurnArrowType == 4) {
                    rightValue = 1;
                    result = leftValue;
                } else if (otherTurnArrowType == 2) {
                    rightValue = 0;
                    result = leftValue;
                } else {
                    rightValue = -1;
                    result = leftValue;
                }
            } else {
                result = leftValue;
            }
            // The difference of two weights between -1 and 4 cannot overflow. Equal types give 0,
            // and Collections.sort is stable, so such lights keep their original order.
            return result - rightValue;
        }
    }
}
