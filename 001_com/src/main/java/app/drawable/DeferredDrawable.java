/*
 * A Drawable that defers setup to drawing time: draw runs onPrepare at most once per invalidation,
 * and setSize or invalidateSelf clears the prepared flag so the next draw prepares again.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public abstract class DeferredDrawable extends Drawable {
	public boolean prepared = false;
	public int width;
	public int height;

	public abstract void drawContent(Canvas canvas);
	public abstract void onPrepare();

	// 每次失效后只准备一次
	public final void prepare() {
		if(!prepared) {
			prepared = true;
			onPrepare();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		prepare();
		drawContent(canvas);
	}

	public void setSize(int _width, int _height) {

		width = _width;
		height = _height;

		invalidateSelf();
	}

	@Override
	public void invalidateSelf() {
		prepared = false;
		super.invalidateSelf();
	}
}
