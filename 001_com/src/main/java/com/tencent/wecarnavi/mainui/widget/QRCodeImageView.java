/*
 * Shows a QR code for a string inside an ImageView, rendering it with ZXing into a bitmap sized
 * from XML attributes minus the padding on each side. The bitmap is built in the constructor and
 * rebuilt by setQRContent when the content changes. onDraw paints it over any normal image, offset
 * by the view's padding.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.tencent.wecarnavi.AppResources;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片View
 */
@SuppressLint("AppCompatCustomView")
public class QRCodeImageView extends ImageView {

	private static final String TAG = QRCodeImageView.class.getSimpleName();

	private String qrContent;
	private Bitmap qrBitmap;
	private int qrWidth;
	private int qrHeight;
	private int backgroundColor = 0xffffffff;
	private int foregroundColor = 0xff000000;
	private int padding;

	public QRCodeImageView(Context context) {
		this(context, null);
	}

	public QRCodeImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QRCodeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, AppResources.styleable.QRCodeImageView);
			// Attributes are read by their position in the styleable array, with white and black
			// as the default colours.
			backgroundColor = array.getColor(3, 0xffffffff);
			foregroundColor = array.getColor(4, 0xff000000);
			qrContent = array.getString(5);

			// 尺寸与内边距
			int width = array.getDimensionPixelSize(1, 0);
			int height = array.getDimensionPixelSize(2, 0);
			padding = array.getDimensionPixelSize(0, 0);

			// Example: a width of 200 with padding 10 gives a 180-pixel code area.
			qrWidth = width - padding * 2;
			qrHeight = height - padding * 2;

			array.recycle();
		}
		// With no attributes or no content, the bitmap stays null and onDraw adds nothing.
		qrBitmap = createQrBitmap(qrContent, qrWidth, qrHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		if (qrBitmap != null) {
			canvas.drawBitmap(qrBitmap, getPaddingLeft(), getPaddingTop(), null);
		}
	}

	public void setQRContent(String content) {

		// Null or unchanged content is ignored, so setting an equal string does not rebuild; the
		// old bitmap is recycled before it is replaced.
		if (content != null && !content.equals(qrContent)) {
			qrContent = content;
			if (qrBitmap != null) {
				qrBitmap.recycle();
			}
			qrBitmap = createQrBitmap(qrContent, qrWidth, qrHeight);
		}

	}

	public String getQRContent() {
		return qrContent;
	}

	private Bitmap createQrBitmap(String content, int width, int height) {
		Bitmap bitmap = null;
		if (content != null && content.length() != 0) {

			MultiFormatWriter writer = new MultiFormatWriter();
			Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// A margin of 0 drops ZXing's quiet zone, so the code fills the whole requested size.
			hints.put(EncodeHintType.MARGIN, 0);

			try {
				BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
				// Pixels are stored row by row, so pixel (x, y) sits at index y * width + x.
				int[] pixels = new int[width * height];
				for (int y = 0; y < height; ++y) {
					for (int x = 0; x < width; ++x) {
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
				bitmap = null;
			}
		}

		return bitmap;
	}
}
