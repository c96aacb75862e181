/*
 * Draws GeoJSON debug layers on a translucent overlay view laid over a container. The helper
 * listens to a FendaRenManager and passes each matching debug string to updateGeojson, which
 * queues it on a background thread. That thread parses queued strings into named layers and
 * redraws every known layer into an offscreen bitmap under drawingLock; onDraw then copies that
 * bitmap onto the view's canvas. The render thread is created once the view has a nonzero size and
 * is interrupted when the view leaves the window.
 */
package com.tencent.pangu.fendaren.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.pangu.fendaren.FendaRenEventListener;
import com.tencent.pangu.fendaren.FendaRenManager;
import com.tencent.pangu.fendaren.api.common.CommonDebugInfo;
import com.tencent.pangu.fendaren.api.common.DebugInfoData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FendaRenDebugView extends View {

    private static final String TAG = "TransparentView";
    /**
     * Time origin for the one-second buckets used to count frames in onDraw.
     */
    private final long baseTime = System.currentTimeMillis();
    // debug
    private int frameDrawCount = 0;
    private long frameBucket = 0;


    /**
     * Stays null until the view has a size; tasks arriving before then are dropped by
     * updateGeojson.
     */
    private BackgroundRenderThread backgroundRenderThread;

    public FendaRenDebugView(Context context) {
        super(context);
        init();
    }

    public FendaRenDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FendaRenDebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The helper adds the view to the container only when both container and manager are non-null;
     * otherwise enable returns without acting. The caller receives only a weak reference to the
     * helper.
     */
    public static WeakReference<FendaRenDebugViewHelper> createDebugLayer(ViewGroup container,
        FendaRenManager fendaRenManager, boolean enable) {
        FendaRenDebugViewHelper helper = new FendaRenDebugViewHelper(container, fendaRenManager);
        helper.enable(enable);
        return new WeakReference<>(helper);
    }

    private void init() {
        // 设置背景颜色和透明度
        setBackgroundColor(0x30ADD8E6);  // 半透明的浅蓝色
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 使用 System.currentTimeMillis() 获取当前的毫秒数
        long currentBucket = (System.currentTimeMillis() - baseTime) / 1000;
        if (currentBucket == frameBucket) {
            frameDrawCount++;
        } else {
            Log.e(TAG, "sec:" + frameBucket + "s draw frame:" + frameDrawCount);

            // 更新 frameDrawCount 和 frameBucket
            frameDrawCount = 1;
            frameBucket = currentBucket;
        }

        if (null == backgroundRenderThread) {
            return;
        }
        backgroundRenderThread.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A positive size is required because Bitmap.createBitmap rejects zero dimensions; if the
        // view is not yet measured, onSizeChanged creates the thread instead.
        if (null == backgroundRenderThread && getWidth() > 0 && getHeight() > 0) {
            backgroundRenderThread = new BackgroundRenderThread(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != backgroundRenderThread) {
            // Interrupting ends the render loop; clearing the field lets a later attach or resize
            // start a new thread.
            backgroundRenderThread.stop();
            backgroundRenderThread = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null == backgroundRenderThread) {
            backgroundRenderThread = new BackgroundRenderThread(w, h);
        } else {
            // The replacement bitmap is blank until the render thread next draws into it.
            backgroundRenderThread.onSizeChanged(w, h);
        }
    }

    public void updateGeojson(String geojson) {
        if (null == backgroundRenderThread) {
            return;
        }

        backgroundRenderThread.addTask(geojson);
        // post runs the invalidate on the UI thread, so this method can be called from any thread.
        post(() -> invalidate());
    }


    /**
     * The pending list is guarded by the class-object lock; the bitmap, its canvas and isDirty are
     * guarded by drawingLock.
     */
    public static class BackgroundRenderThread {
        private List<String> needDrawGeojson = new ArrayList<>();

        private final GeoJsonPainter painter = new GeoJsonPainter();
        private final Object drawingLock = new Object();
        private Bitmap offscreenBitmap;
        private Canvas offscreenCanvas;
        private boolean isDirty = false;

        /**
         * Used only on the render thread and kept across batches, so each redraw includes every
         * layer received so far; HashMap order, not arrival order, decides which layer is painted
         * on top.
         */
        Map<String, JSONObject> currentLayers = new HashMap<>();

        private final Thread backgroupRenderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        if (needDrawGeojson.isEmpty()) {
                            synchronized (waitEvent) {
                                // The wait is timed, so a notify sent before this thread starts
                                // waiting delays rendering by at most about one second.
                                waitEvent.wait(1000);
                            }
                        }

                        // Covers a timeout or wake with nothing queued, and tasks that arrive
                        // before a bitmap exists.
                        if (offscreenCanvas == null || needDrawGeojson.isEmpty()) {
                            continue;
                        }

                        // 保存当前的渲染任务，并启用新的任务列表
                        List<String> renderingit;
                        // Swapping in a fresh list under the same lock addTask uses means strings
                        // added during rendering go into the new list and are kept for the next
                        // pass.
                        synchronized (BackgroundRenderThread.class) {
                            renderingit = needDrawGeojson;
                            needDrawGeojson = new LinkedList<>();
                        }

                        parseJsonLayers(renderingit);

                        synchronized (drawingLock) {
                            // The whole bitmap is cleared and all layers are repainted, so an
                            // updated layer replaces its old drawing instead of being drawn over
                            // it.
                            offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            for (Map.Entry<String, JSONObject> stringJSONObjectEntry : currentLayers.entrySet()) {
                                painter.paint(offscreenCanvas, stringJSONObjectEntry.getValue());
                            }
                            // Once set, onDraw copies the bitmap on every frame.
                            isDirty = true;
                        }
                    }
                } catch (InterruptedException e) {
                    Log.i(TAG, "render thread stopped");
                }
            }
        });

        /**
         * Each string must be a JSON object with a "name" field; a later string with the same name
         * replaces the earlier layer, even within one batch. Unparseable strings or ones missing
         * "name" are logged and skipped.
         */
        private void parseJsonLayers(List<String> renderingit) {
            for (String rendering : renderingit) {
                try {
                    JSONObject jsonObject = new JSONObject(rendering);
                    String name = jsonObject.getString("name");
                    currentLayers.remove(name);
                    currentLayers.put(name, jsonObject);
                } catch (JSONException e) {
                    Log.e(TAG, "invalid json format:", e);
                }
            }
        }

        private final Object waitEvent = new Object();

        public BackgroundRenderThread(int width, int height) {
            onSizeChanged(width, height);
            backgroupRenderThread.start();
        }

        /**
         * The item is queued before the notify, so the woken thread finds it.
         */
        public void addTask(String content) {
            synchronized (BackgroundRenderThread.class) {
                needDrawGeojson.add(content);
            }

            synchronized (waitEvent) {
                waitEvent.notify();
            }
        }

        public void onDraw(Canvas canvas) {
            // The unlocked check skips locking while nothing has been rendered; the check is
            // repeated under the lock, which also makes the UI thread wait for a redraw in
            // progress.
            if (!isDirty) {
                return;
            }

            synchronized (drawingLock) {
                if (isDirty) {
                    canvas.drawBitmap(offscreenBitmap, 0, 0, null);
                }
            }
        }

        public void onSizeChanged(int w, int h) {
            // Swapping bitmap and canvas under drawingLock keeps the render thread from drawing
            // into a canvas while it is being replaced.
            synchronized (drawingLock) {
                offscreenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                offscreenCanvas = new Canvas(offscreenBitmap);
            }
        }

        public void stop() {
            backgroupRenderThread.interrupt();
        }
    }

    /**
     * Reads a "Features" array (capital F); for each feature it reads the geometry "type" and
     * draws Point, LineString or Polygon, ignoring other types. Coordinates are used directly as
     * pixel positions on the canvas.
     */
    public static class GeoJsonPainter {
        private static final int DefaultColor = Color.BLUE;
        private final Paint pointPaint;
        private final Paint linePaint;
        private final Paint fillPaint;
        private final Paint textPaint;

        public GeoJsonPainter() {
            // 点的画笔
            pointPaint = new Paint();
            pointPaint.setColor(DefaultColor);
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setStrokeWidth(10);

            // 线的画笔
            linePaint = new Paint();
            linePaint.setColor(DefaultColor);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(5);

            // 填充的画笔
            fillPaint = new Paint();
            fillPaint.setColor(DefaultColor);
            fillPaint.setStyle(Paint.Style.FILL);
            // Alpha is set after the color because setColor also replaces alpha; 100 of 255 makes
            // the fill translucent.
            fillPaint.setAlpha(100);

            // 文字的画笔
            textPaint = new TextPaint();
            textPaint.setColor(DefaultColor);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(24);
        }

        // 绘制点的方法
        private void drawPoint(Canvas canvas, JSONObject geometry) throws JSONException {
            JSONArray coordinates = geometry.getJSONArray("coordinates");
            // Draws a circle of radius 10 pixels at the point's first two coordinates.
            canvas.drawCircle((float) coordinates.getDouble(0), (float) coordinates.getDouble(1), 10, pointPaint);
        }

        /**
         * linePaint is shared by all lines, so its color is set on every call: from the
         * properties' "color" when present, otherwise the default.
         */
        private void drawLine(Canvas canvas, JSONObject geometry, JSONObject property) throws JSONException {
            // 解析点
            JSONArray coordinates = geometry.getJSONArray("coordinates");

            // 提取颜色
            if (property != null && property.has("color")) {
                String colorHex = property.getString("color");
                // The color is parsed as a decimal integer string; a value that cannot be parsed
                // falls back to the default color.
                int colorInt = DefaultColor;
                try {
                    // The string is a signed decimal ARGB value: "-16776961" is 0xFF0000FF, opaque
                    // blue, while "16711680" is 0x00FF0000, red with zero alpha, which draws
                    // nothing visible.
                    colorInt = Integer.parseInt(colorHex);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "invalid color:" + colorHex);
                }
                linePaint.setColor(colorInt);
            } else {
                linePaint.setColor(DefaultColor);
            }

            // 解析坐标并找到边界
            Path path = new Path();
            float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
            float maxX = 0, maxY = 0;
            for (int i = 0; i < coordinates.length(); i++) {
                JSONArray coord = coordinates.getJSONArray(i); // 每个点坐标

                float x = (float) coord.getDouble(0);
                float y = (float) coord.getDouble(1);

                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }

                // 更新边界
                minX = Math.min(x, minX);
                minY = Math.min(y, minY);
                maxX = Math.max(x, maxX);
                maxY = Math.max(y, maxY);
            }

            // The label sits 10% across and 30% down the line's bounding box: points (100,200) and
            // (300,600) give textX 120 and textY 320.
            float textX = minX + (maxX - minX) * 0.1f; // 文字x轴位置
            float textY = minY + (maxY - minY) * 0.3f; // 文字y轴起始位置

            // 绘制线
            canvas.drawPath(path, linePaint);

            // 绘制文本
            if (property != null && property.has("name")) {
                String text = property.getString("name");
                if (!text.isEmpty()) {
                    // Each non-empty line of the label is drawn one font line-height below the
                    // previous one; empty lines are skipped without moving down.
                    String[] lines = text.split("\\n");
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                    for (String line : lines) {
                        if (!line.isEmpty()) {
                            canvas.drawText(line, textX, textY, textPaint);
                            textY += lineHeight;
                        }
                    }
                }
            }
        }

        // 绘制多边形的方法
        private void drawPolygon(Canvas canvas, JSONObject geometry) throws JSONException {
            // 注意：GeoJSON的多边形坐标有多层数组，我们需要获取外环
            JSONArray coordinates = geometry.getJSONArray("coordinates");

            // 使用Path绘制多边形
            Path path = new Path();
            // Only the outer ring is drawn; any inner rings (holes) are ignored.
            JSONArray outerRing = coordinates.getJSONArray(0);

            for (int i = 0; i < outerRing.length(); i++) {
                JSONArray coord = outerRing.getJSONArray(i);
                float x = (float) coord.getDouble(0);
                float y = (float) coord.getDouble(1);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }

            path.close(); // 封闭多边形
            canvas.drawPath(path, fillPaint);
        }

        /**
         * A null layer draws nothing. A JSONException stops the rest of this layer's features, but
         * features already drawn stay on the canvas.
         */
        public void paint(Canvas canvas, JSONObject geojson) {

            if (null == geojson) {
                return;
            }

            try {

                JSONArray features = geojson.getJSONArray("Features");
                for (int i = 0; i < features.length(); i++) {
                    JSONObject feature = features.getJSONObject(i);
                    JSONObject geometry = feature.getJSONObject("geometry");
                    JSONObject properties = null;

                    // Properties are optional; drawLine then uses the default color and draws no
                    // label.
                    if (feature.has("properties")) {
                        properties = feature.getJSONObject("properties");
                    }

                    String type = geometry.getString("type");
                    switch (type) {
                        case "Point":
                            drawPoint(canvas, geometry);
                            break;
                        case "LineString":
                            drawLine(canvas, geometry, properties);
                            break;
                        case "Polygon":
                            drawPolygon(canvas, geometry);
                            break;
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "TransparentView draw exception:" + e);
            }
        }
    }

    /**
     * Forwards debug events from the manager to its overlay view while enabled; it is registered
     * as a listener only while enabled.
     */
    public static class FendaRenDebugViewHelper extends FendaRenEventListener {
        private boolean isEnabled = false;

        private WeakReference<FendaRenManager> mFendaRenManager;
        public FendaRenDebugView mFendaRenDebugView;

        /**
         * Does nothing when the state is unchanged, when the manager has been collected, or when
         * the helper was built without a container or manager, so isEnabled then keeps its old
         * value.
         */
        public void enable(boolean enable) {
            if (enable == isEnabled) {
                return;
            }

            FendaRenManager fendaRenManager = mFendaRenManager == null ? null : mFendaRenManager.get();
            if (null == fendaRenManager || null == mFendaRenDebugView) {
                return;
            }

            isEnabled = enable;

            // Sends the new enabled state to the manager as debug info before the listener is
            // added or removed.
            fendaRenManager.addDebugInfo(new DebugInfoData(30000, isEnabled ? "true" : "false"));

            if (!isEnabled) {
                fendaRenManager.removeFendaRenEventListener(this);
            } else {
                fendaRenManager.addFendaRenEventListener(this);
            }
        }

        @Override
        public void onCommonDebugInfo(CommonDebugInfo debugInfo) {
            // Only debug info whose sceneType equals 100 is forwarded; its debugInfo string is
            // queued as one GeoJSON layer.
            if (!isEnabled || null == mFendaRenDebugView || debugInfo.sceneType != 100) {
                return;
            }

            mFendaRenDebugView.updateGeojson(debugInfo.debugInfo);
        }

        /**
         * Private, so helpers are made only through createDebugLayer; with a null container or
         * manager both fields stay null.
         */
        private FendaRenDebugViewHelper(ViewGroup container, FendaRenManager fendaRenManager) {
            if (container != null && null != fendaRenManager) {
                mFendaRenManager = new WeakReference<>(fendaRenManager);
                mFendaRenDebugView = new FendaRenDebugView(container.getContext());
                container.addView(mFendaRenDebugView);
            }
        }
    }
}
