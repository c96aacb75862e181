/*
 * A FrameLayout that shows one 3D model in a TextureView through the render engine classes, with
 * one-finger drag and two-finger twist to rotate and pinch to zoom. The path, scale, look-at
 * height and background are read only when the surface first becomes available and the camera,
 * model, node and scene are built, so they must be set before then or be followed by resetLoaded
 * and a new surface. Gesture callbacks change the shared sceneNode, scale and angle fields and
 * redraw at once. Images the engine asks for are loaded by a RenderEngine adapter from http, asset
 * or file sources, and saveModel writes the node's current transform back into the model.
 */
package com.tencent.navibiz.setting.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.map.extraordinarymap.render.AndroidDevice;
import com.tencent.map.extraordinarymap.render.RenderEngine;
import com.tencent.map.extraordinarymap.render.RenderModel;
import com.tencent.map.extraordinarymap.render.Scene;
import com.tencent.map.extraordinarymap.render.SceneNode;
import com.tencent.map.extraordinarymap.render.TpCamera;
import com.tencent.navicommon.log.TLog;

import app.util.TextMatchUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TM3DPreView extends FrameLayout implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    public final TextureView textureView;
    /**
     * Set to true once a full build starts; while true, a newly available surface only rebinds the
     * device buffer and redraws the existing scene.
     */
    public Boolean modelLoaded = false;

    public Surface surface;
    public RenderEngine renderEngine = new RenderEngine();

    public AndroidDevice device = new AndroidDevice();
    public TextureListener textureListener;
    public Scene scene = new Scene();
    public RenderModel model = new RenderModel();
    public TpCamera camera = new TpCamera();
    public SceneNode sceneNode = new SceneNode();;
    public GestureDetector gestureDetector = null;
    public ScaleGestureDetector scaleDetector = null;

    /**
     * Uniform node scale: setScaleParams replaces it only with a positive value, and each pinch
     * step multiplies it.
     */
    public Float scale = 1f;
    public Float angle = 0f;
    /**
     * Two-finger angle in degrees from the previous event; onScroll passes the change since this
     * value to the node as twist.
     */
    public Float lastAngle = 0f;
    /**
     * Must name an existing file for a build to happen, because the listener checks it with
     * File.exists; saveModel also splits it at the last slash.
     */
    public String modelPath = "assets://texturedMesh.obj";
    public String backgroundColor = "";
    /**
     * The camera eye is placed at z = 2.8 - 0.3 = 2.5, and the full 2.8 is also passed to
     * initModel.
     */
    public final float cameraDistance=2.8f;
    /**
     * Only positive values from setScaleParams replace it, and it is read only during the first
     * build.
     */
    public float lookAtY=0.4f; //控制视角高度
    public TM3DPreView(@NonNull Context context) {
        this(context, null);
    }

    public TM3DPreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TM3DPreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Created here rather than in init4 because the field is final and init4 adds it as a
        // child straight away.
        textureView = new TextureView(getContext());
        init4(context);
    }

    //region ****************** 初始化函数 *************

    public final void init4(Context context) {

        addView(textureView);
        // Non-opaque so that a background with alpha 0, such as "transparent", lets views behind
        // this one show through.
        textureView.setOpaque(false);

        // The adapter is passed to a static method on RenderEngine, not to this view's
        // renderEngine instance.
        setupEngineAdapter();

        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);


        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // When a second finger lands, its starting angle is stored so the first twist is
                // measured from where the fingers were placed.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        lastAngle = calculateAngle(event);
                        break;
                }

                // Both detectors see every event, and returning true keeps later move and up
                // events coming to this listener.
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        textureListener = new TextureListener();
        textureView.setSurfaceTextureListener(textureListener);

    }

    /**
     * Zero or negative arguments leave the current value; for example (0, 0.6) changes only
     * lookAtY.
     */
    public void setScaleParams(float scaleVal,float top)
    {
        if(top>0){
            this.lookAtY=top;
        }

        if(scaleVal>0){
            this.scale=scaleVal;
        }
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setPath(String path) {
        TLog.e("TM3DPreView","[setPath] modelPath:"+path);
        this.modelPath = path;
    }

    public void resetLoaded()
    {
        this.modelLoaded=false;
    }

    public class TextureListener implements TextureView.SurfaceTextureListener {
        public TextureListener() {
        }

        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
            // A new Surface wraps each available texture; onSurfaceTextureDestroyed releases it.
            surface = new Surface(surfaceTexture);

            if (modelLoaded) { // 重新显示时，不需要重新加载模型
                device.initBuffer(surface);
                renderEngine.draw();
                return;
            }

            // With a blank path or missing file nothing is built and modelLoaded stays false, so
            // the next available surface tries again.
            if (!TextMatchUtils.isBlankText(modelPath) && new File(modelPath).exists()) {
                modelLoaded = true;
                //初始化相机
                camera.perspective(getWidth(), getHeight(), 45f, 1f, 500f);
                // Eye at (0, 0, 2.5) looking at (0, lookAtY, 0) with +y as up.
                camera.lookAt(0, 0, cameraDistance-0.3f, 0, lookAtY, 0,    0, 1, 0);
                //初始化模型
                model.initModel(modelPath,cameraDistance);
                model.adjust(); // 调整模型中心点为原点
                //初始化节点
                sceneNode.initWithModel(model);
                sceneNode.setCamera(camera);
                sceneNode.setScale(scale);
                //初始化scene
                scene.init(0, 0, getWidth(),getHeight());

                float[] rgba = parseBackgroundColor();
                scene.setBackGroundColor(rgba[0],rgba[1],rgba[2], rgba[3]);
                scene.addSceneNode(sceneNode);
                //初始化RenderEngine
                device.initBuffer(surface);
                renderEngine.initWithDevice(device);
                renderEngine.setScene(scene);
                renderEngine.draw();
            } else {
                TLog.e("TM3DPreView","modelPath: " + modelPath + " 文件不存在");
            }


        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
            // Returning true tells TextureView that it may release the SurfaceTexture itself.
            if (surface != null) {
                surface.release();
                surface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

        }


    }


    //region *************** gesture ******************************
    @Override
    public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    @Override
    public boolean onScale(@NonNull ScaleGestureDetector scaleGestureDetector) {

        if (scaleGestureDetector != null) {
            // Scale grows by multiplication with no limit: starting at 1.0, factors 1.1 then 1.2
            // give 1.32.
            scale = scale * scaleGestureDetector.getScaleFactor();
        }
        sceneNode.setScale(scale);
        renderEngine.draw();
        return true;
    }

    @Override
    public boolean onScaleBegin(@NonNull ScaleGestureDetector scaleGestureDetector) {
        // Returning true lets the detector go on to report onScale calls for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(@NonNull ScaleGestureDetector scaleGestureDetector) {

    }


    @Override
    public boolean onDown(@NonNull MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(@NonNull MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        // With one pointer angle is left as is, and the previous scroll made lastAngle equal to
        // it, so the twist is the gap between them.
        if (e2.getPointerCount() >= 2) {
            angle = calculateAngle(e2);
        }

        // GestureDetector distances are previous minus current position, so they are negated to
        // follow the finger's direction.
        sceneNode.setRotationWithOffset(-distanceX, -distanceY, angle - lastAngle);
        lastAngle = angle;
        renderEngine.draw();
        return true;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent motionEvent) {

    }

    //endregion


    public final Float calculateAngle(MotionEvent event) {
        // Needs two pointers, and both callers ensure it. The result is the angle of the vector
        // from pointer 1 to pointer 0, negated because screen y points down. For example, pointer
        // 0 at (0, -100) and pointer 1 at (0, 0) give atan2(-100, 0) = -90, returned as 90
        // degrees.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        double angleRadians = -Math.atan2(dy, dx);
        return (float) Math.toDegrees(angleRadians);
    }


    public final float[] parseBackgroundColor() {
        // Any string that matches no case below, including the empty default, yields opaque
        // mid-gray.
        float r = 0.5f, g = 0.5f, b = 0.5f, a = 1f;
        // "#RRGGBB": for example "#FF8000" gives r = 1.0, g ≈ 0.502, b = 0 with a = 1. A non-hex
        // digit throws NumberFormatException.
        if (backgroundColor.startsWith("#")&& backgroundColor.length() == 7) {
            r = Integer.parseInt(backgroundColor.substring(1, 3), 16) / 255f;
            g = Integer.parseInt(backgroundColor.substring(3, 5), 16) / 255f;
            b = Integer.parseInt(backgroundColor.substring(5, 7), 16) / 255f;
        } else if (backgroundColor.startsWith("#")&& backgroundColor.length() == 9) {
            r = Integer.parseInt(backgroundColor.substring(1, 3), 16) / 255f;
            g = Integer.parseInt(backgroundColor.substring(3, 5), 16) / 255f;
            b = Integer.parseInt(backgroundColor.substring(5, 7), 16) / 255f;
            a = Integer.parseInt(backgroundColor.substring(7, 9), 16) / 255f;
        } else if ("transparent".equalsIgnoreCase(backgroundColor)) {
            r = 0f;
            g = 0f;
            b = 0f;
            a = 0f;
        }
        return new float[]{r, g, b, a};
    }


    public boolean saveModel(String btnPath,String texPath,boolean isReplace) {
        if (isReplace) {
            // The node's current rotation and scale are applied to the model before both files are
            // written, and the obj is written to modelPath's own directory and name.
            sceneNode.applyChange(model);
            model.save2dat(btnPath,texPath);
            // For "/a/b/m.obj" the directory is "/a/b/" and the name "m.obj"; with no slash,
            // lastIndexOf gives -1, so the directory is "" and the name is the whole path.
            String dt = modelPath.substring(0, modelPath.lastIndexOf("/") + 1);
            String outputURL = modelPath.substring(modelPath.lastIndexOf("/") + 1);
            return model.save2obj(dt, outputURL);
        }else{
            // Without replacement only the dat output is written, and its result is returned.
            return model.save2dat(btnPath,texPath);
        }

    }


    public final void setupEngineAdapter() {
        RenderEngine.setAdapter(new RenderEngine.EngineAdapter() {
            @Override
            public byte[] getByteFromURL(String s) {
                // Byte requests always get an empty array.
                return new byte[0];
            }

            @Override
            public Bitmap getImageFromURL(String s) {
                return loadImage(s);
            }

            public final Bitmap loadImage(String url) {
                InputStream inputStream;

                if (url.startsWith("http")) {
                    inputStream = openNetworkStream(url);
                } else if (url.startsWith("assets://")) {
                    inputStream = openAssetStream(url.replace("assets://", ""));
                } else {
                    inputStream = openFileStream(url);
                }

                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                try {
                    // Each opener returns null when opening fails, so the stream is checked before
                    // closing.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    // A failed close is rethrown unchecked instead of being returned as a null
                    // bitmap.
                    throw new RuntimeException(e);
                }
                return bitmap;
            }

            public final InputStream openAssetStream(String path) {
                AssetManager assets = getContext().getAssets();
                InputStream inputStream = null;
                try {
                    inputStream = assets.open(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return inputStream;
            }

            public final InputStream openNetworkStream(String url) {
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                try {
                    URL url1 = new URL(url);
                    connection = (HttpURLConnection) url1.openConnection();
                    // Both the connect step and each read of the body have a time limit.
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    connection.setDoInput(true);
                    // Caches are bypassed so each request reads the body from the server.
                    connection.setUseCaches(false);
                    inputStream = connection.getInputStream();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return inputStream;
            }

            public final InputStream openFileStream(String path) {
                FileInputStream inputStream = null;
                try {
                    File file = new File(path);
                    // A missing file throws FileNotFoundException, an IOException, so null is
                    // returned.
                    inputStream = new FileInputStream(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return inputStream;
            }
        });
    }


}
