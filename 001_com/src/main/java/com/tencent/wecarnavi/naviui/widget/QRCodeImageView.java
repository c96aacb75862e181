/*
 * Renders a string as a QR code bitmap and draws it inside the view's padding. The constructor
 * reads colors, content, layout size and padding from XML attributes, takes the padding off both
 * sides to get the code's pixel size, and builds the bitmap once. setQRContent rebuilds the bitmap
 * at that same size when the text changes. createQRBitmap encodes with ZXing and paints each
 * module in the foreground or background color.
 */
package com.tencent.wecarnavi.naviui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.tencent.wecarnavi.naviui.AppResources;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("AppCompatCustomView")
public class QRCodeImageView extends ImageView {
    private static final String TAG = QRCodeImageView.class.getSimpleName();

    /**
     * Cached rendering; null when there is no content or encoding failed, and then onDraw draws
     * only the ImageView itself.
     */
    private Bitmap bitmap;
    private int backgroundColor = Color.WHITE;
    private int foregroundColor = Color.BLACK;
    private String content;
    /**
     * Size of the code itself, fixed at construction; stays 0 when the view is built without
     * attributes.
     */
    private int qrWidth, qrHeight;
    private int padding;

    public QRCodeImageView(Context context) {
        this(context, null);
    }

    public QRCodeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleable.QRCodeImageView);
            backgroundColor = typedArray.getColor(AppResources.Styleable.QRCodeImageView_qrcode_background, Color.WHITE);
            foregroundColor = typedArray.getColor(AppResources.Styleable.QRCodeImageView_qrcode_foreground, Color.BLACK);
            content = typedArray.getString(AppResources.Styleable.QRCodeImageView_qrcode_content);
            int width = typedArray.getDimensionPixelSize(
                    AppResources.Styleable.QRCodeImageView_android_layout_width, 0);
            int height = typedArray.getDimensionPixelSize(
                    AppResources.Styleable.QRCodeImageView_android_layout_height, 0);
            padding = typedArray.getDimensionPixelSize(AppResources.Styleable.QRCodeImageView_android_padding, 0);
            // Layout size minus padding on both sides, e.g. a 200px width with 10px padding gives
            // a 180px code.
            qrWidth = width - padding * 2;
            qrHeight = height - padding * 2;
            typedArray.recycle();
        }
        // With no attributes, content is null here, so the bitmap stays null until setQRContent
        // supplies text.
        bitmap = createQRBitmap(content, qrWidth, qrHeight);
    }


    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Offsetting by the padding places the code in the area its size was reduced to.
            canvas.drawBitmap(bitmap, getPaddingLeft(), getPaddingTop(), null);
        }
    }

    public void setQRContent(String content) {
        // Null or unchanged content is ignored, so repeated calls with the same text do not
        // re-encode; the old bitmap is recycled before it is replaced.
        if (content != null && !content.equals(this.content)) {
            this.content = content;
            if (this.bitmap != null) {
                this.bitmap.recycle();
            }
            this.bitmap = createQRBitmap(this.content, qrWidth, qrHeight);
        }
    }

    public String getQRContent() {
        return this.content;
    }

    private Bitmap createQRBitmap(String contents, int width, int height) {
        if (contents == null || contents.length() == 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8"); //设置二维码内容的编码
            // A zero margin makes the code fill the whole requested size, with no quiet zone added
            // by the encoder.
            hints.put(EncodeHintType.MARGIN, 0);

            BitMatrix matrix = multiFormatWriter.encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are row-major, so with width 180 the module at (5, 2) goes to index
                    // 2*180+5 = 365; set modules take the foreground color.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = foregroundColor;
                    } else {
                        pixels[y * width + x] = backgroundColor;
                    }

                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
