/*
 * Maps the video-related style properties of a StyleNode onto a VLVideoComponent builder.
 * getSetters builds one shared table on its first call: it copies the inherited common setters,
 * points every video property at the single configSetter and removes the two background entries.
 * When any of those properties is applied, configSetter reads all eleven of them at once and
 * builds a fresh VideoAttributeConfig. The result therefore does not depend on which property
 * triggered the call.
 */
package com.tencent.selritra.vlcomponent.video;

import com.tencent.selritra.core.anim.MutableStates;
import com.tencent.selritra.vnutil.tool.LogUtil;

import attribute.AttributeSetter;
import selritra.drawable.CommonAttributeSetters;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import ui.style.PropertyStore;

public class VideoAttributeSetter extends CommonAttributeSetters {

    /**
     * Static and built lazily once, then shared by every instance. The null check and build are
     * synchronized on the class.
     */
    public static PropertyStore<AttributeSetter> setterCache;

    @Override
    public PropertyStore<AttributeSetter> getSetters() {
        synchronized (VideoAttributeSetter.class) {
            if (setterCache == null) {
                setterCache = new PropertyStore<>();
                // extends common attr setters.
                setterCache.copyFrom(super.getSetters());
                // bind style properties.
                setterCache.setValue(CssProperty.src, configSetter);
                // Every video property maps to the same setter, so applying several of them
                // repeats the same full rebuild of the config.
                setterCache.setValue(CssProperty.poster, configSetter);
                setterCache.setValue(CssProperty.controls, configSetter);
                setterCache.setValue(CssProperty.showProgress, configSetter);
                setterCache.setValue(CssProperty.showFullscreenBtn, configSetter);
                setterCache.setValue(CssProperty.objectFit, configSetter);
                setterCache.setValue(CssProperty.initialTime, configSetter);
                setterCache.setValue(CssProperty.autoplay, configSetter);
                setterCache.setValue(CssProperty.loop, configSetter);
                setterCache.setValue(CssProperty.muted, configSetter);
                setterCache.setValue(CssProperty.userInfo, configSetter);


                // Removed after the common setters are copied, so a video element gets no setter
                // for background or backgroundColor from this table.
                setterCache.removeValue(CssProperty.backgroundColor);
                setterCache.removeValue(CssProperty.background);
            }
        }
        return setterCache;
    }

    /**
     * Runs against the VLVideoComponent builder and returns 0 in every case.
     */
    public static final AttributeSetter<VLVideoComponent.VLVideoComponentBuilder> configSetter = new AttributeSetter<VLVideoComponent.VLVideoComponentBuilder>() {
        @Override
        public int apply(VLVideoComponent.VLVideoComponentBuilder holder, MutableStates states, StyleNode source) {
            String key = source.get(CssProperty.userInfo);
            String src = source.get(CssProperty.src);
            String poster = source.get(CssProperty.poster);
            boolean showControls = source.get(CssProperty.controls);
            boolean showProgress = source.get(CssProperty.showProgress);
            boolean showFullscreenBtn = source.get(CssProperty.showFullscreenBtn);
            int objectFit = source.get(CssProperty.objectFit);
            int time = source.get(CssProperty.initialTime);
            boolean autoPlay = source.get(CssProperty.autoplay);
            boolean loop = source.get(CssProperty.loop);
            boolean muted = source.get(CssProperty.muted);
            VideoAttributeConfig config = new VideoAttributeConfig.VideoAttributeConfigBuilder()
                    .setSrc(src)
                    .setPoster(poster)
                    .setShowControls(showControls)
                    .setShowProgress(showProgress)
                    .setShowFullscreenBtn(showFullscreenBtn)
                    .setObjectFit(objectFit)
                    .setInitTime(time)
                    .setAutoPlay(autoPlay)
                    .setLoop(loop)
                    .setMuted(muted)
                    .setKey(key)
                    .build();

            // The level check keeps the concatenation, including the config.toString call, from
            // running unless the log level is 0 or below.
            if (LogUtil.level <= 0) {
                LogUtil.verbose("VideoViewAttributeSetter", "setVideoAttributeConfig: " + config);
            }

            // setConfig sets the builder's required config bit, so an element that goes through
            // this setter meets that build requirement.
            holder.setConfig(config);
            return 0;
        }
    };

}
