/*
 * Holds three media factories: a bitmap loader, an engine factory and a player factory. A config
 * is built with Builder and published through setInstance into a static field. Each static getter
 * reads that field and throws VLException when no config was set or the requested factory is null,
 * so callers never receive null. setInstance must run before any getter is called.
 */
package selritra.media;

import app.player.PlayerFactory;
import com.tencent.selritra.vnutil.tool.VLException;
import image.BitmapLoader;
import image.EngineFactory;

public class VLMediaConfig {

    public static final class Builder {
        public BitmapLoader imageGetter;
        public EngineFactory imageViewGetter;
        public PlayerFactory videoManager;

        public VLMediaConfig build() {
            // The builder's fields are copied when the config is built, so later setter calls on
            // the builder do not change it.
            return new VLMediaConfig(this);
        }

        public Builder setImageGetter(BitmapLoader imageGetter) {
            this.imageGetter = imageGetter;
            return this;
        }

        public Builder setImageViewGetter(EngineFactory imageViewGetter) {
            this.imageViewGetter = imageViewGetter;
            return this;
        }

        public Builder setVideoManager(PlayerFactory videoManager) {
            this.videoManager = videoManager;
            return this;
        }
    }

    public BitmapLoader imageGetter;
    public EngineFactory imageViewGetter;
    public PlayerFactory videoManager;

    public VLMediaConfig(Builder builder) {
        this.imageGetter = builder.imageGetter;
        this.imageViewGetter = builder.imageViewGetter;
        this.videoManager = builder.videoManager;
    }

    /**
     * The single shared config; setInstance replaces it, and every later getter call reads the new
     * one.
     */
    public static VLMediaConfig instance;

    public static void setInstance(VLMediaConfig config) {
        instance = config;
    }

    public static BitmapLoader getImageGetter() {
        // Two separate checks give distinct messages: one when no config exists at all, and one
        // when the config lacks this factory.
        if (instance == null) {
            throw new VLException("VLMediaConfig is null");
        }
        if (instance.imageGetter == null) {
            throw new VLException("IVLImageGetter is null, please set to VLMediaConfig");
        }
        return instance.imageGetter;
    }

    public static EngineFactory getImageViewGetter() {
        if (instance == null) {
            throw new VLException("VLMediaConfig is null");
        }
        if (instance.imageViewGetter == null) {
            throw new VLException("IVLImageViewGetter is null, please set to VLMediaConfig");
        }
        return instance.imageViewGetter;
    }

    public static PlayerFactory getVideoManager() {
        if (instance == null) {
            throw new VLException("VLMediaConfig is null");
        }
        if (instance.videoManager == null) {
            throw new VLException("IVNVideoManager is null, please set to VLMediaConfig");
        }
        return instance.videoManager;
    }
}
