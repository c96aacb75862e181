/*
 * Supplies a SelriTra runtime with Android hooks through the create methods it overrides: a
 * name-to-Typeface lookup, a logger that forwards to Logger, media loaders and view factories, a
 * native library loader and a page info builder. Construction first builds the font table, which
 * loads the bundled asset font from the given Context. The init block then calls
 * SelriTraInit.initDefault with ContextHolder.context rather than the constructor argument,
 * because property initializers and init blocks run in declaration order.
 */
package com.tencent.map.extraordinarymap.utils

import android.content.Context
import android.graphics.Typeface
import app.card.impl.CardInfoBuilder
import app.image.DefaultBitmapLoader
import app.image.ImageViewFactory
import app.injector.AbstractVNInjector
import loader.NativeLibLoader
import reporter.VLReporter
import app.richtext.TypefaceProvider
import app.selritra.SelriTraInit
import bundle.BundleProvider
import com.tencent.selritra.vnutil.tool.LogUtil
import script.module.ServiceProvider
import java.util.Locale
import selritra.media.VLMediaConfig
import video.texture.TextureViewFactory

/**
 * Supplies the platform hooks for SelriTra: fonts, logging, media views, native library
 * loading and page info, with no script modules and no reporter.
 */
class MapVLInjector(private val context: Context) : AbstractVNInjector() {
    /**
     * Keys are all lowercase because createFontInjector lowercases the requested name with
     * Locale.ROOT before the lookup.
     */
    companion object {
        private const val SANS_SERIF = "sans_serif"
        private const val MONOSPACE = "monospace"
        private const val SERIF = "serif"
        private const val DEFAULT = "default"
        private const val BOLD = "bold"
        private const val ITALIC = "italic"
        private const val NORMAL = "normal"
        private const val DEFAULT_BOLD = "default_bold"
        private const val BOLD_ITALIC = "bold_italic"
        private const val HYYAKUHEI = "hyyakuhei"
    }

    // Values are either ready typefaces or Typeface style constants
    private val FONTS: Map<String, Any> = mapOf(
            SANS_SERIF to Typeface.SANS_SERIF,
            SERIF to Typeface.SERIF,
            MONOSPACE to Typeface.MONOSPACE,
            DEFAULT to Typeface.DEFAULT,
            DEFAULT_BOLD to Typeface.DEFAULT_BOLD,
            BOLD to Typeface.BOLD,
            ITALIC to Typeface.ITALIC,
            BOLD_ITALIC to Typeface.BOLD_ITALIC,
            NORMAL to Typeface.NORMAL,
            HYYAKUHEI to Typeface.createFromAsset(context.assets, "fonts/hyyakuhei.ttf"))

    init {
        SelriTraInit.initDefault(ContextHolder.context)
    }

    /**
     * The lookup resolves only entries that hold a Typeface: "Serif" becomes "serif" and gives
     * Typeface.SERIF, while "BOLD" becomes "bold" and finds an Int style constant, so the as? cast
     * gives null, as does an unknown name.
     */
    override fun createFontInjector(): TypefaceProvider? {
        return TypefaceProvider { face -> FONTS[face.lowercase(Locale.ROOT)] as? Typeface }
    }

    /**
     * Each level, with or without a throwable, goes straight to the matching Logger call with tag
     * and message unchanged.
     */
    override fun createLogInstance(): LogUtil.Logger2 {
        return object : LogUtil.Logger2 {
            override fun d(tag: String?, message: String?) {
                Logger.d(tag, message)
            }

            override fun e(tag: String?, message: String?) {
                Logger.e(tag, message)
            }

            override fun i(tag: String?, message: String?) {
                Logger.i(tag, message)
            }

            /**
             * Upload requests are accepted and ignored, so nothing is sent anywhere.
             */
            override fun upload() {
            }

            override fun v(tag: String?, message: String?) {
                Logger.v(tag, message)
            }

            override fun w(tag: String?, message: String?) {
                Logger.w(tag, message)
            }

            override fun e(tag: String?, message: String?, throwable: Throwable?) {
                Logger.e(tag, message, throwable)
            }

            override fun w(tag: String?, message: String?, throwable: Throwable?) {
                Logger.w(tag, message, throwable)
            }

        }
    }

    /**
     * Bitmaps come from DefaultBitmapLoader, image views from ImageViewFactory, and video is
     * handled by TextureViewFactory as the video manager.
     */
    override fun createMediaConfig(): VLMediaConfig {
        return VLMediaConfig.Builder().setImageGetter(DefaultBitmapLoader()).setImageViewGetter(ImageViewFactory())
                .setVideoManager(TextureViewFactory()).build()
    }

    override fun createScriptModuleFactory(): ServiceProvider? {
        return null
    }

    /**
     * System.loadLibrary maps a bare name such as "foo" to the platform file libfoo.so and throws
     * UnsatisfiedLinkError when it cannot be found.
     */
    override fun createSoLoader(): NativeLibLoader {
        return NativeLibLoader { libName -> System.loadLibrary(libName) }
    }

    override fun createVLPageInfoBuilder(): BundleProvider {
        return CardInfoBuilder()
    }

    override fun createVLReporter(): VLReporter? {
        return null
    }
}
