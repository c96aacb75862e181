/*
 * Plays frame-by-frame animations in an ImageView by stacking layers, each built by addFrames from
 * an array resource of frame images. Enabling a layer starts a background decode of its frames
 * into native bitmaps. On each Choreographer tick, doFrame copies a layer's current native frame
 * into its drawBitmap once that layer's fps interval has passed, then invalidates so onDraw
 * stretches every enabled layer over the canvas. start and pause record whether the caller wants
 * playback, while window focus and visibility pause and resume the frame callbacks underneath.
 * Layers can be kept in a static map shared by all instances, keyed by array resource ID, so later
 * addFrames calls reuse decoded frames until releaseCache frees them.
 */
package nio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nio.widget.utils.NioNativeBitmap;

public class NioAnimationImageView extends ImageView implements Choreographer.FrameCallback {
    private static final String TAG = "NioAnimationImageView";
    private static final boolean DEBUG = false;

    // key=resource ID
    private static final HashMap<Integer, Layer> sCachedLayers = new HashMap<>();
    /**
     * Layers in draw order; the index returned by addFrames is a position in this list, and later
     * layers paint over earlier ones.
     */
    private ArrayList<Layer> mLayers = new ArrayList<>();

    private Paint mPaint = new Paint();
    private Rect mDstRect = new Rect();
    /**
     * Set by start() and cleared by pause(); records whether the caller wants playback, so
     * regaining focus or visibility can resume it.
     */
    private boolean mStarted;
    /**
     * True only while doFrame is registered with Choreographer; startInternal and pauseInternal
     * check it so callbacks are neither posted twice nor removed twice.
     */
    private boolean mInternalStarted;
    /**
     * Overwritten by each addFrames call, so the last call decides whether detaching releases this
     * view's layers.
     */
    private boolean mCacheable; // true: cache layers, false: don't cache layers

    /**
     * Per-animation state: the frames' resource IDs, their decoded native copies, the reused
     * decode target and the bitmap actually drawn, plus timing, visibility and tint.
     */
    public static class Layer {
        int[] frameResArray;
        /**
         * Index of the next frame doFrame will show; it wraps modulo totalFrames.
         */
        int currentIdx;
        /**
         * One slot per frame, filled by the background decode and null until that frame is
         * decoded.
         */
        NioNativeBitmap[] nativeBitmaps;
        /**
         * Receives every BitmapFactory decode through decodeOptions.inBitmap, and its pixels are
         * then copied into a native bitmap.
         */
        Bitmap decodeTargetBitmap;
        /**
         * The only bitmap onDraw paints; frames are copied into it on the UI thread.
         */
        Bitmap drawBitmap;
        Bitmap.Config bitmapConfig;
        BitmapFactory.Options decodeOptions;
        AsyncTask decodeTask;
        ExecutorService decodeExecutor;
        /**
         * Choreographer frame time, in nanoseconds, of the last frame advance; it starts at 0, so
         * the first eligible tick advances at once.
         */
        long animTime;
        int fps;
        int totalFrames;
        int width;
        int height;
        /**
         * When false the layer is neither drawn nor advanced, but its decoded frames stay in
         * place.
         */
        boolean drawing;
        FrameListener listener;
        /**
         * Changed only through setLayerEnabled, which also starts the decode or drops the decoded
         * frames.
         */
        boolean enabled;
        boolean isMirror;

        // ColorFilter
        int debugColor = Color.WHITE;
        ColorFilter colorFilter;

        private Layer() {
        }

        @Override
        public String toString() {
            return this.getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
        }
    }

    /**
     * onFrameStart and onFramePaused fire on internal start and pause, including those caused by
     * focus or visibility changes; onFrameChanged fires when doFrame or setCurrentFrame shows a
     * frame.
     */
    public interface FrameListener {
        void onFrameStart();
        void onFrameChanged(int currentIdx, int totalFrames);
        void onFramePaused();
    }

    /**
     * Base for decode tasks: publishProgress from the background lands in onProgressUpdate on the
     * UI thread. That refreshes the drawn frame of every enabled layer, not only the one that
     * published, so a freshly decoded frame appears even while playback is paused.
     */
    public abstract class InvalidateTasks extends AsyncTask<Void, Void, Void> {
        private InvalidateTasks() {
        }

        @Override
        public void onProgressUpdate(Void... values) {
            for (Layer layer : mLayers) {
                if (layer != null && layer.enabled) {
                    // The current frame may not be decoded yet, in which case this layer is left
                    // unchanged.
                    NioNativeBitmap nativeBitmap = layer.nativeBitmaps[layer.currentIdx];
                    if (nativeBitmap != null) {
                        nativeBitmap.copyTo(layer.drawBitmap);
                        invalidate();
                    }
                }
            }
        }
    }

    public NioAnimationImageView(Context context) {
        this(context, null);
    }

    public NioAnimationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NioAnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NioAnimationImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Bitmap filtering and dithering smooth the scaling done when onDraw stretches frames over
        // the view.
        mPaint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    }

    /**
     * 6つの引数をもつaddFrames()を呼び出す．
     * mCacheableフラグをtrueにセットする．
     *
     * @see #addFrames(int, int, Bitmap.Config, FrameListener, boolean, boolean)
     */
    public int addFrames(int arrayId, int fps, Bitmap.Config config) {
        return addFrames(arrayId, fps, config, null, false, true);
    }

    /**
     * 6つの引数をもつaddFrames()を呼び出す．
     * mCacheableフラグをtrueにセットする．
     *
     * @see #addFrames(int, int, Bitmap.Config, FrameListener, boolean, boolean)
     */
    public int addFrames(int arrayId, int fps, Bitmap.Config config, boolean isMirror) {
        return addFrames(arrayId, fps, config, null, isMirror, true);
    }

    /**
     * 6つの引数をもつaddFrames()を呼び出す
     *
     * @see #addFrames(int, int, Bitmap.Config, FrameListener, boolean, boolean)
     */
    public int addFrames(int arrayId, int fps, Bitmap.Config config, FrameListener listener) {

        return addFrames(arrayId, fps, config, listener, false, true);
    }

    /**
     * 6つの引数をもつaddFrames()を呼び出す
     *
     * @param arrayId    TypedArrayが定義されたリソースID
     * @param fps        アニメーションfps
     * @param config     使用するBitmap.Config
     * @param ismirror   ミラー反転されていればtrue
     * @param cacheLayer trueの場合Layerをキャッシュして使いまわす
     * @return Layer配列のindex
     * @see #addFrames(int, int, Bitmap.Config, FrameListener, boolean, boolean)
     */
    public int addFrames(int arrayId, int fps, Bitmap.Config config, boolean ismirror, boolean cacheLayer) {
        return addFrames(arrayId, fps, config, null, ismirror, cacheLayer);
    }

    /**
     * 動画用Layerの作成を行う．
     *
     * @param arrayId    TypedArrayが定義されたリソースID
     * @param fps        アニメーションfps
     * @param config     使用するBitmap.Config
     * @param listener   FrameListener
     * @param ismirror   ミラー反転されていればtrue
     * @param cacheLayer trueの場合Layerをキャッシュして使いまわす
     * @return Layer配列のindex
     */
    public int addFrames(int arrayId, int fps, Bitmap.Config config, FrameListener listener, boolean ismirror,
                         boolean cacheLayer) {
        // Stored per view, so this call's choice also decides whether layers added earlier are
        // released on detach.
        mCacheable = cacheLayer;
        Layer layer = sCachedLayers.get(arrayId);
        // A cached layer is reused only when this call asks for caching; it keeps the fps,
        // listener and mirror flag it was first built with, and the arguments here are ignored.
        if (layer != null && mCacheable) {
            mLayers.add(layer);
            // If the same cached layer is already in mLayers, indexOf returns its earlier
            // position.
            return mLayers.indexOf(layer);
        }

        int[] frames;
        int length;
        // The array must hold drawable resource IDs, and entries that are not resources become 0;
        // it needs at least one entry, since frames[0] is decoded below.
        TypedArray typedArray = getContext().getResources().obtainTypedArray(arrayId);
        length = typedArray.length();
        frames = new int[length];

        for (int i = 0; i < length; i++) {
            frames[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true; // inBitmapの指定に必須
        options.inPreferredConfig = config;
        options.inSampleSize = 1;
        options.inPremultiplied = true;
        // Decoding the first frame fixes the width, height and config used for every frame of the
        // layer.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), frames[0], options);
        if (bitmap == null) {
            // When the first frame can't be decoded, a blank 300 by 300 bitmap sets the layer's
            // size instead.
            bitmap = Bitmap.createBitmap(300, 300, options.inPreferredConfig);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // Later decodes with these options write into this same bitmap instead of allocating, so
        // every frame passes through one shared buffer.
        options.inBitmap = bitmap;

        layer = new Layer();
        layer.frameResArray = frames;
        layer.nativeBitmaps = new NioNativeBitmap[length];
        layer.drawBitmap = Bitmap.createBitmap(width, height, bitmapConfig);
        layer.bitmapConfig = bitmapConfig;
        layer.decodeOptions = options;
        layer.decodeTargetBitmap = bitmap;
        layer.width = width;
        layer.height = height;
        layer.totalFrames = length;
        layer.fps = fps;
        layer.listener = listener;
        layer.drawing = true;
        // New layers start disabled, so nothing decodes or draws until setLayerEnabled(index,
        // true) is called.
        layer.enabled = false;
        layer.isMirror = ismirror;
        if (mCacheable)
            sCachedLayers.put(arrayId, layer);
        mLayers.add(layer);
        return mLayers.indexOf(layer);
    }

    public int getCurrentFrame(int layerIndex) {
        // Each getter throws for an index outside mLayers; the null check only covers null
        // entries.
        Layer layer = mLayers.get(layerIndex);
        return layer != null ? layer.currentIdx : 0;
    }

    public int getLayerFps(int layerIndex) {
        Layer layer = mLayers.get(layerIndex);
        return layer != null ? layer.fps : 0;
    }

    public int getLayerFrameCount(int layerIndex) {
        Layer layer = mLayers.get(layerIndex);
        return layer != null ? layer.totalFrames : 0;
    }

    public int getLayerHeight(int layerIndex) {
        Layer layer = mLayers.get(layerIndex);
        return layer != null ? layer.height : 0;
    }

    public int getLayerWidth(int layerIndex) {
        Layer layer = mLayers.get(layerIndex);
        return layer != null ? layer.width : 0;
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow cacheable :" + mCacheable);
        // Cacheable layers stay in sCachedLayers after detach, and only releaseCache frees them.
        if (!mCacheable) {
            release();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus resumes playback only if start() was called; losing focus pauses without
        // touching mStarted.
        if (hasWindowFocus) {
            if (mStarted) {
                startInternal();
            }
        } else {
            pauseInternal();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (mStarted) {
                startInternal();
            }
        } else {
            pauseInternal();
        }
    }

    /**
     * Stops frame callbacks without clearing mStarted, and notifies listeners only when playback
     * was actually running.
     */
    private void pauseInternal() {
        if (!mInternalStarted)
            return;
        mInternalStarted = false;
        Choreographer.getInstance().removeFrameCallback(this);

        for (int i = 0; i < mLayers.size(); i++) {
            Layer layer = mLayers.get(i);
            if (layer != null && layer.listener != null)
                layer.listener.onFramePaused();
        }
    }

    private void startInternal() {
        if (mInternalStarted)
            return;
        mInternalStarted = true;
        // doFrame reposts itself while mInternalStarted stays true, so this one post keeps the
        // loop going.
        Choreographer.getInstance().postFrameCallback(this);

        for (int i = 0; i < mLayers.size(); i++) {
            Layer layer = mLayers.get(i);
            if (layer != null && layer.listener != null)
                layer.listener.onFrameStart();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect dst = mDstRect;
        int cWidth = canvas.getWidth();
        int cHeight = canvas.getHeight();
        // Every layer is stretched to the full canvas regardless of its own width and height.
        dst.set(0, 0, cWidth, cHeight);
        for (int i = 0; i < mLayers.size(); i++) {
            Layer layer = mLayers.get(i);
            if (layer != null && layer.enabled && layer.drawing) {
                if (layer.isMirror) {
                    canvas.save();
                    // Translating by the width and then scaling x by -1 flips the layer
                    // horizontally within the same rectangle, e.g. x 0 maps to the width and x
                    // equal to the width maps to 0.
                    canvas.translate(mDstRect.width(), 0);
                    canvas.scale(-1, 1);
                }
                // Set for every layer, so a null filter clears the previous layer's tint.
                mPaint.setColorFilter(layer.colorFilter);
                canvas.drawBitmap(layer.drawBitmap, null, dst, mPaint);
                if (layer.isMirror)
                    canvas.restore();
            }
        }
    }

    /**
     * Choreographerのフレームごとに，fpsに応じて各Layerのコマを進める．
     */
    @Override
    public void doFrame(long animTime) {
        for (Layer layer : mLayers) {
            // animTime is in nanoseconds and the interval uses integer division: fps 30 gives
            // 1000000000 / 30 = 33333333 ns, and the layer advances only when more time than that
            // has passed. A layer with fps 0 is skipped before the division.
            if (layer != null && layer.enabled && layer.fps != 0 && animTime - layer.animTime > 1000000000 / layer.fps) {
                NioNativeBitmap[] nativeBitmaps = layer.nativeBitmaps;
                int currentIdx = layer.currentIdx;

                NioNativeBitmap nativeBitmap = (nativeBitmaps[currentIdx]);
                // An undecoded frame holds the layer on its index, so playback waits for the
                // background decode instead of skipping frames.
                if (nativeBitmap == null || !layer.drawing)
                    continue;
                nativeBitmap.copyTo(layer.drawBitmap);

                int totalFrames = layer.totalFrames;
                // The frame just copied is currentIdx and the next one wraps, e.g. with 10 frames,
                // index 9 is shown and 0 comes next.
                layer.currentIdx = (currentIdx + 1) % totalFrames;
                layer.animTime = animTime;

                // The listener gets the index that was just shown, not the next one.
                if (layer.listener != null)
                    layer.listener.onFrameChanged(currentIdx, totalFrames);
                invalidate();
            }
        }
        // Reposting only while running ends the loop once pauseInternal clears the flag.
        if (mInternalStarted)
            Choreographer.getInstance().postFrameCallback(this);
    }

    public void start() {
        if (mStarted)
            return;
        mStarted = true;
        // Starts callbacks at once, even if the window is not focused; a later focus or visibility
        // loss pauses them again.
        startInternal();
    }

    public void pause() {
        if (!mStarted)
            return;
        mStarted = false;
        pauseInternal();
    }

    /**
     * キャッシュされたNativeBitmapを解放する．
     *
     * @param arrayId addFrames()で渡したリソースID
     */
    public void releaseCache(int arrayId) {
        // Pauses this view's callbacks but leaves mStarted set, so regaining focus or visibility
        // later resumes playback.
        pauseInternal();
        Layer layer = sCachedLayers.get(arrayId);
        if (layer == null) {
            return;
        }
        if (layer.decodeTask != null) {
            // The running task is not interrupted; it checks isCancelled between frames.
            layer.decodeTask.cancel(false);
            layer.decodeTask = null;
        }
        if (layer.nativeBitmaps != null) {
            for (int i = 0; i < layer.nativeBitmaps.length; i++) {
                NioNativeBitmap nativeBitmap = layer.nativeBitmaps[i];
                if (nativeBitmap != null) {
                    nativeBitmap.release();
                    layer.nativeBitmaps[i] = null;
                }
            }
        }

        // Only the shared map entry is dropped, and the layer stays in mLayers; later addFrames
        // calls build a new layer, and release() now frees this one.
        sCachedLayers.remove(arrayId);
    }


    /**
     * AsyncTaskの終了を待たずにnio Native Bitmapを解放する．
     */
    public void release() {
        // Native bitmaps are freed while a cancelled decode may still be running; layers still held
        // in the cache are left for releaseCache().
        pauseInternal();
        for (int i = 0; i < mLayers.size(); i++) {
            Layer layer = mLayers.get(i);
            // containsValue scans the whole map, and a layer found there is left for releaseCache
            // because the map can hand it to other views.
            if (layer == null || sCachedLayers.containsValue(layer)) {
                continue;
            }
            Log.e(TAG, "cancel AsyncTask");
            if (layer.decodeTask != null) {
                layer.decodeTask.cancel(false);
                layer.decodeTask = null;
            }
            Log.e(TAG, "free native bitmap");
            if (layer.nativeBitmaps != null) {
                for (int j = 0; j < layer.nativeBitmaps.length; j++) {
                    NioNativeBitmap nativeBitmap = layer.nativeBitmaps[j];
                    if (nativeBitmap != null) {
                        nativeBitmap.release();
                        // Nulled slots make a later decode treat the frame as not yet decoded.
                        layer.nativeBitmaps[j] = null;
                    }
                }
            }
        }
    }

    /**
     * @param layerIndex addFrames()で返されたLayer配列のindex
     * @param index      表示するコマのindex
     */
    public void setCurrentFrame(int layerIndex, int index) {
        Layer layer = mLayers.get(layerIndex);
        // Out-of-range indexes are ignored; the index is stored even when that frame is not
        // decoded yet, so playback continues from it.
        if (layer == null || index < 0 || index >= layer.totalFrames)
            return;
        if (layer.currentIdx == index)
            return;
        layer.currentIdx = index;
        NioNativeBitmap nativeBitmap = layer.nativeBitmaps[index];
        if (nativeBitmap == null)
            return;

        // A disabled layer only records the index, and doFrame shows the frame once the layer is
        // enabled and decoded.
        if (layer.enabled) {
            nativeBitmap.copyTo(layer.drawBitmap);
            if (layer.listener != null)
                layer.listener.onFrameChanged(layer.currentIdx, layer.totalFrames);
            invalidate();
        }
    }

    public void setFrameListener(int layerIndex, FrameListener listener) {
        Layer layer = mLayers.get(layerIndex);
        if (layer != null)
            layer.listener = listener;
    }

    public void setLayerDrawingStatus(int layerIndex, boolean drawing) {
        Layer layer = mLayers.get(layerIndex);
        // Unlike setLayerEnabled, this keeps the decoded frames and only stops drawing and
        // advancing.
        if (layer != null)
            layer.drawing = drawing;
    }

    public void setLayerEnabled(final int layerIndex, boolean enabled) {
        final Layer layer = mLayers.get(layerIndex);
        // A repeat call with the same state does nothing, so a running decode is not restarted.
        if (layer == null || layer.enabled == enabled)
            return;
        layer.enabled = enabled;
        AsyncTask task;
        if (enabled) {
            // 別で走ってるタスクがあればキャンセルし，
            // 現在のフレーム番号から順にデコードし直す．
            if (layer.decodeTask != null) {
                // cancel(true) may interrupt the old decode thread; the new task queues behind it
                // on the same single-thread executor.
                layer.decodeTask.cancel(true);
            }
            task = new InvalidateTasks() {
                @Override
                public Void doInBackground(Void... params) {
                    // Decoding starts at the current frame and wraps, e.g. with 8 frames and
                    // currentIdx 5 the order is 5, 6, 7, 0, 1, 2, 3, 4, so the frame about to show
                    // is ready first.
                    int currentIdx = layer.currentIdx;
                    for (int i = 0; i < layer.frameResArray.length; i++) {
                        if (isCancelled()) {
                            return null;
                        }
                        int index = (currentIdx + i) % layer.frameResArray.length;
                        // Frames already decoded are kept, so only missing slots cost a decode.
                        if (layer.nativeBitmaps == null || layer.nativeBitmaps[index] == null) {
                            try {
                                // decodeTargetBitmapへ再利用デコードする
                                BitmapFactory.decodeResource(getResources(),
                                        layer.frameResArray[index], layer.decodeOptions);
                            } catch (Exception e) {
                            }
                            // Each frame gets its own native copy because decodeTargetBitmap is
                            // overwritten by the next decode.
                            NioNativeBitmap nativeBitmap = NioNativeBitmap.create(
                                    layer.width, layer.height, layer.bitmapConfig);
                            nativeBitmap.copyFrom(layer.decodeTargetBitmap);
                            layer.nativeBitmaps[index] = nativeBitmap;
                            // Wakes onProgressUpdate on the UI thread so the newly decoded frame
                            // can be shown.
                            publishProgress();
                        }
                    }
                    return null;
                }

                @Override
                public void onCancelled(Void result) {
                    // Clears the field only when no newer task has replaced this one.
                    if (layer.decodeTask == this)
                        layer.decodeTask = null;
                }

                @Override
                public void onPostExecute(Void result) {
                    layer.decodeTask = null;
                }
            };
            layer.decodeTask = task;
            // Each layer keeps its own single-thread executor, so decodes of different layers run
            // in parallel while one layer decodes in order.
            if (layer.decodeExecutor == null)
                layer.decodeExecutor = Executors.newSingleThreadExecutor();
            task.executeOnExecutor(layer.decodeExecutor);
        } else {
            if (layer.decodeTask != null) {
                // Released slots are not nulled one by one; the whole array is replaced below.
                layer.decodeTask.cancel(false);
            }
            // Releases the decoded frames and drops them, so re-enabling decodes all frames again.
            for (NioNativeBitmap nativeBitmap : layer.nativeBitmaps) {
                if (nativeBitmap != null) {
                    nativeBitmap.release();
                }
            }
            layer.nativeBitmaps = new NioNativeBitmap[layer.frameResArray.length];
        }
    }

    public void setLayerFps(int layerIndex, int fps) {
        Layer layer = mLayers.get(layerIndex);
        if (layer != null) {
            // The new rate takes effect on the next doFrame, and 0 stops this layer from
            // advancing.
            layer.fps = fps;
        }
    }

    public void setLayerTintColor(int layerIndex, int color) {
        setLayerTintColor(layerIndex, color, PorterDuff.Mode.SRC_IN);
    }

    public void setLayerTintColor(int layerIndex, int color, PorterDuff.Mode mode) {
        Layer layer = mLayers.get(layerIndex);
        if (layer != null) {
            layer.debugColor = color;
            // Built once here and applied by onDraw on each draw; SRC_IN, the default from the
            // two-argument overload, keeps the frame's alpha and fills it with this color.
            layer.colorFilter = new PorterDuffColorFilter(color, mode);
        }
    }
}
