package com.tencent.map.extraordinarymap.overlay.animation

import android.animation.Keyframe
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.Gson
import com.tencent.map.extraordinarymap.utils.Logger
import com.tencent.tdf.core.animation.AnimTranslateValue
import com.tencent.selritra.core.anim.AnimationConfig

/**
 * 动画描述类
 * 
 * 负责描述动画的完整配置信息，包括动画属性、时间设置、变换参数等。
 * 
 * 核心功能：
 * - 属性管理：存储动画的各种属性变化
 * - 时间控制：配置动画的持续时间、延迟、播放次数
 * - 变换参数：设置缩放、旋转等变换的锚点
 * - DSL 解析：支持从动画配置对象中解析动画参数
 * - JSON 序列化：支持将动画描述转换为JSON格式
 * 
 * 支持的动画属性：
 * - 透明度 (opacity)
 * - 缩放 (scaleX, scaleY)
 * - 位移 (translateX, translateY)
 * - 旋转 (rotate)
 * - 贴图坐标 (textureX, textureY)
 * 
 * @property autoPlay 动画播放开关，1表示自动播放，0表示手动播放
 * @property delay 动画开始前的延迟时间
 * @property duration 动画持续时间
 * @property animName 动画名称标识
 * @property playCount 播放次数
 * @property interpolator 插值器类型，默认为"linear"
 * @property rotateAnchor 旋转变换的锚点坐标，默认为"50% 50%"
 * @property scaleAnchor 缩放变换的锚点坐标，默认为"50% 50%"
 * 
 * @see AnimationBuilder 用于构建动画描述的建造者类
 */
@Keep
class AnimationDescription constructor(animDslDesc: AnimationConfig? = null) {

    /**
     * The builder compares against this constant, so changing it changes which interpolator name
     * setInterpolator accepts.
     */
    companion object {
        /** 线性插值器常量 */
        const val LINEAR_INTERPOLATOR = "linear"
    }

    // region 核心属性

    //----------------------- 动画播放相关 -----------------------//
    
    /** 动画播放开关，1表示自动播放，0表示手动播放 */
    @Keep
    internal var autoPlay: Int = 0
    
    /** 动画开始前的延迟时间 */
    @Keep
    internal var delay: Long = 0L
    
    /** 动画持续时间 */
    @Keep
    internal var duration: Long = 0L
    
    /** 动画名称标识 */
    @Keep
    internal var animName: String = ""
    
    /** 播放次数，默认为1 */
    @Keep
    internal var playCount: Int = 1
    
    /** 插值器类型，默认为"linear"线性插值 */
    @Keep
    internal var interpolator: String = LINEAR_INTERPOLATOR

    //----------------------- 变换相关 -----------------------//
    
    /** 旋转变换的锚点坐标，格式："x% y%"，默认为中心点 */
    @Keep
    internal var rotateAnchor: String = "50% 50%"
    
    /** 缩放变换的锚点坐标，格式："x% y%"，默认为中心点 */
    @Keep
    internal var scaleAnchor: String = "50% 50%"

    //----------------------- 动画属性列表 -----------------------//
    
    /** 动画属性列表，包含所有需要动画的属性及其关键帧信息 */
    @Keep
    private val animProps: MutableList<AnimationProperty> = ArrayList()

    // endregion

    /**
     * 构造函数
     * 
     * 支持通过 DSL 配置对象直接创建动画描述，简化初始化过程
     * 
     * @param animDslDesc 动画配置对象，包含完整的动画参数，可选
     */
    init {
        // 如果提供了 DSL 配置，则解析并初始化动画参数
        animDslDesc?.let {
            // Without a config, every field keeps its default: 0 duration, no delay, one play and
            // a centered anchor.
            parseAnimDslDesc(animDslDesc)
        }
    }

    /**
     * 解析动画 DSL 配置
     * 
     * 从 AnimationConfig 对象中提取动画的各种参数，并转换为内部的动画描述格式。
     * 
     * 解析内容包括：
     * - 基本属性：名称、延迟、持续时间、播放次数等
     * - 插值器设置
     * - 变换参数：旋转和缩放的锚点
     * - 关键帧数据：各种属性的动画关键帧
     * 
     * @param animDslDesc 动画 DSL 配置对象
     */
    private fun parseAnimDslDesc(animDslDesc: AnimationConfig) {
        // 解析基本动画属性
        animName = animDslDesc.name
        duration = animDslDesc.duration
        delay = animDslDesc.startDelay
        playCount = animDslDesc.repeatCount
        interpolator = animDslDesc.interpolatorName
        // autoStart is folded into the same 1/0 encoding that the builder uses.
        autoPlay = if (animDslDesc.autoStart) 1 else 0
        
        // 设置变换锚点（如果有定义），旋转和缩放都取旋转变换原点
        if (!TextUtils.isEmpty(animDslDesc.rotateTransformOrigin)) {
            // An empty or null origin leaves the default "50% 50%" in place.
            rotateAnchor = animDslDesc.rotateTransformOrigin
        }
        if (!TextUtils.isEmpty(animDslDesc.rotateTransformOrigin)) {
            // The scale anchor is also taken from rotateTransformOrigin, so both anchors always
            // end up equal on this path.
            scaleAnchor = animDslDesc.rotateTransformOrigin
        }
        
        // 解析关键帧数据
        for (entry in animDslDesc.keyframes.entries) {
            // 转换属性名称为系统内部使用的标准名称
            var propName = when (entry.key) {
                "Rotate" -> "rotationZ"
                "ScaleX" -> "scaleX"
                "ScaleY" -> "scaleY"
                "TranslateX" -> "translationX"
                "TranslateY" -> "translationY"
                "Opacity" -> "opacity"
                else -> entry.key
            }
            
            // 创建动画属性对象
            val animationProperty = AnimationProperty(propName)
            
            // 处理该属性的所有关键帧
            for (keyframe in entry.value) {
                // Only Float and AnimTranslateValue values become keyframes; any other type is
                // silently dropped, which can leave a property with no keyframes that is still
                // added to the list.
                if (keyframe.value is Float) {
                    // 处理浮点数类型的关键帧
                    processFloat(propName, keyframe, animationProperty)
                } else if (keyframe.value is AnimTranslateValue) {
                    // 处理位移类型的关键帧
                    processAnimTranslate(propName, keyframe, animationProperty)
                }
            }
            
            // 将解析完成的动画属性添加到属性列表
            animProps.add(animationProperty)
        }
    }

    /**
     * 添加动画属性
     * 
     * 将一个完整的动画属性对象添加到动画描述中
     * 
     * @param property 要添加的动画属性
     */
    internal fun addProperty(property: AnimationProperty) {
        // Properties are appended without checking names, so the same propName may appear more
        // than once.
        animProps.add(property)
    }

    /**
     * 处理位移动画关键帧
     * 
     * 解析 AnimTranslateValue 类型的关键帧数据，提取位移值并添加到动画属性中
     * 
     * @param propName 属性名称
     * @param keyFrame 关键帧对象
     * @param property 动画属性对象
     */
    internal fun processAnimTranslate(propName: String?, keyFrame: Keyframe, property: AnimationProperty) {
        // This cast assumes the caller already checked the value type; a different type throws
        // ClassCastException.
        val animTranslateValue = keyFrame.value as AnimTranslateValue
        // Only the numeric value is kept, so any other data carried by AnimTranslateValue is not
        // serialized.
        property.addKeyFrame(keyFrame.fraction, animTranslateValue.value)
    }

    /**
     * 处理浮点数类型关键帧
     * 
     * 解析 Float 类型的关键帧数据，旋转属性会自动从角度转换为弧度
     * 
     * @param propName 属性名称
     * @param keyFrame 关键帧对象
     * @param property 动画属性对象
     */
    internal fun processFloat(propName: String?, keyFrame: Keyframe, property: AnimationProperty) {
        // Non-Float values throw here, so callers must check the type first, as parseAnimDslDesc
        // does.
        val keyFrameValue = keyFrame.value as Float
        // 将旋转角度从度数转换为弧度
        val propValue = if ("rotationZ".contentEquals(propName)) {
            Math.toRadians(keyFrameValue.toDouble()).toFloat()
        } else {
            keyFrameValue
        }
        
        // 添加关键帧到属性中
        property.addKeyFrame(keyFrame.fraction, propValue)
    }

    /**
     * 关键帧类型的动画属性
     * 
     * 表示单个动画属性及其关键帧序列。每个属性可以有多个关键帧，
     * 用于定义属性在动画过程中的变化。
     * 
     * @property propName 属性名称，如 "opacity", "scaleX" 等
     */
    @Keep
    class AnimationProperty(public val propName : String) {
        /** 关键帧列表，存储该属性的所有关键帧数据 */
        @Keep
        private val keyFrame: MutableList<KeyFrame> = ArrayList()
        
        /**
         * 添加关键帧
         * 
         * @param fraction 关键帧时间比例，0-1之间
         * @param value 关键帧对应的属性值
         */
        fun addKeyFrame(fraction: Float, value: Float) {
            // Neither the fraction nor the value is validated here; range checks exist only in the
            // builder methods.
            keyFrame.add(KeyFrame(fraction, value))
        }

        /**
         * 关键帧数据类
         * 
         * 表示单个关键帧的时间和值信息
         * 
         * @property fraction 关键帧时间比例(0-1)
         * @property value 关键帧对应的属性值
         */
        @Keep
        data class KeyFrame(val fraction: Float, val value: Float) {}
    }

    /**
     * 将动画描述转换为JSON字符串
     * 
     * 将整个动画描述对象序列化为JSON格式，并输出日志
     * 
     * @return 动画描述的JSON字符串表示
     */
    fun toJsonString(): String {
        // Gson reflects over the fields, so the JSON keys are the Kotlin field names such as
        // animName and animProps. Renaming a field changes the output, and @Keep prevents
        // shrinking from doing so.
        val gson = Gson()
        val jsonString = gson.toJson(this)
        // The full JSON is logged on every call, which can be large for animations with many
        // keyframes.
        Logger.i("AnimationDescription", "toJsonString: $jsonString")
        return jsonString
    }
}
