/*
 * Draws an explanation bubble into an ARGB bitmap and turns its pixels into a map resource
 * descriptor. Control runs from toResourceContent through drawBubble. drawBubble builds one Paint,
 * takes density-scaled sizes from ExplainSizes, loads a limit icon for limit scenes, measures the
 * bubble, picks colours from ExplainColors, and then draws the shape, the main line and the second
 * line in that order. The same Paint passes through every step, and each step changes its text
 * size and colour, so later steps depend on what earlier ones left set. init must run before
 * toResourceContent, which returns null while appContext is null; both methods synchronize on the
 * class.
 */
package bubble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.ExplainBubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.fendaren.internal.util.DimensionUtil;
import com.tencent.pangu.fendaren.internal.util.MBBitmapUtil;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.tsdm.R;

public class ExplainBubbleRenderer {
  /**
   * Set by init to the application context. Every draw path needs it non-null, because icon
   * drawables and all colour resources are loaded through it.
   */
  @SuppressLint("StaticFieldLeak")
  public static Context appContext;

  // Scene types whose bubble shows a limit icon in front of the main text.
  public static final int[] LIMIT_SCENE_TYPES =
      new int[]{203, 204, 205, 206, 207, 224, 225, 226, 269, 270};

  /**
   * Linear scan over the fixed scene list. For example, 224 returns true and 208 returns false.
   */
  public static boolean matchesLimitScene(int targetScene) {
    for (int scene : LIMIT_SCENE_TYPES) {
      if (targetScene == scene) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns {width, height} in pixels. The main line is as tall as the title font, or the icon if
   * taller, plus rectRadius and twice verticalPadding; the second line adds its own height when
   * present. The width is the wider of the two lines plus bubbleTopPadding and twice
   * horizontalPadding. The Paint is left at the content text size on return.
   */
  public static int[] measureBubble(Paint paint, ExplainSizes sizes, ExplainBubbleDrawDescriptor descriptor, Bitmap bitmap) {
    paint.setTextSize(ExplainSizes.getTitleTextSize(sizes));
    float maxMainTextWidth = paint.measureText(descriptor.content);
    float extraMainTextHeight = BubbleDrawHelper.getFontHeight(paint.getFontMetrics());
    paint.setTextSize(ExplainSizes.getContentTextSize(sizes));
    int maxAuxTextWidth = 0;

    for (String aux : descriptor.second_content) {
      // Each addition is cast to int, so the fractional part of every segment width is dropped as
      // it is added.
      maxAuxTextWidth = (int) (maxAuxTextWidth + paint.measureText(aux));
    }

    // With an icon, the main line grows by the icon width plus paddingStart, which is the same
    // advance drawLimitIcon returns for the text start.
    if (bitmap != null) {
      extraMainTextHeight = Math.max(bitmap.getHeight(), extraMainTextHeight);
      maxMainTextWidth += bitmap.getWidth() + ExplainSizes.getPaddingStart(sizes);
    }

    extraMainTextHeight = extraMainTextHeight + ExplainSizes.getRectRadius(sizes) + ExplainSizes.getVerticalPadding(sizes) * 2;

    int width;
    float height;
    if (descriptor.second_content.size() > 1) {
      // Each gap between segments holds topGap, a 1-pixel divider and topGap again, matching the
      // advance in drawSecondContent. For example, three segments add two gaps of (2 * topGap +
      // 1).
      width = (int) (maxAuxTextWidth + (descriptor.second_content.size() - 1) * (ExplainSizes.getTopGap(sizes) * 2 + 1));
      height = extraMainTextHeight;
    } else if (descriptor.second_content.size() == 1) {
      // A single segment is drawn as a tag, so tag padding is added on both sides, as in tagRect
      // in drawSecondContent.
      width = (int) (maxAuxTextWidth + ExplainSizes.getTagPaddingHorizontal(sizes) * 2);
      height = extraMainTextHeight + ExplainSizes.getTagPaddingVertical(sizes) * 2;
    } else {
      width = maxAuxTextWidth;
      height = extraMainTextHeight;
    }

    if (!descriptor.second_content.isEmpty()) {
      // This font height is measured at the content text size set earlier in the method, not at
      // the title size.
      height += BubbleDrawHelper.getFontHeight(paint.getFontMetrics()) + 0 + ExplainSizes.getLineSpacing(sizes);
    }

    // Fractions are truncated by the int casts. The extra bubbleTopPadding matches the x offset
    // drawMainText uses for directions 1 and 3.
    return new int[]{
        (int) (Math.max(maxMainTextWidth, width) + ExplainSizes.getBubbleTopPadding(sizes) + ExplainSizes.getHorizontalPadding(sizes) * 2),
        (int) height
    };
  }

  /**
   * Used by ExplainColors to give limit scenes the alert colour.
   */
  public static boolean isLimitScene(int sceneType) {
    return matchesLimitScene(sceneType);
  }

  /**
   * The icon string only decides whether to continue when it is empty; the drawable itself is
   * chosen by getIconDrawableId from scene, mode and language. Returns null when either step
   * fails; otherwise it returns the resource scaled to the map density.
   */
  public static Bitmap createIconBitmap(ExplainBubbleDrawDescriptor descriptor) {
    if (descriptor.getIcon().isEmpty()) {
      MBLogUtil.e("[DrawExplainBubbleTask]createIconBitmap fail, icon is null string");
      return null;
    }

    int iconId = getIconDrawableId(descriptor);
    if (iconId == -1) {
      return null;
    }

    return BubbleDrawHelper.loadScaledBitmap(iconId, appContext, descriptor.getMapScreenDensity());
  }

  /**
   * Returns null for empty content, or for a limit scene whose icon cannot be loaded. The size
   * must be measured before the bitmap is allocated. The icon is recycled once drawing ends, since
   * only this method uses it, and the caller owns the returned bitmap.
   */
  public static Bitmap drawBubble(ExplainBubbleDrawDescriptor descriptor) {
    if (descriptor.content.isEmpty()) {
      MBLogUtil.d("[DrawExplainBubbleTask]draw: content is null string");
      return null;
    }

    Paint paint = new Paint();
    paint.setSubpixelText(true);
    paint.setAntiAlias(true);
    paint.setTypeface(BubbleDrawHelper.createTypeface(descriptor.getFontName()));

    ExplainSizes sizes = ExplainSizes.create(descriptor.getMapScreenDensity());
    Bitmap iconBitmap = null;
    if (matchesLimitScene(descriptor.scene_type)) {
      iconBitmap = createIconBitmap(descriptor);
      if (iconBitmap == null) {
        MBLogUtil.e("[DrawExplainBubbleTask]draw: not draw, for content:" + descriptor.content + ",icon:" + descriptor.getIcon());
        return null;
      }
    }

    int[] dimensions = measureBubble(paint, sizes, descriptor, iconBitmap);
    int bubbleWidth = dimensions[0];
    int bubbleHeight = dimensions[1];

    // ARGB_8888 gives 4 bytes per pixel, which toResourceContent later reads back as packed int
    // colours.
    Bitmap bubbleBitmap = Bitmap.createBitmap(bubbleWidth, bubbleHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bubbleBitmap);

    // The last argument is 0 for zero or one segment, which selects the tag colours, and 1 for
    // several segments, which selects the divider colour.
    ExplainColors colors = new ExplainColors(
        appContext, descriptor.isDayMode(), descriptor.scene_type, descriptor.second_content.size() <= 1 ? 0 : 1
    );
    drawBubbleShape(descriptor, paint, sizes, bubbleWidth, bubbleHeight, canvas, colors);

    float[] mainTextOrigin = drawMainText(descriptor, paint, sizes, canvas, colors, iconBitmap);
    drawSecondContent(descriptor, paint, sizes, canvas, colors, mainTextOrigin);

    if (iconBitmap != null) {
      iconBitmap.recycle();
    }

    return bubbleBitmap;
  }

  /**
   * Passes the measured size, the direction and the density-scaled sizes to the shared tail-bubble
   * helper; background, shadow and fill colours all come from ExplainColors.
   */
  public static void drawBubbleShape(ExplainBubbleDrawDescriptor descriptor, Paint paint, ExplainSizes sizes,
      int bubbleWidth, int bubbleHeight, Canvas canvas, ExplainColors colors) {
    int fillColor = colors.backgroundColor;
    BubbleDrawHelper.drawBubbleWithTail(
        descriptor.getBubbleDirection(), canvas, paint, bubbleWidth, bubbleHeight,
        ExplainSizes.getIconGap(sizes), ExplainSizes.getBubbleTopPadding(sizes),
        ExplainSizes.getRectRadius(sizes), ExplainSizes.getIconGap(sizes),
        colors.backgroundColor, ExplainSizes.getLineGap(sizes), colors.shadowColor,
        ExplainSizes.getBaseOffset(sizes), ExplainSizes.getShadowOffset(sizes),
        fillColor, 0.0F, colors.backgroundColor
    );
  }

  /**
   * Stores the application context rather than the given one, so the static field does not hold
   * the caller's context.
   */
  public static synchronized void init(Context context) {
    appContext = context.getApplicationContext();
  }

  /**
   * Returns null for a null descriptor, any other descriptor type, no prior init, or a failed
   * draw. The bitmap is recycled as soon as its pixels are copied, so only the byte buffer
   * outlives this call. Width and height are stored as short and keep their value only up to
   * 32767.
   */
  public static synchronized MapResourceContentDescriptor toResourceContent(BubbleDrawDescriptor descriptor) {
    if (descriptor == null || !(descriptor instanceof ExplainBubbleDrawDescriptor) || appContext == null) {
      return null;
    }

    Bitmap bitmap = drawBubble((ExplainBubbleDrawDescriptor) descriptor);
    if (bitmap == null) {
      MBLogUtil.d("[DrawExplainBubbleTask]bitmap is null");
      return null;
    }

    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // One int per pixel, row by row with stride equal to width. For example, 300 x 120 gives 36000
    // ints.
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    bitmap.recycle();

    MapResourceContentDescriptor resource = new MapResourceContentDescriptor();
    resource.setWidth((short) width);
    resource.setHeight((short) height);
    resource.setBuffer(MBBitmapUtil.convertToABGRByteArray(pixels));
    resource.setScale(descriptor.getMapScreenDensity());
    return resource;
  }

  /**
   * Sets the title size and accent colour, then places the main line by bubble direction.
   * Directions 1 and 3 shift right by bubbleTopPadding, direction 2 shifts down by rectRadius, and
   * direction 3 shifts down by bubbleTopPadding. Any other direction starts at 0,0. Returns the
   * line's top-left origin for drawSecondContent.
   */
  public static float[] drawMainText(ExplainBubbleDrawDescriptor descriptor, Paint paint, ExplainSizes sizes, Canvas canvas,
      ExplainColors colors, Bitmap iconBitmap) {
    paint.setTextSize(ExplainSizes.getTitleTextSize(sizes));
    paint.setColor(colors.accentTextColor);

    float originX;
    float originY;
    if (descriptor.getBubbleDirection() == 0) {
      originX = ExplainSizes.getHorizontalPadding(sizes);
      originY = ExplainSizes.getVerticalPadding(sizes);
    } else if (1 == descriptor.getBubbleDirection()) {
      originX = ExplainSizes.getBubbleTopPadding(sizes) + ExplainSizes.getHorizontalPadding(sizes);
      originY = ExplainSizes.getVerticalPadding(sizes);
    } else if (2 == descriptor.getBubbleDirection()) {
      originX = ExplainSizes.getHorizontalPadding(sizes);
      originY = ExplainSizes.getVerticalPadding(sizes) + ExplainSizes.getRectRadius(sizes);
    } else if (3 == descriptor.getBubbleDirection()) {
      originX = ExplainSizes.getBubbleTopPadding(sizes) + ExplainSizes.getHorizontalPadding(sizes);
      originY = ExplainSizes.getBubbleTopPadding(sizes) + ExplainSizes.getVerticalPadding(sizes);
    } else {
      originX = 0.0F;
      originY = 0.0F;
    }

    float textX = originX;
    if (iconBitmap != null) {
      // The icon sits 2 pixels below the text top. A negative result means nothing was drawn, and
      // the text then keeps the original origin.
      float iconRightX = drawLimitIcon(iconBitmap, originX, originY + 2.0F, ExplainSizes.getPaddingStart(sizes), paint, canvas);
      if (iconRightX >= 0.0F) {
        textX = iconRightX;
      }
    }

    BubbleDrawHelper.drawTextAtBaseline(paint, canvas, textX, originY, descriptor.content, paint.getFontMetrics());
    // The returned origin ignores the icon, so the second line starts at the bubble's left padding.
    return new float[]{originX, originY};
  }

  /**
   * Returns the x where the following text starts (icon right edge plus spacing), or -1 when there
   * is no bitmap.
   */
  public static float drawLimitIcon(Bitmap iconBitmap, float startX, float topY, float spacing, Paint paint, Canvas canvas) {
    if (iconBitmap == null) {
      MBLogUtil.e("[DrawExplainBubbleTask]drawLimitIcon bitmap null");
      return -1.0F;
    }

    canvas.drawBitmap(iconBitmap, startX, topY, paint);
    return startX + iconBitmap.getWidth() + spacing;
  }

  /**
   * baseY is computed before the text size changes, so it uses the title font height that
   * drawMainText left on the Paint. This matches measureBubble, where the main line also uses the
   * title height. Moving the setTextSize call above this line would shift the second line up.
   */
  public static void drawSecondContent(ExplainBubbleDrawDescriptor descriptor, Paint paint, ExplainSizes sizes, Canvas canvas,
      ExplainColors colors, float[] textOrigin) {
    float baseX = textOrigin[0];
    float baseY = textOrigin[1] + BubbleDrawHelper.getFontHeight(paint.getFontMetrics()) + ExplainSizes.getLineSpacing(sizes);

    paint.setTextSize(ExplainSizes.getContentTextSize(sizes));
    Paint.FontMetrics metrics = paint.getFontMetrics();

    // A single segment is drawn as a rounded grey tag with the text inset by the tag padding. Its
    // rect matches the width and height added for this case in measureBubble.
    if (descriptor.second_content.size() == 1) {
      paint.setColor(colors.grayRectColor);
      String secondText = descriptor.second_content.get(0);
      float textWidth = paint.measureText(secondText);
      RectF tagRect = new RectF(
          baseX,
          baseY,
          baseX + textWidth + ExplainSizes.getTagPaddingHorizontal(sizes) * 2,
          baseY + BubbleDrawHelper.getFontHeight(metrics) + ExplainSizes.getTagPaddingVertical(sizes) * 2
      );
      canvas.drawRoundRect(tagRect, ExplainSizes.getCornerRadius(sizes), ExplainSizes.getCornerRadius(sizes), paint);

      float textX = baseX + ExplainSizes.getTagPaddingHorizontal(sizes);
      float textY = baseY + ExplainSizes.getTagPaddingVertical(sizes);
      paint.setColor(colors.textColor);
      BubbleDrawHelper.drawTextAtBaseline(paint, canvas, textX, textY, secondText, metrics);
    } else if (descriptor.second_content.size() > 1) {
      paint.setColor(colors.textColor);

      float currentX = baseX;
      for (int i = 0; i < descriptor.second_content.size(); i++) {
        String segment = descriptor.second_content.get(i);
        BubbleDrawHelper.drawTextAtBaseline(paint, canvas, currentX, baseY, segment, metrics);

        if (i != descriptor.second_content.size() - 1) {
          currentX += paint.measureText(segment) + ExplainSizes.getTopGap(sizes);
          // The 1-pixel stroke matches the +1 per gap in measureBubble; the text colour is
          // restored after each divider.
          paint.setStrokeWidth(1.0F);
          paint.setColor(colors.lineColor);
          canvas.drawLine(currentX, baseY, currentX, BubbleDrawHelper.getFontHeight(metrics) + baseY, paint);
          currentX += ExplainSizes.getTopGap(sizes) + 1;
          paint.setColor(colors.textColor);
        }
      }
    }
  }

  /**
   * Scenes 269 and 270 use the default icon in any mode. Other scenes pick day or night by mode
   * and English or other by language; a null language counts as non-English. The four mode and
   * language checks together cover every combination of the two conditions.
   */
  public static int getIconDrawableId(ExplainBubbleDrawDescriptor descriptor) {
    if (descriptor.scene_type == 269 || descriptor.scene_type == 270) {
      return R.drawable.ic_default;
    } else if (descriptor.isDayMode() && "en".equals(descriptor.getLanguage())) {
      return R.drawable.ic_limit_day_en;
    } else if (descriptor.isDayMode() && !"en".equals(descriptor.getLanguage())) {
      return R.drawable.ic_limit_day_zh;
    } else if (!descriptor.isDayMode() && "en".equals(descriptor.getLanguage())) {
      return R.drawable.ic_limit_night_en;
    } else if (!descriptor.isDayMode() && !"en".equals(descriptor.getLanguage())) {
      return R.drawable.ic_limit_night_zh;
    } else {
      MBLogUtil.e("[DrawExplainBubbleTask]getIconDrawableId, error day mode or Language, mode:" + descriptor.isDayMode() + " lan:" + descriptor.getLanguage());
      return -1;
    }
  }

  /**
   * Colour set for one bubble. Defaults are assigned first and then replaced by day or night
   * resources, so any field a branch does not set keeps its default.
   */
  public static class ExplainColors {
    public int backgroundColor;
    public int accentTextColor;
    public int textColor;
    public int lineColor;
    public int shadowColor;
    public int grayRectColor;

    /**
     * The shadow colour is always read from resources, replacing the 0 assigned just above it.
     */
    public ExplainColors(Context context, boolean dayMode, int sceneType, int extraFlag) {
      backgroundColor = Color.rgb(255, 255, 255);
      accentTextColor = 0xFF000000;
      shadowColor = 0;
      grayRectColor = Color.rgb(235, 237, 241);
      lineColor = Color.rgb(202, 202, 202);
      shadowColor = context.getResources().getColor(R.color.fendaren_bubble_shadow);

      // Alert scenes include every limit scene, so limit bubbles get the red accent. Scenes that
      // match none of the listed cases keep the black accent default.
      boolean isAlert = sceneType == 220 || sceneType == 227 || sceneType == 228
          || sceneType == 248 || sceneType == 249 || sceneType == 250
          || ExplainBubbleRenderer.isLimitScene(sceneType);

      if (dayMode) {
        backgroundColor = context.getResources().getColor(R.color.fendaren_explain_day_bg);
        if (isAlert) {
          accentTextColor = context.getResources().getColor(R.color.fendaren_explain_day_text_red_color);
        } else if (sceneType == 221) {
          accentTextColor = context.getResources().getColor(R.color.fendaren_explain_day_text_yellow_color);
        } else if (sceneType == 222 || sceneType == 247) {
          accentTextColor = context.getResources().getColor(R.color.fendaren_explain_day_text_green_color);
        }

        // textColor is the same in both branches. Only the tag rect colour (flag 0) or the divider
        // colour (flag 1) changes.
        if (extraFlag == 0) {
          textColor = context.getResources().getColor(R.color.fendaren_explain_day_text_black_color);
          grayRectColor = context.getResources().getColor(R.color.fendaren_explain_day_gray_rect);
        } else {
          textColor = context.getResources().getColor(R.color.fendaren_explain_day_text_black_color);
          lineColor = context.getResources().getColor(R.color.fendaren_explain_day_vertical_line);
        }
      } else {
        backgroundColor = context.getResources().getColor(R.color.fendaren_explain_night_bg);
        if (isAlert) {
          accentTextColor = context.getResources().getColor(R.color.fendaren_explain_night_text_red_color);
        } else if (sceneType == 221) {
          accentTextColor = context.getResources().getColor(R.color.fendaren_explain_night_text_yellow_color);
        } else if (sceneType == 222 || sceneType == 247) {
          accentTextColor = context.getResources().getColor(R.color.fendaren_explain_night_text_green_color);
        }

        if (extraFlag == 0) {
          textColor = context.getResources().getColor(R.color.fendaren_explain_night_text_white_color);
          grayRectColor = context.getResources().getColor(R.color.fendaren_explain_night_gray_rect);
        } else {
          textColor = context.getResources().getColor(R.color.fendaren_explain_night_text_white_color);
          lineColor = context.getResources().getColor(R.color.fendaren_explain_night_vertical_rect);
        }
      }
    }
  }

  /**
   * Pixel sizes for one draw, fixed at construction from the map density. The two text sizes use
   * sp2px and the rest use dp2px, except baseOffset, which is always 0.
   */
  public static class ExplainSizes {
    public final float titleTextSize;
    public final float contentTextSize;
    public final float iconGap;
    public final float lineGap;
    public final float baseOffset;
    public final float shadowOffset;
    public final float cornerRadius;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final float tagPaddingVertical;
    public final float tagPaddingHorizontal;
    public final float bubbleTopPadding;
    public final float rectRadius;
    public final float lineSpacing;
    public final float paddingStart;
    public final float topGap;

    public ExplainSizes(float density) {
      titleTextSize = DimensionUtil.sp2px(28.0F, density);
      contentTextSize = DimensionUtil.sp2px(24.0F, density);
      topGap = DimensionUtil.dp2px(8.0F, density);
      iconGap = DimensionUtil.dp2px(12.0F, density);
      cornerRadius = DimensionUtil.dp2px(6.0F, density);
      horizontalPadding = DimensionUtil.dp2px(16.0F, density);
      verticalPadding = DimensionUtil.dp2px(16.0F, density);
      tagPaddingVertical = DimensionUtil.dp2px(6.0F, density);
      tagPaddingHorizontal = DimensionUtil.dp2px(6.0F, density);
      bubbleTopPadding = DimensionUtil.dp2px(17.0F, density);
      rectRadius = DimensionUtil.dp2px(17.0F, density);
      lineSpacing = DimensionUtil.dp2px(6.0F, density);
      lineGap = DimensionUtil.dp2px(6.0F, density);
      baseOffset = 0.0F;
      shadowOffset = DimensionUtil.dp2px(3.0F, density);
      // paddingStart takes the value of topGap, so the icon-to-text gap equals half of a segment
      // gap, less the divider.
      paddingStart = topGap;
    }

    public static float getTitleTextSize(ExplainSizes sizes) {
      return sizes.titleTextSize;
    }

    public static float getContentTextSize(ExplainSizes sizes) {
      return sizes.contentTextSize;
    }

    public static float getTopGap(ExplainSizes sizes) {
      return sizes.topGap;
    }

    public static float getIconGap(ExplainSizes sizes) {
      return sizes.iconGap;
    }

    public static float getCornerRadius(ExplainSizes sizes) {
      return sizes.cornerRadius;
    }

    public static float getHorizontalPadding(ExplainSizes sizes) {
      return sizes.horizontalPadding;
    }

    public static float getVerticalPadding(ExplainSizes sizes) {
      return sizes.verticalPadding;
    }

    public static float getTagPaddingVertical(ExplainSizes sizes) {
      return sizes.tagPaddingVertical;
    }

    public static float getTagPaddingHorizontal(ExplainSizes sizes) {
      return sizes.tagPaddingHorizontal;
    }

    public static float getBubbleTopPadding(ExplainSizes sizes) {
      return sizes.bubbleTopPadding;
    }

    public static float getRectRadius(ExplainSizes sizes) {
      return sizes.rectRadius;
    }

    public static float getLineSpacing(ExplainSizes sizes) {
      return sizes.lineSpacing;
    }

    public static float getLineGap(ExplainSizes sizes) {
      return sizes.lineGap;
    }

    public static float getPaddingStart(ExplainSizes sizes) {
      return sizes.paddingStart;
    }

    public static float getBaseOffset(ExplainSizes sizes) {
      return sizes.baseOffset;
    }

    public static float getShadowOffset(ExplainSizes sizes) {
      return sizes.shadowOffset;
    }

    /**
     * drawBubble creates a fresh instance for each bubble, so a density change takes effect on the
     * next draw.
     */
    public static ExplainSizes create(float density) {
      return new ExplainSizes(density);
    }
  }
}
