/*
 * Renders a camera bubble bitmap from a command string of the form
 * "drawCamera:<position>:<icon1,icon2,...>". parseParams fills the icons array, at most three
 * names, and the position. renderBubble inflates the layout once, shows the background view for
 * that position and pads the container for that position. It then puts each icon into its numbered
 * image view, draws the container to a bitmap and hides the background again. Icon bitmaps come
 * from assets and, like the padding size, are scaled by density / 3. Calls share the icons,
 * position and container fields, and parseParams clears the icons each time.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mapsdk2.R;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 渲染循速摄像头气泡，真实返回Bitmap
 */
public class SafetyCameraBubble {

    // 设备像素显示分辨率
    public float density;
    // 背景气泡位置
    public int position = 0;
    // 摄像头图标
    public String[] icons = new String[3];
    // 需要渲染的icon数量
    public int iconCount;
    // 放大系数
    public float scale;
    // 满足icon放大后的间距
    public int width, height;
    // 父容器
    public ViewGroup container;

    /**
     * -1 marks scale, width and height as not yet computed; getScale and applyPadding fill them on
     * first use.
     */
    public SafetyCameraBubble(float density) {
        this.scale = -1;
        this.width = -1;
        this.height = -1;
        this.iconCount = 0;
        this.density = density;
    }

    public Bitmap renderFromParams(String param, Context context) {
        if (FileNameUtils.isNullOrEmpty(param) || context == null) {
            return null;
        }
        // position comes from the string just parsed, so the rendered type always matches the
        // position field.
        return parseParams(param, context) ? renderBubble(position, icons, context) : null;
    }

    public final Bitmap renderBubble(int type, String[] bgs, Context context) {
        if (container == null) {
            // Inflated once without a parent and reused for every later render.
            container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.safety_camera_layout, null);
        }
        // Looks up the id field camera_bubble_sharp_<type> by reflection; a position with no such
        // field gives null, and nothing is rendered.
        View bgView = findBubbleView(type);
        if (bgView == null) {
            return null;
        }
        bgView.setVisibility(View.VISIBLE);
        // 气泡渲染
        applyPadding(context);
        loadIcons(bgs, context);
        Bitmap bubble = TXBitmapUtil.createFromView(container);
        // Hidden again so that a later render with a different position shows only its own
        // background.
        bgView.setVisibility(View.GONE);
        return bubble;
    }

    public final View findBubbleView(int type) {
        try {
            Class<?> cls = Class.forName(R.id.class.getName());
            Field field = cls.getField("camera_bubble_sharp_" + type);
            return container.findViewById(field.getInt(null));
        } catch (IllegalAccessException | NoSuchFieldException | ClassNotFoundException e) {
            TXLogUtil.info("[CameraRes] Failed to create icon");
            return null;
        }
    }

    public final void reset() {
        // Called before each parse so that icons from an earlier string are not carried over.
        for (int i = 0, len = icons.length; i < len; i++) {
            icons[i] = null;
        }
        iconCount = 0;
    }

    public final void loadBubbleSize(Context context) {
        if (context == null) {
            return;
        }
        // Reads only the bounds of the two drawables, no pixels. The size is their difference plus
        // 3 and is then scaled. For example, 60x50 and 40x40 give 23x13, and at density 2 (scale
        // about 0.667) that becomes 15x8.
        BitmapFactory.Options leftBottom = new BitmapFactory.Options();
        leftBottom.inJustDecodeBounds = true;
        BitmapFactory.Options rightUpBottom = new BitmapFactory.Options();
        rightUpBottom.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_bg_round_left_bottom_mapsdk, leftBottom);
        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_bg_round_mapsdk, rightUpBottom);
        int leftWidth = leftBottom.outWidth;
        int leftHeight = leftBottom.outHeight;
        int rightWidth = rightUpBottom.outWidth;
        int rightHeight = rightUpBottom.outHeight;
        // 设置宽高
        width = (leftWidth - rightWidth + 3);
        height = (leftHeight - rightHeight + 3);
        // 适配对应的屏幕分辨率
        float mScale = getScale(context);
        // Scaling is skipped when the scale is within 0.001 of 1, as at density 3.
        if (Math.abs(mScale - 1) > 0.001) {
            width = (int) (width * mScale);
            height = (int) (height * mScale);
        }
    }

    public final void loadIcons(String[] bgs, Context context) {
        if (bgs == null) {
            return;
        }
        // Walks the whole array passed in, including nulls left by reset; loadIconBitmap returns
        // null for those, so their views stay hidden.
        for (int i = 0, len = bgs.length; i < len; ++i) {
            ImageView contentView = null;
            try {
                Class<?> cls = Class.forName(R.id.class.getName());
                Field field = cls.getField("camera_image_" + i);
                contentView = container.findViewById(field.getInt(null));
            } catch (IllegalAccessException | NoSuchFieldException | ClassNotFoundException e) {
                TXLogUtil.info("[CameraRes] Failed to create icon");
            }
            if (contentView != null) {
                // Hidden first, so a view left visible by an earlier render disappears unless a
                // bitmap loads this time.
                contentView.setVisibility(View.GONE);
                Bitmap iconBitmap = loadIconBitmap(bgs[i], context);
                if (iconBitmap != null) {
                    contentView.setBackgroundResource(0);
                    // With more than one icon, the round background is set on the first icon only
                    // for positions 0 and 2, on the last icon only for positions 1 and 3, and
                    // always on middle icons. For example, three icons at position 1 give round
                    // backgrounds to the second and third icons. A single icon never gets one.
                    if (iconCount > 1) {
                        if (i == 0) {
                            // 第一个
                            if (position == 0 || position == 2) {
                                contentView.setBackgroundResource(R.drawable.ic_bg_round_mapsdk);
                            }
                        } else if (i == iconCount - 1) {
                            // 最后一个
                            if (position == 1 || position == 3) {
                                contentView.setBackgroundResource(R.drawable.ic_bg_round_mapsdk);
                            }
                        } else {
                            // 中间
                            contentView.setBackgroundResource(R.drawable.ic_bg_round_mapsdk);
                        }
                    }
                    contentView.setImageBitmap(iconBitmap);
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final boolean isValidParams(String[] params) {
        // Needs at least three colon-separated parts, the literal command word first, and
        // non-empty position and icon parts; any parts after the third are ignored.
        if (params == null || params.length < 3) {
            return false;
        }
        if (!params[0].equals("drawCamera")) {
            return false;
        }
        return !FileNameUtils.isNullOrEmpty(params[1])
                && !FileNameUtils.isNullOrEmpty(params[2]);
    }

    public final float getScale(Context context) {
        // Computed once; density 3 gives 1 and density 2 gives about 0.667.
        if (scale < 0) {
            scale = density / 3.0f;
        }
        return scale;
    }

    public final Bitmap loadIconBitmap(String iconPath, Context context) {
        if (FileNameUtils.isNullOrEmpty(iconPath) || context == null) {
            return null;
        }
        // The asset is opened twice. The first pass decodes bounds only and closes the stream; the
        // second reopens it for a full ARGB_8888 decode at sample size 1.
        InputStream is = AssetFileUtil.openAssetStream(iconPath, context);
        if (is == null) {
            return null;
        }
        // 限定像素格式为ARGB8888
        Bitmap b = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            b = BitmapFactory.decodeStream(is, null, options);
        } catch (java.lang.OutOfMemoryError e) {
            TXLogUtil.info("[TXCamera] Failed to get camera icon");
            return null;
        }
        IoUtils.closeQuietly(is);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        is = AssetFileUtil.openAssetStream(iconPath, context);
        if (is == null) {
            return null;
        }
        try {
            b = BitmapFactory.decodeStream(is, null, options);
        } catch (java.lang.OutOfMemoryError e) {
            TXLogUtil.info("[TXCamera] Failed to get camera icon");
            return null;
        } finally {
            IoUtils.closeQuietly(is);
        }
        // When the scale is not 1, a scaled bitmap from TXBitmapUtil is returned instead of the
        // decoded one.
        float mScale = getScale(context);
        if (Math.abs(mScale - 1) > 0.001) {
            return TXBitmapUtil.scale(b, mScale);
        }
        return b;
    }

    public final void applyPadding(Context context) {
        // The size is loaded lazily. With a null context it stays -1, and no padding is applied.
        if (width < 0 || height < 0) {
            loadBubbleSize(context);
        }
        // 对存在适配生效
        if (width >= 0 && height >= 0) {
            View container = this.container.findViewById(R.id.car_camera_bubble_container);
            if (container == null) {
                return;
            }
            // Position 0 pads right and bottom, 1 pads left and bottom, 2 pads right and top, and
            // 3 pads left and top. Any other position leaves whatever padding an earlier render
            // set.
            switch (position) {
                case 0:
                    container.setPadding(0, 0, width, height);
                    break;
                case 1:
                    container.setPadding(width, 0, 0, height);
                    break;
                case 2:
                    container.setPadding(0, height, width, 0);
                    break;
                case 3:
                    container.setPadding(width, height, 0, 0);
                    break;
            }
        }
    }

    public final boolean parseParams(String params, Context context) {
        reset();
        if (FileNameUtils.isNullOrEmpty(params)) {
            return false;
        }
        // For example, "drawCamera:1:a.png,b.png" yields icons a.png, b.png and null, an iconCount
        // of 2 and position 1.
        String[] list = params.split(":");
        if (!isValidParams(list)) {
            TXLogUtil.info("[CameraRes] Invalid param: " + params);
            return false;
        }
        String[] iconNames = list[2].split(",");
        if (iconNames == null || iconNames.length <= 0) {
            TXLogUtil.info("[CameraRes] Invalid param: " + params);
            return false;
        }
        // 把本地有的加载到内存
        for (int i = 0, index = iconNames.length > 3 ? 3 : iconNames.length; i < index; i++) {
            if (iconNames[i] == null) {
                continue;
            }
            icons[i] = iconNames[i];
            iconCount++;
        }
        try {
            // Parsed after the icons are stored, so a bad position returns false with the icons
            // from this string already set. The value is not range-checked; findBubbleView rejects
            // unknown positions later.
            position = Integer.parseInt(list[1]);
        } catch (NumberFormatException e) {
            TXLogUtil.info("[CameraRes] Failed to parse position");
            return false;
        }
        return true;
    }

}
