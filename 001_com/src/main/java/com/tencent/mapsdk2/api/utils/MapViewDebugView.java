/*
 * Draws debug overlays above a map: the map engine hands frame debug messages to a helper, which
 * sends GeoJSON text to a translucent view, marker data to marker listeners, and key-to-int trace
 * tables to trace listeners. GeoJSON strings are queued on the view's BackgroundRenderer, whose
 * own thread parses them, keeps the latest object per name and repaints all of them into an
 * offscreen bitmap. The view's onDraw then copies that bitmap onto its canvas under a lock shared
 * with the render thread. The renderer is created on the first size change, so GeoJSON sent before
 * the view has been sized is dropped. onDraw also logs how many frames were drawn in each
 * one-second bucket.
 */
package com.tencent.mapsdk2.api.utils;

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

import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.listeners.callbacks.IFrameDebugMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapViewDebugView extends View {
    private static final String TAG = "TransparentView";

    /**
     * Time origin for the per-second frame buckets counted in onDraw.
     */
    private final long baseTime = System.currentTimeMillis();
    private int frameDrawCount = 0;
    private long frameBucket = 0;

    /**
     * Created in onSizeChanged and null until then; every method here that uses it checks for null
     * first.
     */
    private BackgroundRenderer backgroundRenderThread;

    public MapViewDebugView(Context context) {
        super(context);
        init();
    }

    public MapViewDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapViewDebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * With a null parent the helper gets no view, and enable then does nothing, so no engine
     * callback is registered.
     */
    public static MapViewDebugHelper createDebugLayer(ViewGroup view, MapView mapView, boolean enable) {
        MapViewDebugHelper helper = new MapViewDebugHelper(view);
        helper.enable(enable, mapView);
        return helper;
    }

    private void init() {
        // ARGB colour with a low alpha byte of 0x30, so the map beneath stays visible through the
        // layer.
        setBackgroundColor(0x30ADD8E6);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final long currentTime = System.currentTimeMillis();
        // Whole seconds since baseTime; a draw 2500 ms after construction falls in bucket 2.
        final long currentBucket = (currentTime - baseTime) / 1000;
        if (currentBucket == frameBucket) {
            frameDrawCount++;
        } else {
            // On a bucket change the finished second's count is logged and counting restarts at 1
            // for this frame; seconds with no draws at all are never logged.
            Log.e(TAG, "sec:" + frameBucket + "s draw frame:" + frameDrawCount);
            frameDrawCount = 1;
            frameBucket = currentBucket;
        }
        if (backgroundRenderThread == null) return;
        // drawTo copies nothing until the render thread has painted at least once.
        backgroundRenderThread.drawTo(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (backgroundRenderThread != null) {
            backgroundRenderThread = new BackgroundRenderer(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (backgroundRenderThread != null) {
            // The interrupt makes the render thread leave its wait and return from run.
            backgroundRenderThread.stop();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size change, even to zero, creates the renderer and starts its thread; a zero
        // size leaves it without a bitmap until a later positive size arrives.
        if (backgroundRenderThread == null) {
            backgroundRenderThread = new BackgroundRenderer(w, h);
        } else {
            backgroundRenderThread.resize(w, h);
        }
    }

    public void updateGeojson(String json) {
        if (backgroundRenderThread == null) return;
        backgroundRenderThread.addGeojson(json);
        // invalidate must run on the UI thread, so it is posted, letting this method be called
        // from any thread; the repaint shows whatever the render thread has finished by then.
        post(this::invalidate);
    }

    /**
     * Paints a GeoJSON FeatureCollection with fixed styles, using each coordinate pair directly as
     * canvas pixels; only Point, LineString and Polygon geometries are drawn, other types are
     * skipped.
     */
    public static class GeoJsonPainter {
        private final static int DefaultColor = Color.BLUE;
        private final Paint pointPaint = new Paint();
        private final Paint linePaint;
        private final Paint fillPaint;
        private final Paint textPaint;

        public GeoJsonPainter() {
            // 点的样式设置
            pointPaint.setColor(DefaultColor);
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setStrokeWidth(10);

            // 线的样式设置
            linePaint = new Paint();
            linePaint.setColor(DefaultColor);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(5);

            // 多边形的样式设置
            fillPaint = new Paint();
            fillPaint.setColor(DefaultColor);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setAlpha(100); // 半透明

            // 文本样式设置
            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(24);
        }

        public void paint(Canvas canvas, JSONObject jsonObject) {
            if (jsonObject == null) return;
            try {
                // A missing features array, geometry or type throws JSONException, which the catch
                // below logs and which stops drawing the remaining features of this object.
                JSONArray features = jsonObject.getJSONArray("features");
                for (int i = 0; i < features.length(); i++) {
                    JSONObject feature = features.getJSONObject(i);
                    JSONObject dropped = feature.getJSONObject("geometry");
                    final JSONObject properties;
                    // Properties are optional; only line drawing reads them, for colour and label.
                    if (feature.has("properties")) {
                        properties = feature.getJSONObject("properties");
                    } else {
                        properties = null;
                    }
                    String type = dropped.getString("type");

                    switch (type) {
                        case "Point":
                            drawPoint(canvas, dropped);
                            break;
                        case "LineString":
                            drawLine(canvas, dropped, properties);
                            break;
                        case "Polygon":
                            drawPolygon(canvas, dropped);
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "TransparentView draw exception:" + e);
            }
        }

        private void drawPoint(Canvas canvas, JSONObject dropped) throws JSONException {
            JSONArray coordinates = dropped.getJSONArray("coordinates");
            float x = (float) coordinates.getDouble(0);
            float y = (float) coordinates.getDouble(1);
            // Fixed radius of 10 px around the first two coordinate values.
            canvas.drawCircle(x, y, 10, pointPaint);
        }

        private void drawLine(Canvas canvas, JSONObject dropped, JSONObject properties) throws JSONException {
            JSONArray coordinates = dropped.getJSONArray("coordinates");
            if (properties != null && properties.has("color")) {
                String colorString = properties.getString("color");
                // The colour must be a decimal integer string; any other value falls back to the
                // default colour.
                int color;
                try {
                    // ARGB colours with full alpha are negative as signed ints, so opaque blue
                    // must be sent as "-16776961".
                    color = Integer.parseInt(colorString);
                } catch (NumberFormatException e) {
                    color = DefaultColor;
                }
                linePaint.setColor(color);
            } else {
                // The paint is shared by every line, so the default has to be restored here or the
                // previous line's colour would carry over.
                linePaint.setColor(DefaultColor);
            }
            Path path = new Path();
            // Holds the last vertex for the label; with an empty coordinates array the label lands
            // at (0, 0).
            float lastX = 0;
            float lastY = 0;
            for (int j = 0; j < coordinates.length(); j++) {
                JSONArray coord = coordinates.getJSONArray(j);
                float x = (float) coord.getDouble(0);
                float y = (float) coord.getDouble(1);
                lastX = x;
                lastY = y;
                if (j == 0) {
                    // Only the first vertex starts the path; each later one adds a segment from
                    // the one before.
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);

            // 文本绘制在线的最后一个点处
            if (properties != null && properties.has("name")) {
                String text = properties.getString("name");
                if (!text.isEmpty()) {
                    float x = lastX;
                    float y = lastY;
                    // Each non-empty line of the name is drawn one line height lower than the
                    // previous, starting with its baseline at the last vertex; empty lines take no
                    // space.
                    String[] lines = text.split("\\n");
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    // ascent is negative, so with ascent -22 and descent 6 each line steps down 28
                    // px.
                    float lineHeight = fontMetrics.descent - fontMetrics.ascent;
                    for (String line : lines) {
                        if (!line.isEmpty()) {
                            canvas.drawText(line, x, y, textPaint);
                            y += lineHeight;
                        }
                    }
                }
            }
        }

        private void drawPolygon(Canvas canvas, JSONObject dropped) throws JSONException {
            JSONArray coordinates = dropped.getJSONArray("coordinates");
            Path path = new Path();
            // Only the outer ring is drawn; any further rings, the polygon's holes, are ignored.
            JSONArray outerRing = coordinates.getJSONArray(0);
            for (int j = 0; j < outerRing.length(); j++) {
                JSONArray coord = outerRing.getJSONArray(j);
                float x = (float) coord.getDouble(0);
                float y = (float) coord.getDouble(1);
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // Closing joins the last vertex back to the first, so rings need not repeat their
            // first point.
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    /**
     * Owns an offscreen bitmap and a thread that turns queued GeoJSON strings into drawings on it.
     * addGeojson appends under the BackgroundRenderer class lock, which all instances share, and
     * wakes the thread through queueLock; the thread swaps the list under that same class lock,
     * merges the strings into jsonByName, then clears and repaints the whole bitmap under
     * bitmapLock, which drawTo also holds while copying.
     */
    public static class BackgroundRenderer {
        public Canvas canvas;
        public Bitmap bitmap;

        public List<String> pendingGeojson = new ArrayList<>();

        public final GeoJsonPainter painter = new GeoJsonPainter();
        public final Object bitmapLock = new Object();
        public boolean dirty = false;
        /**
         * Latest parsed object per "name" value; a newer string with the same name replaces the
         * older one, and nothing else removes entries, so each repaint shows every name seen so
         * far.
         */
        public Map<String, JSONObject> jsonByName = new HashMap<>();

        public final Thread renderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.currentThread().setName("MapViewDebugView");
                    while (true) {
                        Object lock = queueLock;
                        // Also waits while no bitmap exists yet (zero size), instead of spinning.
                        if (pendingGeojson.isEmpty() || canvas == null) {
                            synchronized (lock) {
                                // The one-second timeout means a notify sent before the thread
                                // starts waiting only delays the queued work by at most a second.
                                queueLock.wait(1000);
                            }
                        }
                        if (canvas == null) continue;
                        if (pendingGeojson.isEmpty()) {
                            continue;
                        }
                        List tmp = new LinkedList();
                        List ptr;
                        // Handing an empty list to producers and taking the full one lets
                        // addGeojson keep appending while the taken strings are parsed outside the
                        // lock.
                        synchronized (BackgroundRenderer.class) {
                            ptr = pendingGeojson;
                            pendingGeojson = tmp;
                        }
                        // swap pending list.
                        applyFeatures(ptr);
                        synchronized (bitmapLock) {
                            // Clearing to transparent first removes drawings of objects that have
                            // just been replaced under the same name.
                            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            for (Map.Entry<String, JSONObject> entry : jsonByName.entrySet()) {
                                painter.paint(canvas, entry.getValue());
                            }
                            // Set only here and never reset, so once true it marks that the bitmap
                            // has held a painted frame.
                            dirty = true;
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt from stop() ends the thread by returning from run.
                    return;
                }
            }
        });

        /**
         * A string that is not valid JSON or has no "name" is logged and skipped; the other
         * strings in the batch are still applied.
         */
        public final void applyFeatures(List<String> ptr) {
            for (String json : ptr) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String name = jsonObject.getString("name");
                    jsonByName.remove(name);
                    jsonByName.put(name, jsonObject);
                } catch (JSONException e) {
                    Log.e(TAG, "invalid json format:", e);
                }
            }
        }

        public final Object queueLock = new Object();

        public BackgroundRenderer(int width, int height) {
            resize(width, height);
            // The bitmap is allocated before the thread starts; with a non-positive size there is
            // none, and the thread idles until resize supplies one.
            renderThread.start();
        }

        public void addGeojson(String json) {
            synchronized (BackgroundRenderer.class) {
                // Appending and waking use different locks, since the render thread waits on
                // queueLock while producers only hold the class lock briefly.
                pendingGeojson.add(json);
            }
            synchronized (queueLock) {
                queueLock.notify();
            }
        }

        public void drawTo(Canvas canvas) {
            // The unlocked check lets frames before the first paint skip the lock; the check is
            // repeated inside it before copying.
            if (!dirty) return;
            synchronized (bitmapLock) {
                if (dirty) {
                    canvas.drawBitmap(bitmap, 0, 0, null);
                }
            }
        }

        public void resize(int width, int height) {
            // A non-positive size keeps the previous bitmap, or none if there was none.
            if (width <= 0 || height <= 0) return;
            // The new bitmap is blank and stays blank until the next queued GeoJSON causes a
            // repaint.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }

        public void stop() {
            renderThread.interrupt();
        }
    }

    /**
     * Receives the engine's frame debug callbacks and routes each message by its type code.
     */
    public static class MapViewDebugHelper implements IFrameDebugMessage {
        private boolean isEnabled = false;
        public MapViewDebugView mMapViewDebugView;
        private final List<IMarkerUpdateListener> markerUpdateListeners = new ArrayList<>();
        private final List<ITraceMatrixListener> traceMatrixListeners = new ArrayList<>();

        private MapViewDebugHelper(ViewGroup view) {
            if (view == null) return;
            mMapViewDebugView = new MapViewDebugView(view.getContext());
            view.addView(mMapViewDebugView);
        }

        public void enable(boolean enable, MapView map) {
            // Repeated calls with the same state are ignored, and without a view the state never
            // changes; map is only dereferenced past these checks.
            if (enable == isEnabled) {
                return;
            }
            if (mMapViewDebugView == null) {
                return;
            }
            isEnabled = enable;
            if (enable) {
                map.getMap().getMapEngine().setFrameDebugMessage(this);
            } else {
                // Passing null to the engine removes this helper as the debug message receiver.
                map.getMap().getMapEngine().setFrameDebugMessage(null);
            }
        }

        public void addMarkerUpdateListener(IMarkerUpdateListener listener) {
            if (listener == null) return;
            markerUpdateListeners.add(listener);
        }

        public void addTraceMatrixListener(ITraceMatrixListener listener) {
            if (listener == null) return;
            traceMatrixListeners.add(listener);
        }

        // type 1: geojson, 2: marker info, 3: trace matrix
        @Override
        public void onFrameDebugMessage(int type, String message) {
            if (type == 1) {
                // GeoJSON text goes to the debug view, which queues it for the render thread.
                mMapViewDebugView.updateGeojson(message);
            } else if (type == 2) {
                // Parsing is left to MarkerInfo.parse; a null or empty result notifies no
                // listener.
                List<MarkerInfo> list = MarkerInfo.parse(type, message);
                if (list == null || list.isEmpty()) return;
                for (IMarkerUpdateListener listener : markerUpdateListeners) {
                    listener.onMarkerUpdate(list);
                }
            } else if (type == 3) {
                // A new map is built per message and the same instance is handed to every trace
                // listener.
                Map<String, Integer> traceMatrix = new HashMap<>();
                try {
                    JSONObject jsonObj = new JSONObject(message);

                    // 遍历 JSON 对象的每个键值对
                    Iterator<String> keys = jsonObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // A value that cannot be read as an int throws JSONException, so a single
                        // bad entry means no listener is called for the whole message.
                        int value = jsonObj.getInt(key);
                        traceMatrix.put(key, value);
                    }
                    for (ITraceMatrixListener listener : traceMatrixListeners) {
                        listener.onTraceMatrixUpdate(traceMatrix);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "解析调试消息失败", e);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "数值格式错误", e);
                }
            }
        }
    }

    public interface ITraceMatrixListener {
        /**
         * Receives the key-to-count table parsed from a type 3 debug message.
         */
        void onTraceMatrixUpdate(Map<String, Integer> traceMatrix);
    }

    public interface IMarkerUpdateListener {
        /**
         * Receives the non-empty marker list parsed from a type 2 debug message.
         */
        void onMarkerUpdate(List<IFrameDebugMessage.MarkerInfo> markerInfos);
    }
}
