/*
 * Connects the video element's player view to the card's script side. The constructor builds one
 * listener that forwards player events to the card renderer, plus one VideoStateCallback that
 * serves as the controller. createComponent passes both, the widget itself and its event listener
 * into a VLVideoComponent builder; config arrives later from the shared VideoAttributeSetter. The
 * script element registers isPlaying, getCurrentTime, getDuration, seekTo, start, resume, pause
 * and stop. Each acts through the same state callback that bindView and unbindView notify of view
 * changes.
 */
package com.tencent.selritra.vlcomponent.video;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.LogUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager;

import cardview.CardHost;
import lorvorix.StyleNode;
import selritra.keypath.ForContextStack;
import layoutnode.BaseLayoutNode;
import app.player.VideoPlayer;
import app.script.ScriptCallback;
import app.script.ScriptValue;
import videostate.VideoStateCallback;

import java.util.List;

public class VideoWidget extends VLBaseWidget {

    /**
     * Static, so every video widget shares one setter instance and its cached table.
     */
    public static final VideoAttributeSetter attributeSetter = new VideoAttributeSetter();
    public final VLVideoView.AllPlayerListeners videoListener;
    public final VideoStateCallback stateCallback;

    public VideoWidget(BaseLayoutNode creator, CardHost cardHost, ForContextStack forContextStack, String path) {
        super(creator, cardHost, forContextStack, path);
        VLVideoView.AllPlayerListeners listener = new VLVideoView.AllPlayerListeners() {
            // Captures the enclosing widget so every post call reports events for this widget.
            public final VLWidget widget = VideoWidget.this;

            @Override
            public void onVideoPrepared(VideoPlayer mp) {

            }

            @Override
            public void onPlayPositionChanged(VideoPlayer mp, long position) {
                // Duration stays 0 when mp is null; otherwise it is narrowed from long to int,
                // while position is passed on as a long.
                int duration = 0;

                if (mp != null) {
                    duration = (int) mp.getDuration();
                }

                getStyleDocument().getCardRenderer().postTimeUpdate(widget, position, duration);
                if (LogUtil.level <= 0) {
                    LogUtil.verbose("VLVideoWidget", "notify js video position changed: " + position);
                }
            }

            @Override
            public boolean onWaiting(VideoPlayer mp) {
                getStyleDocument().getCardRenderer().postWaiting(widget);

                if (LogUtil.level <= 0) {
                    LogUtil.verbose("VLVideoWidget", "notify js video waiting");
                }
                return false;
            }

            @Override
            public void onPause() {
                getStyleDocument().getCardRenderer().postPause(widget);

                if (LogUtil.level <= 0) {
                    LogUtil.verbose("VLVideoWidget", "notify js video paused");
                }
            }

            @Override
            public void onStart() {
                getStyleDocument().getCardRenderer().postPlay(widget);

                if (LogUtil.level <= 0) {
                    LogUtil.verbose("VLVideoWidget", "notify js video started");
                }
            }

            @Override
            public void onStop() {
                getStyleDocument().getCardRenderer().postStop(widget);

                if (LogUtil.level <= 0) {
                    LogUtil.verbose("VLVideoWidget", "notify js video stop");
                }
            }

            @Override
            public boolean onError(VideoPlayer mp, int what, int extra, int retryTimes, String description, Object msgObj) {
                // Only extra and description reach the renderer; what, retryTimes and msgObj are
                // not passed on.
                getStyleDocument().getCardRenderer().postError(widget, extra, description);

                if (LogUtil.level <= 0) {
                    LogUtil.verbose("VLVideoWidget", "notify js video error");
                }
                return false;
            }

            @Override
            public void onCompletion(VideoPlayer mp) {
                getStyleDocument().getCardRenderer().postEnded(widget);

                if (LogUtil.level <= 0) {
                    LogUtil.verbose("VLVideoWidget", "notify js video ended");
                }
            }
        };

        videoListener = listener;

        // One callback per widget, created before any view exists; because it is final, the script
        // bindings and every component built from this widget share it.
        stateCallback = new VideoStateCallback();
    }

    public static VideoStateCallback getStateCallback(VideoWidget widget) {
        return widget.stateCallback;
    }

    @Override
    public VideoAttributeSetter getAttributeSetters() {
        return attributeSetter;
    }

    @Override
    public Component.Builder<?> createComponent(ComponentContext c, StyleNode style, final List<Component.Builder<?>> childNodes) {

        // config is not set here. Its required bit is set only when
        // VideoAttributeSetter.configSetter runs on this builder, so that setter must run before
        // build.
        VLVideoComponent.VLVideoComponentBuilder builder = VLVideoComponent.create(c)
                .setWidget(this);

        builder.setVideoController(stateCallback);
        builder.setVideoStateCallback(videoListener);
        // If getEventListener returns null, VideoComponentHelper attaches no visibility handlers.
        builder.setVisibilityListener(getEventListener());

        return builder;
    }

    @Override
    public WidgetScriptElement createScriptElement(CardHost host) {
        return new VideoWidgetBindings(host);
    }

    public class VideoWidgetBindings extends WidgetScriptElement {

        public VideoWidgetBindings(CardHost hostRef) {
            super(hostRef);
        }

        @Override
        public void onScriptApiRegister() {
            super.onScriptApiRegister();

            // Each callback looks up the state callback when it is invoked and returns the result
            // directly to the script.
            registerCallback("isPlaying", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue self, ScriptValue param) {
                    return getStateCallback(VideoWidget.this).isPlaying();
                }
            });

            registerCallback("getCurrentTime", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue self, ScriptValue param) {
                    return getStateCallback(VideoWidget.this).getCurrentTime();
                }
            });

            registerCallback("getDuration", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue self, ScriptValue param) {
                    return getStateCallback(VideoWidget.this).getDuration();
                }
            });

            registerCallback("seekTo", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue self, ScriptValue param) {
                    // The first argument is converted with FloatUtil.toFloat and released through
                    // releaseIfHandle once seekTo has used it.
                    Object t = param.get(0);
                    getStateCallback(VideoWidget.this).seekTo(FloatUtil.toFloat(t));
                    ScriptContext.releaseIfHandle(t);
                    return null;
                }
            });

            registerCallback("start", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue self, ScriptValue param) {
                    // Only start is posted to the main thread, so the script call returns null
                    // before start runs; resume, pause and stop call the state callback on the
                    // calling thread.
                    ThreadManager.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            getStateCallback(VideoWidget.this).start();
                        }
                    });
                    return null;
                }
            });

            registerCallback("resume", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue self, ScriptValue param) {
                    getStateCallback(VideoWidget.this).resume();
                    return null;
                }
            });

            registerCallback("pause", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue self, ScriptValue param) {
                    getStateCallback(VideoWidget.this).pause();
                    return null;
                }
            });

            registerCallback("stop", new ScriptCallback() {
                @Override
                public Object invoke(ScriptValue self, ScriptValue param) {
                    getStateCallback(VideoWidget.this).stop();
                    return null;
                }
            });
        }
    }
}
