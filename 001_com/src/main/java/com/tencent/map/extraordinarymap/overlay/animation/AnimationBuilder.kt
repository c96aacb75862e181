package com.tencent.map.extraordinarymap.overlay.animation

import com.tencent.map.extraordinarymap.overlay.animation.AnimationDescription.AnimationProperty

/**
 * 动画构建器
 * 
 * 使用建造者模式构建[AnimationDescription]对象，提供了更直观和类型安全的方式
 * 来构建复杂的动画描述。
 * 
 * 核心特性：
 * - 链式调用：支持方法链式调用，提高代码可读性
 * - 参数验证：对输入参数进行有效性验证
 * - 多属性支持：可以同时配置多个动画属性
 * 
 * 支持的动画属性：
 * - opacity - 透明度动画
 * - scaleX/scaleY - 缩放动画
 * - translateX/translateY - 位移动画
 * - rotate - 旋转动画
 * - textureX/textureY - 贴图坐标动画
 * 
 * @param name 动画名称，不能为空
 * @param duration 动画持续时间，必须大于0
 */
class AnimationBuilder(name: String, duration: Long) {
    /** 动画描述对象，用于存储构建的动画配置 */
    private val animDesc: AnimationDescription = AnimationDescription()
    
    /** 透明度动画属性 */
    private var opacity: AnimationProperty? = null
    
    /** X轴缩放动画属性 */
    private var scaleX: AnimationProperty? = null
    
    /** Y轴缩放动画属性 */
    private var scaleY: AnimationProperty? = null
    
    /** X轴位移动画属性 */
    private var translateX: AnimationProperty? = null
    
    /** Y轴位移动画属性 */
    private var translateY: AnimationProperty? = null
    
    /** 旋转动画属性 */
    private var rotate: AnimationProperty? = null

    /** X轴贴图坐标动画属性 */
    private var textureX: AnimationProperty? = null

    /** Y轴贴图坐标动画属性 */
    private var textureY: AnimationProperty? = null

    init {
        // 验证动画名称不能为空
        require(name.isNotEmpty()) { "name can not be empty" }
        // 验证动画持续时间必须大于0
        require(duration > 0) { "duration must be greater than 0" }

        // 设置动画基本信息
        animDesc.animName = name
        animDesc.duration = duration
    }

    /**
     * 添加透明度动画关键帧
     * 
     * @param fraction 关键帧时间比例，0-1之间
     * @param value 透明度值，0-1之间（0表示完全透明，1表示完全不透明）
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当参数不合法时抛出
     */
    public fun addOpacityKeyFrame(fraction: Float, value: Float): AnimationBuilder {
        // The range check is inclusive at both ends, so 0 and 1 are both accepted as keyframe
        // fractions; NaN is rejected because it is not inside any range.
        if (fraction !in 0.0f..1.0f) {
            throw IllegalArgumentException("fraction must be between 0 and 1")
        }
        // Opacity values are limited to the same inclusive range, so 1.0 is accepted and 1.01
        // throws.
        if (value !in 0.0f..1.0f) {
            throw IllegalArgumentException("value must be between 0 and 1")
        }

        // The property is created lazily on the first keyframe, so build() only adds properties
        // that received at least one keyframe.
        if (opacity == null) {
            opacity = AnimationProperty("opacity")
        }
        // Keyframes are appended in call order and are not sorted or deduplicated; two calls with
        // the same fraction keep both entries.
        opacity!!.addKeyFrame(fraction, value)
        return this
    }

    /**
     * 添加旋转动画关键帧
     * 
     * @param fraction 关键帧时间比例，0-1之间
     * @param v 旋转角度值，单位为角度（会自动转换为弧度）
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当参数不合法时抛出
     */
    public fun addRotateKeyFrame(fraction: Float, v: Float): AnimationBuilder {
        if (fraction !in 0.0f..1.0f) {
            throw IllegalArgumentException("fraction must be between 0 and 1")
        }

        if (rotate == null) {
            // The property is registered as "rotationZ", the same name the DSL parser maps
            // "Rotate" to.
            rotate = AnimationProperty("rotationZ")
        }
        // Degrees are converted before storing, so 180 becomes about 3.1416 and 90 becomes about
        // 1.5708; callers must pass degrees, not radians.
        val value = Math.toRadians(v.toDouble()).toFloat()
        rotate!!.addKeyFrame(fraction, value)
        return this
    }

    /**
     * 添加X轴缩放动画关键帧
     * 
     * @param fraction 关键帧时间比例，0-1之间
     * @param value 缩放值，1.0表示原始大小
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当参数不合法时抛出
     */
    public fun addScaleXKeyFrame(fraction: Float, value: Float): AnimationBuilder {
        // Only the fraction is checked here, so any scale value, including a negative one, is
        // stored as given.
        if (fraction !in 0.0f..1.0f) {
            throw IllegalArgumentException("fraction must be between 0 and 1")
        }

        if (scaleX == null) {
            scaleX = AnimationProperty("scaleX")
        }
        scaleX!!.addKeyFrame(fraction, value)
        return this
    }

    /**
     * 添加Y轴缩放动画关键帧
     * 
     * @param fraction 关键帧时间比例，0-1之间
     * @param value 缩放值，1.0表示原始大小
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当参数不合法时抛出
     */
    public fun addScaleYKeyFrame(fraction: Float, value: Float): AnimationBuilder {
        if (fraction !in 0.0f..1.0f) {
            throw IllegalArgumentException("fraction must be between 0 and 1")
        }
        // Zero passes this check, so a keyframe may scale Y to nothing; only negative values
        // throw.
        if (value < 0) {
            throw IllegalArgumentException("value must be greater than 0")
        }

        if (scaleY == null) {
            scaleY = AnimationProperty("scaleY")
        }
        scaleY!!.addKeyFrame(fraction, value)
        return this
    }



    /**
     * 添加X轴贴图坐标动画关键帧
     * 
     * @param fraction 关键帧时间比例，0-1之间
     * @param v 贴图坐标值
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当参数不合法时抛出
     */
    public fun addTextureXKeyFrame(fraction: Float, v: Float): AnimationBuilder {
        // Texture X values are not range checked; any float is stored.
        if (fraction !in 0.0f..1.0f) {
            throw IllegalArgumentException("fraction must be between 0 and 1")
        }

        if (textureX == null) {
            textureX = AnimationProperty("textureX")
        }
        textureX!!.addKeyFrame(fraction, v)
        return this
    }

    /**
     * 添加Y轴贴图坐标动画关键帧
     * 
     * @param fraction 关键帧时间比例，0-1之间
     * @param v 贴图坐标值，不能小于0
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当参数不合法时抛出
     */
    public fun addTextureYKeyFrame(fraction: Float, v: Float): AnimationBuilder {
        if (fraction !in 0.0f..1.0f) {
            throw IllegalArgumentException("fraction must be between 0 and 1")
        }
        // As with scaleY, zero is accepted and only negatives throw.
        if (v < 0) {
            throw IllegalArgumentException("value must be greater than 0")
        }

        if (textureY == null) {
            textureY = AnimationProperty("textureY")
        }
        textureY!!.addKeyFrame(fraction, v)
        return this
    }

    /**
     * 添加X轴位移动画关键帧
     * 
     * @param fraction 关键帧时间比例，0-1之间
     * @param v 位移值
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当参数不合法时抛出
     */
    public fun addTranslateXKeyFrame(fraction: Float, v: Float): AnimationBuilder {
            if (fraction !in 0.0f..1.0f) {
                throw IllegalArgumentException("fraction must be between 0 and 1")
            }

            if (translateX == null) {
                // This builder stores the name "translateX", while the DSL parser maps
                // "TranslateX" to "translationX".
                translateX = AnimationProperty("translateX")
            }
            translateX!!.addKeyFrame(fraction, v)
            return this
        }

    /**
     * 添加Y轴位移动画关键帧
     * 
     * @param fraction 关键帧时间比例，0-1之间
     * @param v 位移值
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当参数不合法时抛出
     */
    public fun addTranslateYKeyFrame(fraction: Float, v: Float): AnimationBuilder {
            if (fraction !in 0.0f..1.0f) {
                throw IllegalArgumentException("fraction must be between 0 and 1")
            }

            if (translateY == null) {
                // This builder stores the name "translateY", while the DSL parser maps
                // "TranslateY" to "translationY".
                translateY = AnimationProperty("translateY")
            }
            translateY!!.addKeyFrame(fraction, v)
            return this
        }

    /**
     * 构建动画描述对象
     * 
     * 将所有配置的属性添加到动画描述中，并进行最终的验证。
     * 必须至少包含一个动画属性才能构建成功。
     * 
     * @return 构建完成的动画描述对象
     * @throws IllegalArgumentException 当没有配置任何动画属性时抛出
     */
    public fun build(): AnimationDescription {
        // This flag records whether any property was configured, so a builder that only set timing
        // or anchors fails instead of producing an empty animation.
        var existAnim = false
        // Properties are added in a fixed order: opacity, scaleX, scaleY, translateX, translateY,
        // rotate, textureX, textureY. This order follows the code, not the order of the builder
        // calls.
        opacity?. let {
            animDesc.addProperty(it)
            existAnim = true
        }
        scaleX?. let {
            animDesc.addProperty(it)
            existAnim = true
        }
        scaleY?. let {
            animDesc.addProperty(it)
            existAnim = true
        }
        translateX?. let {
            animDesc.addProperty(it)
            existAnim = true
        }
        translateY?. let {
            animDesc.addProperty(it)
            existAnim = true
        }
        rotate?. let {
            animDesc.addProperty(it)
            existAnim = true
        }
        textureX?. let {
            animDesc.addProperty(it)
            existAnim = true
        }
        textureY?. let {
            animDesc.addProperty(it)
            existAnim = true
        }

        // The check runs after the properties have been added, so a failing build leaves nothing
        // half-returned to the caller.
        if (!existAnim) {
            throw IllegalArgumentException("Animation must have at least one property")
        }
        // Every call returns the same description instance and appends the properties again, so
        // calling build() twice duplicates every property in the list.
        return animDesc
    }

    /**
     * 设置是否自动播放
     * 
     * @param autoPlay true表示自动播放，false表示手动播放
     * @return 返回当前构建器实例，支持链式调用
     */
    public fun isAutoPlay(autoPlay: Boolean): AnimationBuilder {
        // The flag is stored as 1 or 0 rather than a Boolean, which matches the Int field that
        // gets serialized.
        animDesc.autoPlay = if (autoPlay) 1 else 0
        return this
    }

    /**
     * 设置动画开始前的延迟时间
     * 
     * @param delay 延迟时间，必须大于等于0
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当延迟时间小于0时抛出
     */
    public fun setDelay(delay: Long): AnimationBuilder {
        // Zero is allowed and means no delay before the animation starts.
        if (delay < 0) {
            throw IllegalArgumentException("delay must be greater than or equal to 0")
        }
        animDesc.delay = delay
        return this
    }

    /**
     * 设置插值器类型
     * 
     * @param interpolator 插值器名称，目前仅支持"linear"
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当插值器名称为空或不支持时抛出
     */
    public fun setInterpolator(interpolator: String): AnimationBuilder {
        require(interpolator.isNotEmpty()) { "interpolator can not be empty" }
        // Any non-empty value other than "linear" throws, so the stored interpolator is always the
        // default constant unless it is set through the DSL path.
        if (interpolator != AnimationDescription.LINEAR_INTERPOLATOR) {
            // 目前只支持线性插值器
            throw IllegalArgumentException("interpolator must be linear")
        } else {
            animDesc.interpolator = interpolator
        }
        return this
    }

    /**
     * 设置动画播放次数
     * 
     * @param repeat 播放次数，必须大于等于0
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当播放次数小于0时抛出
     */
    public fun setPlayCount(repeat: Int): AnimationBuilder {
        // Zero passes this check; the description's default play count is 1.
        if (repeat < 0) {
            throw IllegalArgumentException("repeat count must be greater than or equal to 0")
        }
        animDesc.playCount = repeat
        return this
    }

    /**
     * 设置旋转锚点
     * 
     * @param anchor 锚点坐标，百分比格式，如"50% 50%"
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当锚点为空时抛出
     */
    public fun setRotateAnchor(anchor: String): AnimationBuilder {
        // Only emptiness is checked; the "x% y%" format is not validated here.
        require(anchor.isNotEmpty()) { "anchor can not be empty" }
            animDesc.rotateAnchor = anchor
        return this
    }

    /**
     * 设置缩放锚点
     * 
     * @param anchor 锚点坐标，百分比格式，如"50% 50%"
     * @return 返回当前构建器实例，支持链式调用
     * @throws IllegalArgumentException 当锚点为空时抛出
     */
    public fun setScaleAnchor(anchor: String): AnimationBuilder {
        // Only emptiness is checked; the anchor string is stored unparsed.
        require(anchor.isNotEmpty()) { "anchor can not be empty" }

            animDesc.scaleAnchor = anchor
        return this
    }
}
