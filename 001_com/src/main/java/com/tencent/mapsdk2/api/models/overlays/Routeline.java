/*
 * Wraps one native route line, identified by mId, behind a chainable Java API. Some setters call
 * RouteLineController directly. Most others edit the held RoutelineOptions in place and push the
 * whole object back through setOptions, which calls modifyLine. The class also keeps reference
 * counts on the bitmap descriptors it holds: the options texture, the arrow texture and the
 * per-scale style icons. A count is raised when a descriptor is taken on and lowered when it is
 * replaced or when deleteImageCache runs. Getters read the held options, and the type-specific
 * setters act only when the options are of the matching subclass.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.listeners.overlay.ILineAnimationListener;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.txmapsdk.MarkerBridge;
import com.tencent.txmapsdk.RouteLineController;

import java.util.Arrays;
import java.util.List;

public final class Routeline extends BaseOverlay {

    /**
     * Native controller that every line call goes through, always keyed by mId except the spacing
     * calls, which pass this object.
     */
    private RouteLineController mLineJniWrapper;
    /**
     * Current configuration, mutated in place by most setters and then resent whole; getters read
     * from it rather than from the native side.
     */
    private RoutelineOptions mOptions;
    /**
     * Arrow descriptor on which this line currently holds one cache reference; null when none has
     * been set.
     */
    private BitmapDescriptor mArrowTexture;
    /**
     * Style group from the last setStyleByScale call; its icons' references are released on the
     * next call or in deleteImageCache.
     */
    private RoutelineStyleAtScale[] mLineStyles;

    public Routeline(int key, RoutelineOptions options, RouteLineController lineJniWrapper, MarkerBridge markerWrapper) {
        super(key, markerWrapper);
        mOverlayType = 2;
        this.mOptions = options;
        // Takes the options texture reference at construction, so the later deleteCache in
        // setOptions or deleteImageCache has a matching count to lower.
        addCache(options);
        this.mLineJniWrapper = lineJniWrapper;
    }

    /**
     * 增加纹理数量缓存
     */
    private void addCache(RoutelineOptions options) {
        // Only RoutelineColorOptions and its subclasses (composite and gradient) are counted here;
        // dash and dot options take their texture reference inside their own setTextureImage.
        if (options != null && options instanceof RoutelineColorOptions) {
            RoutelineColorOptions colorOptions = (RoutelineColorOptions)options;
            BitmapDescriptor texture = colorOptions.getTextureImage();
            if (null != texture) {
                TXLogUtil.d("BitmapCache", "Routeline addCache");
                texture.addCache();
            }
        }
    }

    /**
     * 增加传入的线样式图片
     * @param styleGroup 线样式集合
     */
    private void addStyleIconCache(RoutelineStyleAtScale[] styleGroup) {
        if (null == styleGroup || styleGroup.length == 0) {
            return;
        }

        // Null entries are skipped, and each non-null icon gets one addCache per appearance, so an
        // icon listed twice is counted twice and released twice by checkToReleaseStyleIconCache.
        for (RoutelineStyleAtScale styleAtScale : styleGroup) {
            if (null == styleAtScale) {
                continue;
            }

            BitmapDescriptor icon = styleAtScale.getIcon();
            if (null != icon) {
                TXLogUtil.d("BitmapCache", "Routeline addStyleIconCache");
                icon.addCache();
            }
        }
    }

    /**
     * 检查并释放线样式缓存
     */
    private void checkToReleaseStyleIconCache() {
        // Works on the stored mLineStyles, not on any incoming group, and leaves the field as it
        // is; callers replace it afterwards.
        if (null == this.mLineStyles || this.mLineStyles.length == 0) {
            return;
        }

        int count = this.mLineStyles.length;
        for (int i = 0; i < count; ++i) {
            RoutelineStyleAtScale styleAtScale = this.mLineStyles[i];
            if (null == styleAtScale) {
                continue;
            }

            BitmapDescriptor icon = styleAtScale.getIcon();
            if (null != icon) {
                icon.deleteCacheRef();
            }
        }
    }

    /**
     * 做图片缓存数量删除操作
     */
    private void deleteCache() {
        // Reads mOptions, so it must run before mOptions is replaced in order to release the
        // texture of the outgoing options.
        if (mOptions != null && mOptions instanceof RoutelineColorOptions) {
            RoutelineColorOptions colorOptions = (RoutelineColorOptions)mOptions;
            BitmapDescriptor texture = colorOptions.getTextureImage();
            if (null != texture) {
                texture.deleteCacheRef();
            }
        }
    }

    private void setPassedPoint(boolean isPassed, int mark, GeoCoordinate position) {
        if(position == null){
            return;
        }
        // The mark value is passed through unchanged; only the position is projected from
        // geographic to Mercator coordinates before the native call.
        mLineJniWrapper.setLinePassedPoint(mId, isPassed, mark, Projection.fromGeoToMercator(position));
    }

    /**
     * 将线置于底层
     */
    private void setToBottom() {
        mLineJniWrapper.bringLineToBottom(mId);
    }

    /**
     * 给线的拐点添加箭头，当前未实现
     * @param data 拐点坐标
     * @return 始终返回false
     */
    private boolean setTurnArrowData(MercatorCoordinate[] data) {
        return false;
    }

    @Override
    public void deleteImageCache() {
        // Releases one reference each on the options texture, the arrow texture and every style
        // icon; the fields themselves keep their values.
        deleteCache();

        if (null != mArrowTexture) {
            mArrowTexture.deleteCacheRef();
        }

        // 线样式资源缓存也需要检查释放一下
        checkToReleaseStyleIconCache();
    }

    /**
     * 获取线条颜色
     */
    public int getColor() {
        return mOptions.getColor();
    }

    /**
     * 获取线条所有点坐标
     *
     * @return 线条所包含点坐标集合
     */
    public List<GeoCoordinate> getCoordinates() {
        return mOptions.getCoordinates();
    }

    /**
     * 获取线条虚实间隔
     */
    public RoutelineDashOptions.LineDashPattern[] getDashPattern() {
        return mOptions.mDashPattern;
    }

    /**
     * 获取虚线段索引值
     */
    public RoutelineCompositeOptions.LineDashSectionsInfo[] getDashedSections() {
        return mOptions.mDashedSections;
    }

    /**
     * 获取线条分段渐变色段信息集合
     */
    public List<RoutelineGradientColorOptions.LineGradientColorSection> getGradientColorSections() {
        // Returns a fixed-size list backed by the options array, or null when no sections are set,
        // not an empty list.
        RoutelineGradientColorOptions.LineGradientColorSection[] colorSections = mOptions.mGradientColorSection;
        if (colorSections == null) {
            return null;
        }
        return Arrays.asList(colorSections);
    }

    public List<Integer> getGradientColors() {
        Integer[] colorSections = mOptions.mGradientColors;
        if (colorSections == null) {
            return null;
        }
        return Arrays.asList(colorSections);
    }

    /**
     * 获取线条配置
     */
    public RoutelineOptions getOptions() {
        return this.mOptions;
    }

    /**
     * 获取外描边颜色
     */
    public int getOuterBorderColor() {
        return mOptions.getOuterBorderColor();
    }

    /**
     * 获取外描边宽度
     */
    public float getOuterBorderWidth() {
        return mOptions.getOuterBorderWidth();
    }

    /**
     * 获取带RGBA的线条颜色配置
     */
    public RoutelineColorOptions.LineRGBAColorSet getRGBAColorSet() {
        return mOptions.mColorSet;
    }

    /**
     * 获取内部描边线条颜色
     */
    public int getStrokeColor() {
        return mOptions.getStrokeColor();
    }

    /**
     * 获取线内部描边宽度
     */
    public float getStrokeWidth() {
        return mOptions.getStrokeWidth();
    }

    /**
     * 获取线条贴图
     */
    public BitmapDescriptor getTextureImage() {
        return mOptions.mTexture;
    }

    /**
     * 获取所画线条宽度
     */
    public float getWidth() {
        return mOptions.getWidth();
    }

    /**
     * 设置线透明度
     */
    public Routeline setAlpha(float alpha) {
        mLineJniWrapper.setLineAlpha(mId, alpha);
        return this;
    }

    /**
     * 设置线单箭头间隔(点线)
     */
    public Routeline setArrowSpace(float spaceInScreen) {
        // Dot options route the spacing to the footprint setting; every other options type sets
        // the arrow spacing.
        if (mOptions instanceof RoutelineDotOptions) {
            mLineJniWrapper.setLineFootprintSpacing(this, spaceInScreen);
        } else {
            mLineJniWrapper.setLineArrowSpacing(this, spaceInScreen);
        }
        return this;
    }

    /**
     * 设置自定义线箭头贴图
     */
    public Routeline setArrowTexture(BitmapDescriptor descriptor) {

        // The new descriptor is counted before the old one is released, so passing the current
        // descriptor again leaves its count unchanged (+1 then -1).
        if (null != descriptor) {
            TXLogUtil.d("BitmapCache", "Routeline setArrowTexture");
            descriptor.addCache();
        }

        if (null != mArrowTexture) {
            mArrowTexture.deleteCacheRef();
        }

        mArrowTexture = descriptor;

        // A null descriptor still releases and clears the old arrow texture, but no call is made
        // to the native side.
        if (null == descriptor) {
            return this;
        }

        mLineJniWrapper.setLineArrowTexture(mId, descriptor.getKey());
        return this;
    }

    /**
     * 设置线箭头显示/隐藏
     */
    public Routeline setArrowVisible(boolean visible) {
        mLineJniWrapper.setLineDrawArrow(mId, visible);
        return this;
    }

    @Override
    public void setClickable(boolean clickable) {
        mLineJniWrapper.setLineInteractive(mId, clickable);
    }

    /**
     * 设置Routeline是否避让FixedPos类型标注
     *
     * @param collide 是否避让FixedPos类型标注
     */
    public void setCollideAnnotation(boolean collide) {
        mLineJniWrapper.setRouteCollideAnnotation(mId, collide);
    }

    /**
     * 设置线条颜色
     */
    public Routeline setColor(int color) {
        // Same pattern as the other plain setters: setOptions receives the same object, so its add
        // and delete hit the same texture and the net count change is zero.
        mOptions.setColor(color);
        setOptions(mOptions);
        return this;
    }

    /**
     * 设置线条所有点坐标
     *
     * @param points 线条上点坐标集合
     */
    public Routeline setCoordinates(List<GeoCoordinate> points) {
        mOptions.setCoordinates(points);
        setOptions(mOptions);
        return this;
    }

    /**
     * 设置线条虚实间隔
     */
    public Routeline setDashPattern(RoutelineDashOptions.LineDashPattern[] pattern) {
        final RoutelineOptions options = this.mOptions;

        // RoutelineCompositeOptions extends RoutelineColorOptions, not the dash class, so it needs
        // its own branch; other options types ignore the call.
        if (options instanceof RoutelineDashOptions) {
            RoutelineDashOptions dashOptions = ((RoutelineDashOptions)options);
            dashOptions.setDashPattern(pattern);
            setOptions(dashOptions);
        } else if (options instanceof RoutelineCompositeOptions) {
            RoutelineCompositeOptions lineStyleControlOptions = ((RoutelineCompositeOptions)options);
            lineStyleControlOptions.setDashPattern(pattern);
            setOptions(lineStyleControlOptions);
        }

        return this;
    }

    /**
     * 设置虚线段端信息，需要与dashPattern配套使用
     */
    public Routeline setDashedSections(RoutelineCompositeOptions.LineDashSectionsInfo[] dashSections) {
        // Only composite options carry dashed sections; for any other type the call does nothing.
        if (mOptions instanceof RoutelineCompositeOptions) {
            RoutelineCompositeOptions lineStyleControlOptions = ((RoutelineCompositeOptions)mOptions);
            lineStyleControlOptions.setDashedSections(dashSections);
            setOptions(lineStyleControlOptions);
        }

        return this;
    }

    /**
     * 设置是否绘制缺口的首尾端点
     *
     * @param isDraw 是否绘制首尾端点
     */
    public void setDrawCap(boolean isDraw) {
        mLineJniWrapper.setLineDrawCap(mId, isDraw);
    }

    /**
     * 设置线图层渲染动画
     */
    public Routeline setExecuteAnimation(int newDrawIndex, ILineAnimationListener callback) {
        mLineJniWrapper.setLineExecuteAnimation(mId, newDrawIndex, callback);
        return this;
    }

    public Routeline setFlowArrowConfig(float colorR, float colorG, float colorB,
                                        float opacity, float tileSize,
                                        float intervalSpacing, float headRouteShortenLength) {
        mLineJniWrapper.setFlowArrowConfig(mId, colorR, colorG, colorB, opacity, tileSize, intervalSpacing,
                                           headRouteShortenLength);
        return this;
    }

    public Routeline setFlowArrowEnabled(boolean enabled) {
        mLineJniWrapper.setFlowArrowEnabled(mId, enabled);
        return this;
    }

    public Routeline setFlowArrowTexture(BitmapDescriptor descriptor) {
        // A null descriptor is ignored, and no cache reference is taken for the flow arrow
        // texture.
        if (descriptor != null) {
            mLineJniWrapper.setFlowArrowTexture(mId, descriptor.getKey());
        }
        return this;
    }

    /**
     * 设置线条分段渐变色
     */
    public Routeline setGradientColorSections(List<RoutelineGradientColorOptions.LineGradientColorSection> colorSections) {
        final RoutelineOptions options = this.mOptions;

        // Only gradient options accept these sections; for any other type the call does nothing.
        if (options instanceof RoutelineGradientColorOptions) {
            RoutelineGradientColorOptions gradientColorOptions = ((RoutelineGradientColorOptions)options);
            gradientColorOptions.setGradientColorSections(colorSections);
            setOptions(gradientColorOptions);
        }

        return this;
    }

    public Routeline setGradientColors(List<Integer> colorSections) {
        final RoutelineOptions options = this.mOptions;
        if (options instanceof RoutelineGradientColorOptions) {
            RoutelineGradientColorOptions gradientColorOptions = ((RoutelineGradientColorOptions)options);
            gradientColorOptions.setGradientColors(colorSections);
            setOptions(gradientColorOptions);
        }
        return this;
    }

    public Routeline setKeyPointIndex(List<Integer> index) {
        // A null or empty list sends nothing; otherwise the Integer list is unboxed into an int
        // array in the same order.
        if(index==null || index.isEmpty()){
            return this;
        }
        int[] nativeIndex = new int[index.size()];
        for(int i=0; i<index.size(); i++){
            nativeIndex[i] = index.get(i);
        }
        mLineJniWrapper.setKeyPointIndex(mId, nativeIndex);
        return  this;
    }
    /**
     * 设置Routeline配置信息。当调用此接口设置的数据来自不同{@link RoutelineOptions}子类时，
     * 由于缺少上下文信息（当时Routeline构建时使用的配置信息类型），接口内无法做校验，行为由底层根据传入Options类型处理解析。
     * 如果设置不当可能引起渲染异常。
     */
    public void setOptions(RoutelineOptions options) {
        // Order matters: the new options are counted first, then deleteCache releases the texture
        // of the still-current mOptions. When options is the same object, the same texture goes +1
        // then -1.
        addCache(options);
        deleteCache();

        mOptions = options;
        // The whole options object is resent each time, so any earlier in-place edits to it reach
        // the native side here too.
        mLineJniWrapper.modifyLine(mId, mOptions);
    }

    /**
     * 设置外描边颜色
     */
    public Routeline setOuterBorderColor(int color) {
        mOptions.setOuterBorderColor(color);
        setOptions(mOptions);
        return this;
    }

    /**
     * 设置外描边宽度
     */
    public Routeline setOuterBorderWidth(float width) {
        mOptions.setOuterBorderWidth(width);
        setOptions(mOptions);
        return this;
    }

    /**
     * 设置线通过点动画
     *
     * @param isPassed    是否立刻设置成通过状态
     * @param pointIndex  通过点坐标对应{@link Routeline#setOptions(RoutelineOptions)}坐标集合中的顺序
     * @param geoPosition 点位于经纬度
     * @param time        到达时间
     * @param callback    动画事件回调
     * @return {@link Routeline}
     */
    public Routeline setPassedPointAnimation(boolean isPassed, int pointIndex, GeoCoordinate geoPosition, float time, ILineAnimationListener callback) {
        // A null position returns before either branch runs, so nothing happens at all.
        if(null == geoPosition){
            return this;
        }
        // With isPassed true the point is set passed at once with no animation; time and callback
        // are not used on that path.
        if (isPassed) {
            setPassedPoint(true, pointIndex, geoPosition);
        } else {
            mLineJniWrapper.setLinePassedPointAnimation(mId, pointIndex, Projection.fromGeoToMercator(geoPosition), time, callback);
        }
        return this;
    }

    /**
     * 设置带RGBA的线条三态颜色配置
     */
    public Routeline setRGBAColorSet(RoutelineColorOptions.LineRGBAColorSet colorSet) {
        final RoutelineOptions options = this.mOptions;

        if (options instanceof RoutelineColorOptions) {
            RoutelineColorOptions colorOptions = ((RoutelineColorOptions)options);
            colorOptions.setRGBAColorSet(colorSet);
            setOptions(colorOptions);
        }

        return this;
    }

    /**
     * 设置线条分段信息
     */
    public Routeline setSections(List<RoutelineOptions.LineSection> sections) {
        mOptions.setSections(sections);
        setOptions(mOptions);
        return this;
    }

    /**
     * 设置线选中样式
     */
    public Routeline setSelected() {
        // Sends a one-element array, so this call selects just this line.
        mLineJniWrapper.setSelectedLines(new int[]{mId});
        return this;
    }

    /**
     * 设置内部描边颜色
     */
    public Routeline setStrokeColor(int color) {
        mOptions.setStrokeColor(color);
        setOptions(mOptions);
        return this;
    }

    /**
     * 设置线内部描边宽度
     */
    public Routeline setStrokeWidth(float width) {
        mOptions.setStrokeWidth(width);
        setOptions(mOptions);
        return this;
    }

    /**
     * 设置线样式集合
     */
    public synchronized boolean setStyleByScale(RoutelineStyleAtScale[] styleGroup) {
        // 增加新的(缓存传入的)和移除原来的

        addStyleIconCache(styleGroup);
        // New icons are counted before the old group is released, so an icon shared by both groups
        // never has its count lowered before it is raised.
        checkToReleaseStyleIconCache();

        this.mLineStyles = styleGroup;

        // A null group still releases the old icons and clears mLineStyles, but returns false
        // without any native call.
        if (null == styleGroup) {
            return false;
        }

        return mLineJniWrapper.setLineStyleByScale(mId, styleGroup);
    }

    /**
     * 设置线纹理
     */
    public Routeline setTextureImage(BitmapDescriptor textureImage) {
        final RoutelineOptions options = this.mOptions;
        // Trace for color options: setTextureImage clears the color set; addCache gives new +1;
        // old gets -1. Inside setOptions the same object is added (+1) and deleted (-1), leaving
        // new at +1 and old at -1 overall.
        if (options instanceof RoutelineColorOptions) {
            RoutelineColorOptions colorOptions = ((RoutelineColorOptions)options);
            BitmapDescriptor oldTexture = colorOptions.getTextureImage();
            colorOptions.setTextureImage(textureImage);
            addCache(colorOptions);
            if (null != oldTexture) {
                oldTexture.deleteCacheRef();
            }

            setOptions(colorOptions);
        } else if (options instanceof RoutelineDotOptions) {
            // The dot options setter takes the texture reference itself; setOptions's add and
            // delete only count color options, so they change nothing here.
            RoutelineDotOptions dotOptions = ((RoutelineDotOptions)options);
            dotOptions.setTextureImage(textureImage);

            setOptions(dotOptions);
        }

        return this;
    }

    /**
     * 设置线是否单色显示
     *
     * @param isSingle 是否单色显示
     * @param argb     单色颜色
     */
    public Routeline setUseSingleColor(boolean isSingle, int argb) {
        mLineJniWrapper.setLineSingleColor(mId, isSingle, argb);
        return this;
    }

    /**
     * 设置所画线条宽度
     */
    public Routeline setWidth(float width) {
        // For dot options, the overridden setWidth also recomputes the dash pattern before
        // setOptions sends it.
        mOptions.setWidth(width);
        setOptions(mOptions);
        return this;
    }

    /**
     * 停止线通过点动画
     *
     * @return {@link Routeline}
     */
    public Routeline stopPassedPointAnimation() {
        mLineJniWrapper.stopLinePassedPointAnimation(mId);
        return this;
    }

}
