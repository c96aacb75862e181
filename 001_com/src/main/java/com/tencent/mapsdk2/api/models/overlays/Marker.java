/*
 * Wraps one map marker. A MarkerOptions object in mOptions mirrors its state on the Java side, and
 * each setter updates that object, forwards the change through mJniWrapper under the marker's mId,
 * or does both. BitmapDescriptor images are reference-counted: addImageCache takes one reference
 * per image the given options use, and deleteImageCache releases those of the current mOptions.
 * setOptions, setIcon, setAlternativeIcon and setImageLabelInfo take the new references before
 * releasing the old ones. Alpha, angle, scale and position changes either go straight to the
 * wrapper or, when an AnimationParam is given, become an AnimationGroup started on the map engine,
 * which the marker holds only weakly.
 */
package com.tencent.mapsdk2.api.models.overlays;

import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.listeners.callbacks.IAgileMarkerAnimationListener;
import com.tencent.mapsdk2.api.models.data.AnimationGroup;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.overlays.MarkerAgileOptions.MarkerAgileInfo;
import com.tencent.mapsdk2.api.models.overlays.MarkerAnnotationOptions.MarkerAnnotationInfo;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions.MarkerGroupIcon;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions.MarkerGroupInfo;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions.MarkerGroupPositionInfo;
import com.tencent.mapsdk2.api.models.overlays.MarkerImageLabelOptions.MarkerImageLabelInfo;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.txmapsdk.MapEngineController;
import com.tencent.txmapsdk.MarkerBridge;

import java.lang.ref.WeakReference;

/**
 * marker
 */
public final class Marker extends BaseOverlay {

	/**
	* 生成marker
	*
	* @param options marker属性
	* @param mapEngine 地图引擎
	*/

	public Marker(int id, MarkerOptions options, MarkerBridge markerBridge, MapEngineController mapEngine) {
		super(id, markerBridge);
		this.mOverlayType = 0;
		this.mOptions = options;
		// Held weakly so a marker does not keep the map engine alive. Animation calls and setIcon
		// check get() for null.
		this.mMapEngineRef = new WeakReference<>(mapEngine);
		// Takes one reference on each image the initial options use; deleteImageCache releases
		// them again when the options are replaced.
		addImageCache(options);
	}

	/**
	* 把该marker使用的BitmapDescriptor添加到cache中。
	*
	* @param options markerOption
	*/
	private void addImageCache(MarkerOptions options) {
		// Null options use no images, so nothing is counted.
		if (options == null) {
			return;
		}

		// Image-label options count the main icon, label image and close image. Group options
		// count each group icon but not options.getIcon(). Every other type counts only the main
		// icon.
		if (options instanceof MarkerGroupOptions || options instanceof MarkerImageLabelOptions) {
			if (options instanceof MarkerImageLabelOptions) {
				final MarkerImageLabelInfo info = ((MarkerImageLabelOptions) options).getImageLabelInfo();
				BitmapDescriptor icon = options.getIcon();
				BitmapDescriptor labelImg = info != null ? info.getLabelImage() : null;
				BitmapDescriptor closeImg = info != null ? info.getCloseImage() : null;
				if (icon != null) {
					//这里外部传入的bitmapDescriptor引用计数会加一
					icon.addCache();
				}
				if (labelImg != null) {
					labelImg.addCache();
				}
				if (closeImg != null) {
					closeImg.addCache();
				}
			} else {
				final MarkerGroupInfo groupInfo = ((MarkerGroupOptions) options).getGroupInfo();
				// A group with no info or no icons returns here, which also skips the
				// alternative-icon reference below; deleteImageCache returns at the same points
				// for group options.
				if (groupInfo == null) {
					return;
				}
				MarkerGroupOptions.MarkerGroupIcon[] groupIcons = groupInfo.getIcons();
				if(groupIcons == null || groupIcons.length == 0) {
					return;
				}
				for (int i = groupIcons.length - 1; i >= 0; i--) {
					MarkerGroupIcon groupIcon = groupIcons[i];
					if (groupIcon != null && groupIcon.getIcon() != null) {
						TXLogUtil.logTraceWithTag("BitmapCache", "Marker addImageCache");
						groupIcon.getIcon().addCache();
					}
				}
			}
		} else {
			BitmapDescriptor icon = options.getIcon();
			if (icon != null) {
				TXLogUtil.logTraceWithTag("BitmapCache", "Marker addImageCache none MarkerGroupOptions");
				icon.addCache();
			}
		}
        // The alternative icon is counted along with the options, so an add-then-delete pair over
        // the same options leaves its count where it was.
        if (mAlternativeIcon != null){
            TXLogUtil.logTraceWithTag("BitmapCache", "Marker addImageCache mAlternativeIcon");
            mAlternativeIcon.addCache();
        }
	}

	/**
	 * 当前Overlay的所有的Options
	 *
	 * @return MarkerOptions对象
	 */
	private MarkerOptions getOptions() {
		try {
			// Returns a clone rather than mOptions itself, or null if clone throws.
			return mOptions.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 将当前Options重新同步到引擎，isFlat参数未使用
	 *
	 * @param isFlat 是否平铺
	 */
	private void setFlat(final boolean isFlat) {
		if (this.mJniWrapper == null) {
			return;
		}
		// Resends the current mOptions unchanged, which only brings the engine back in line with
		// the Java-side state.
		this.mJniWrapper.modifyMarker(this.mId, this.mOptions);
	}

	/**
	 * Binds this marker under marker id in the engine, passing both flags through; without a
	 * wrapper nothing is sent, and this is still returned for chaining.
	 */
	public Marker bindMainMarker(final int id, final boolean isAvoidAnno, final boolean isInheritVisibility) {
		if (this.mJniWrapper != null) {
			this.mJniWrapper.bindSubMainMarker(this.mId, id, isAvoidAnno, isInheritVisibility);
		}
		return this;
	}

	/**
	 * 将当前marker设置到目标marker上层 影响渲染的顺序和避让优选级
	 *
	 * @param aboveID 目标marker ID
	 * @return 返回带状态的结果
	 */
	public int bringMarkerAbove(final int aboveID) {
		// The target id is passed first and this marker's mId second; without a wrapper nothing is
		// sent and Integer.MIN_VALUE is returned in place of an engine result.
		return mJniWrapper != null ? mJniWrapper.bringMarkerAbove(aboveID, mId) : Integer.MIN_VALUE;
	}

	/**
	 * 将当前marker设置到目标marker下层 影响渲染的顺序和避让优选级
	 *
	 * @param belowID 目标marker ID
	 * @return 返回带状态的结果
	 */
	public int bringMarkerBelow(final int belowID) {
		return mJniWrapper != null ? mJniWrapper.bringMarkerBelow(belowID, mId) : Integer.MIN_VALUE;
	}

	/**
	 * Releases the references that addImageCache took for the current mOptions. It must run before
	 * mOptions is replaced, or the old images are never released. Only group markers release
	 * per-icon references. Image-label markers also release the label and close images. Every
	 * other type releases just the main icon here.
	 */
	@Override
	public void deleteImageCache() {
		// With no options nothing was counted, so there is nothing to release.
		if (mOptions == null) {
			return;
		}

		if (mOptions instanceof MarkerGroupOptions) {
			final MarkerGroupInfo groupInfo = ((MarkerGroupOptions) mOptions).getGroupInfo();
			if (groupInfo == null) {
				TXLogUtil.logTraceWithTag("BitmapCache", "groupInfo null");
				return;
			}
			MarkerGroupOptions.MarkerGroupIcon[] groupIcons = groupInfo.getIcons();
			if(groupIcons == null || groupIcons.length == 0) {
				TXLogUtil.logTraceWithTag("BitmapCache", "groupIcons null");
				return;
			}
			for (int i = groupIcons.length - 1; i >= 0; i--) {
				MarkerGroupOptions.MarkerGroupIcon groupIcon = groupIcons[i];
				if (groupIcon != null && groupIcon.getIconName() != null) {
					TXLogUtil.logTraceWithTag("BitmapCache", "groupIcon release cache");
					groupIcon.getIcon().deleteCacheRef();
				}
			}
		} else {
			BitmapDescriptor icon = mOptions.getIcon();
			if (icon != null) {
				icon.deleteCacheRef();
			}
			if (mOptions instanceof MarkerImageLabelOptions) {
				final MarkerImageLabelInfo info = ((MarkerImageLabelOptions) mOptions).getImageLabelInfo();
				if (info != null && info.getLabelImage() != null) {
					info.getLabelImage().deleteCacheRef();
				}
				if (info != null && info.getCloseImage() != null) {
					info.getCloseImage().deleteCacheRef();
				}
			}
		}
        // Releases the alternative-icon reference that addImageCache took with these options.
        if (mAlternativeIcon != null){
            mAlternativeIcon.deleteCacheRef();
        }
	}

	public MarkerAgileInfo getAgileInfo() {
		// Returns a clone, or null when the options have no agile info or cloning fails; changes
		// to the result take effect only through setAgileInfo.
		if (mOptions != null && mOptions.mAgileInfo != null) {
			try {
				return mOptions.mAgileInfo.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public float getAlpha() {
		return mOptions.getAlpha();
	}

    public BitmapDescriptor getAlternativeIcon(){
        return mAlternativeIcon;
    }

    public  PointF getAlternativeIconAnchor(){
        return mAlternativeIconAnchor;
    }

	public float getAngle() {
		return mOptions.getAngle();
	}

	public MarkerAnnotationInfo getAnnotationInfo() {
		// Returns the stored object itself, not a copy: edits to it change mOptions but reach the
		// engine only at the next whole-option update such as setOptions.
		return mOptions.mAnnotationInfo;
	}

	public MarkerGroupInfo getGroupInfo() {
		// Like getAgileInfo, this hands out a clone, so group changes must go through
		// setGroupInfo.
		if (mOptions != null && mOptions.mGroupInfo != null) {
			try {
				return mOptions.mGroupInfo.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public MarkerGroupPositionInfo getGroupPositionInfo() {
		// Asks the engine for the group's current position info instead of reading mOptions.
		return mJniWrapper.getMarkerGroupPositionInfo(mId);
	}

	public BitmapDescriptor getIcon() {
		// The stored descriptor itself; no reference is taken for the caller.
		return mOptions.mIcon;
	}

	public MarkerImageLabelInfo getImageLabelInfo() {
		return mOptions.mImageLabelInfo;
	}

	/**
	 * 获得Marker的位置
	 *
	 * @return 坐标 GeoPoint
	 */
	public GeoCoordinate getPosition() {
		return mOptions.getPosition();
	}

	public PointF getScale() {
		return mOptions.getScale();
	}

	public Rect getScreenArea() {
		// Screen area comes from the engine, so it reflects the last rendered state.
		return mJniWrapper.getMarkerScreenArea(mId);
	}

	/**
	 * 初始化id
	 *
	 * @param id mid
	 */
	public void initId(final int id) {
		// An id is set only while mId is not yet positive. Example: with mId 0, initId(5) sets 5;
		// a later initId(7) only logs a warning and mId stays 5.
		if (mId > 0) {
			TXLogUtil.logWarn("marker init id fail: id has been inited!");
		} else {
			this.mId = id;
		}
	}

	public boolean isAvoidAnnotation() {
		return mOptions.isAvoidAnnotation();
	}

	public boolean isClickable() {
		return mOptions.isClickable();
	}

	public boolean isNeedAvoidCallback() {
		return mOptions.isNeedAvoidCallback();
	}

	/**
	 * 设置是否优选为定位避让对象
	 *
	 * @param isAboveLocator 是否优选为定位避让
	 */
	public void setAboveLocator(final boolean isAboveLocator) {
		if (mJniWrapper != null) {
			mJniWrapper.setAboveLocator(mId, isAboveLocator);
		}
	}

	public Marker setAgileInfo(MarkerAgileInfo agileInfo) {
		// Only agile options are changed; other option types are silently ignored. Editing a clone
		// keeps the old agile info in mOptions while setOptions releases its references, then the
		// clone becomes mOptions. If clone throws, nothing changes.
		if (mOptions instanceof MarkerAgileOptions) {
			MarkerAgileOptions agileOptions = (MarkerAgileOptions) mOptions;
			try {
				MarkerAgileOptions cloneAgileOptions = agileOptions.clone();
				cloneAgileOptions.setAgileInfo(agileInfo);
				setOptions(cloneAgileOptions);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return this;
	}

	/**
	 * 设置跟随动画呈现方式
	 * @param paramStr 动画参数字符串
	 * @param listener 动画事件回调
	 */
	public void setAgileMarkerAnimParam(String paramStr, IAgileMarkerAnimationListener listener) {
		if (mJniWrapper != null) {
			mJniWrapper.setAgileMarkerAnimation(mId, paramStr, listener);
		}
	}

	/**
	 * 设置绘制相关信息
	 * @param paramStr 绘制参数字符串
	 */
	public void setAgileMarkerCanvasParam(String paramStr) {
		if (mJniWrapper != null) {
			mJniWrapper.setAgileMarkerCanvasParam(mId, paramStr);
		}
	}

	public void setAgileMarkerCategoryLabel(long label) {
		if (mJniWrapper != null) {
			mJniWrapper.setAgileMarkerCategoryLabel(mId, label);
		}
	}

	/**
	 * 设置是否具有避让图标重叠的特性
	 *
	 * @param isAvoid 是否具有避让图标重叠的特性
	 */
	public Marker setAllowAvoidOtherMarker(final boolean isAvoid) {
		mJniWrapper.setMarkerAllowAvoidOtherMarker(mId, isAvoid);
		return this;
	}

	public Marker setAlpha(final float alpha,final AnimationParam param) {
		// The target alpha is stored first, so getAlpha reports it at once even while an animation
		// is running. With param null it is applied directly; otherwise an AnimationGroup for this
		// overlay's id animates to it. If the engine has been collected, the stored value changes
		// but nothing is sent.
		mOptions.setAlpha(alpha);
		if (null == param) {
			if (mJniWrapper != null) {
				mJniWrapper.setMarkerAlpha(mId, alpha);
			}
		} else {
			AnimationGroup animationGroup = new AnimationGroup(param);
			animationGroup.setOverlayID(getId());
			animationGroup.addMarkerAlphaAnimation(alpha);
			if (mMapEngineRef.get()!=null) {
				mMapEngineRef.get().startAnimation(animationGroup);
			}
		}
		return this;
	}

    public boolean setAlternativeIcon(final BitmapDescriptor alternativeIcon,final float u, final float v){
		// Taking the new reference before releasing the old one means passing the current icon
		// again moves its count 1 → 2 → 1 rather than 1 → 0 → 1.
		if (alternativeIcon != null) {
			TXLogUtil.logTraceWithTag("BitmapCache", "Marker setAlternativeIcon");
			alternativeIcon.addCache();
		}
		if (mAlternativeIcon != null) {
			mAlternativeIcon.deleteCacheRef();
		}
		mAlternativeIcon= alternativeIcon;
		// The anchor is stored even for a null icon; a null icon then returns false without
		// telling the engine, otherwise the wrapper's result is returned.
		mAlternativeIconAnchor = new PointF(u, v);
		if (mAlternativeIcon == null){
			return  false;
		}
		return  mJniWrapper.setMarkerAlternativeImage(this.mId,mAlternativeIcon.getKey(),u,v);
	}

	public Marker setAnchor(final float u, final float v) {
		this.mOptions.setAnchor(u, v);
		// The anchor is always stored, but the engine hears of it only when there is a wrapper and
		// an icon, by resending the current icon key with the new anchor; the instanceof test
		// holds for any non-null mOptions.
		if (this.mJniWrapper != null && mOptions instanceof MarkerOptions && this.mOptions.getIcon() != null) {
			mJniWrapper.modifyMarkerImage(this.mId, this.mOptions.getIcon().getKey(), this.mOptions.getAnchorU(), this.mOptions.getAnchorV());
		}
		return this;
	}

	public Marker setAngle(final float degree, final AnimationParam param) {
		// Same pattern as setAlpha, with a rotate animation toward the given degree.
		mOptions.setAngle(degree);
		if (null == param) {
			mJniWrapper.setMarkerAngle(mId, degree);
		} else {
			AnimationGroup animationGroup = new AnimationGroup(param);
			animationGroup.setOverlayID(getId());
			animationGroup.addMarkerRotateAnimation(degree);
			if (mMapEngineRef.get() != null) {
				mMapEngineRef.get().startAnimation(animationGroup);
			}
		}
		return this;
	}

	public Marker setAnnotationInfo(MarkerAnnotationInfo annotationInfo) {
		// Mutates mOptions in place and resends it; setOptions adds and deletes references on the
		// same object, so image counts do not change.
		mOptions.mAnnotationInfo = annotationInfo;
		setOptions(mOptions);
		return this;
	}

	/**
	 * 设置在3D虚拟主角遮挡测试中是否被4D主角遮挡
	 * @param avoid3DEnable 被4D主角是否可以被遮挡
	 */
	public void setAvoid3DEnable(boolean avoid3DEnable) {
		if (mJniWrapper != null) {
			mJniWrapper.setAvoid3dEnabled(mId, avoid3DEnable);
		}
	}

	public Marker setAvoidAnnoLevel(final int nAvoidCategory, final int nAvoidLevel) {
		if (mJniWrapper != null) {
			mJniWrapper.setMarkerAvoidAnnoLevel(mId, nAvoidCategory, nAvoidLevel);
		}
		return this;
	}

	public Marker setAvoidAnnotation(boolean flag) {
		// Same in-place update and resend as setAnnotationInfo.
		mOptions.setAvoidAnnotation(flag);
		setOptions(mOptions);
		return this;
	}

    public Marker setAvoidDetailedRule(MarkerAvoidDetailedRule rule){
        // A null rule is ignored and nothing is sent.
        if (rule != null) {
            mJniWrapper.setMarkerAvoidDetailedRule(mId, rule);
        }
        return this;
    }

	/**
	 * 设置Marker是否优选为定位避让对象以及跟导航摄像机的避让关系
	 *
	 * @param isAboveLocator     是否优选为定位避让
	 * @param isAboveNaviCamera 是否优选为导航摄像机避让
	 */
	public Marker setAvoidLocator(final boolean isAboveLocator, final boolean isAboveNaviCamera) {
		mJniWrapper.setAvoidLocator(mId, isAboveLocator, isAboveNaviCamera);
		return this;
	}

	/**
	 * 设置Marker是否需要避让路线遮盖
	 *
	 * @param isAvoidRouteRevive 是否需要避让路线遮盖
	 */
	public Marker setAvoidRouteRevive(final boolean isAvoidRouteRevive) {
		mJniWrapper.setAvoidRouteRevive(mId, isAvoidRouteRevive);
		return this;
	}

    public Marker setAvoidRouteRule(MarkerAvoidRouteRule rule){
        if (rule != null) {
            mJniWrapper.setMarkerAvoidRouteRule(mId, rule);
        }
        return this;
    }

	/**
	 * 设置Marker的是否需要避让UI
	 *
	 * @param isAboveTrafficLegend     是否需要避让车流播报
	 * @param isAboveMapTypeCellBar 是否需要避让图层选择框
	 */
	public Marker setAvoidUI(final boolean isAboveTrafficLegend, final boolean isAboveMapTypeCellBar) {
		mJniWrapper.setAvoidUi(mId, isAboveTrafficLegend, isAboveMapTypeCellBar);
		return this;
	}

	public void setBindPoiID(final String strBindPoiID) {
		if (null != this.mJniWrapper) {
			this.mJniWrapper.setBindPoiId(mId, strBindPoiID);
		}
	}

	@Override
	public void setClickable(final boolean clickable) {
		// Same in-place update and resend as setAnnotationInfo.
		mOptions.setClickable(clickable);
		setOptions(mOptions);
	}

	public void setCullType(final int nCullType) {
		if (mJniWrapper != null) {
			mJniWrapper.setMarkerCullType(mId, nCullType);
		}
	}

	/**
	 * 设置该Marker为必加载
	 *
	 * @param isForceLoad 是否是必加载的类型
	 */
	public void setForceLoad(final boolean isForceLoad) {
		this.mJniWrapper.setMarkerForceLoad(mId, isForceLoad);
	}

	public Marker setGroupInfo(MarkerGroupInfo groupInfo) {
		// Works like setAgileInfo for group options: the clone carries the new group info, so the
		// old group icons are still in mOptions when setOptions releases them.
		if (mOptions instanceof MarkerGroupOptions) {
			MarkerGroupOptions groupOptions = (MarkerGroupOptions) mOptions;
			try {
				MarkerGroupOptions cloneGroupOptions = groupOptions.clone();
				cloneGroupOptions.setGroupInfo(groupInfo);
				setOptions(cloneGroupOptions);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return this;
	}

	/**
	 * 设置Marker的icon
	 *
	 * @param bitmapDescriptor 资源图片
	 * @param u 锚点横坐标
	 * @param v 锚点纵坐标
	 */
	public Marker setIcon(final BitmapDescriptor bitmapDescriptor, final float u, final float v) {
		// A null descriptor is ignored, leaving the icon, the anchor and all counts as they were.
		if (bitmapDescriptor == null) {
			return this;
		}
		TXLogUtil.logTraceWithTag("BitmapCache", "Marker setIcon and delete image cache");
		// The new reference comes before releasing the old one, so passing the current icon again
		// never lowers its count before raising it.
		bitmapDescriptor.addCache();
		BitmapDescriptor oldIcon = mOptions.mIcon;
		if (oldIcon != null) {
			oldIcon.deleteCacheRef();
		}
		mOptions.setIcon(bitmapDescriptor);
		mOptions.setAnchor(u, v);
		mJniWrapper.modifyMarkerImage(mId, bitmapDescriptor.getKey(), u, v);
		// After the engine has the new image key and anchor, setNeedDisplay(true) asks for a
		// redraw; if the engine has been collected, the image change has still gone through the
		// wrapper.
		MapEngineController engine = mMapEngineRef.get();
		if (engine != null) {
			engine.getEngine().setNeedDisplay(true);
		}
		return this;
	}

	public Marker setImageLabelImages(final BitmapDescriptor closeImage, final BitmapDescriptor labelImage, final BitmapDescriptor centerImage) {
		// Sends image keys only: mOptions and reference counts stay unchanged, and a null
		// descriptor becomes a null key. Options that are not image-label options are ignored.
		if (mJniWrapper != null && mOptions instanceof MarkerImageLabelOptions) {
			mJniWrapper.setImageLabelImages(mId, closeImage != null ? closeImage.getKey() : null, labelImage != null ? labelImage.getKey() : null, centerImage != null ? centerImage.getKey() : null);
		}
		return this;
	}

	public Marker setImageLabelInfo(MarkerImageLabelInfo imageLabelInfo) {
		// References for the new images are taken before those of the old images are released.
		MarkerImageLabelInfo oldInfo = mOptions.mImageLabelInfo;
		// Example: old label A, new label B. addImageCache raises B, the close image and the main
		// icon, and deleteImageCache then lowers A, the old close image and the main icon, so only
		// the swapped images change. The alternative icon goes +1 then −1, and setOptions
		// afterwards adds and deletes on the same object.
		mOptions.mImageLabelInfo = imageLabelInfo;
		addImageCache(mOptions);
		mOptions.mImageLabelInfo = oldInfo;
		deleteImageCache();
		mOptions.mImageLabelInfo = imageLabelInfo;
		setOptions(mOptions);
		return this;
	}

	public Marker setLabelVisible(final boolean isVisible) {
		// Only image-label markers have a label; for others this is a no-op.
		if (mJniWrapper != null && mOptions instanceof MarkerImageLabelOptions) {
			mJniWrapper.setImageLabelLabelVisible(mId, isVisible);
		}
		return this;
	}

	/**
	 * 设置需要绑定的主Marker
	 *
	 * @param lID 需要绑定的Marker ID
	 */
	public Marker setMainMarker(final int lID) {
		if (mJniWrapper != null) {
			mJniWrapper.setMainMarker(mId, lID);
		}
		return this;
	}

	/**
	 * 设置Marker的碰撞区边距
	 *
	 * @param left 左边距
	 * @param top 上边距
	 * @param right 右边距
	 * @param bottom 下边距
	 */
	public Marker setMarkerSetCollisionPadding(final int left, final int top, final int right, final int bottom) {
		mJniWrapper.setMarkerCollisionPadding(mId, left, top, right, bottom);
		return this;
	}

    public Marker setNeedAvoidCallback(boolean flag){
        // Same in-place update and resend as setAnnotationInfo.
        mOptions.setNeedAvoidCallback(flag);
        setOptions(mOptions);
        return this;
    }

	/**
	 * 当前Overlay的所有的Options
	 *
	 * @param options
	 *            MarkerOptions对象
	 */
	public void setOptions(MarkerOptions options) {
		// Order matters: references for the new options are taken before those of the current
		// mOptions are released, so images shared by both are never lowered before being raised;
		// only then is mOptions replaced and sent whole with modifyMarker. Passing mOptions itself
		// leaves counts unchanged.
		addImageCache(options);
		deleteImageCache();
		this.mOptions = options;
		mJniWrapper.modifyMarker(mId, mOptions);

	}

	/**
	 * 设置绘制坐标是3D的，还是2D的
	 * @param isOver3d 是否是3d坐标
	 */
	public void setOver3D(boolean isOver3d) {
		if (mJniWrapper != null) {
			mJniWrapper.setOver3d(mId, isOver3d);
		}
	}

	/**
	 * 设置该Marker在此属性为true时 只有显示父Marker是才显示
	 *
	 * @param isInherit 是否显示Placeholder的Marker
	 */
	public Marker setPlaceholderWhenOnlyDisplay(final boolean isInherit) {
		mJniWrapper.setMarkerPlaceholderWhenOnlyDisplay(mId, isInherit);
		return this;
	}

	public Marker setPosition(final GeoCoordinate position, final AnimationParam param) {
		// Delegates with altitude 0, so a 2D position goes through the 3D-capable path. Example:
		// lng 116.4, lat 39.9 becomes GeoCoordinateZ(116.4, 39.9, 0).
		GeoCoordinateZ geoCoordinateZ = new GeoCoordinateZ(
				position.getLng(),
				position.getLat(),
				(float) 0
		);
		return setPosition(geoCoordinateZ, param);
	}

	//无动画、3d版本
	public Marker setPosition3D(GeoCoordinateZ position) {
		// A null position is ignored. Otherwise the position is stored, converted to Mercator, and
		// sent as x, y plus the position's own Z through the Sync3D call, with no animation
		// option.
		if (position == null) {
			return this;
		}
		mOptions.setPosition(position);
		MercatorCoordinate mercatorCoordinate = Projection.fromGeoToMercator(position);
		TXLogUtil.logTraceWithTag("Marker", "id:" + mId + ",setPosition:" + position.toString() + ",mercator:" + mercatorCoordinate.toString());
		if (this.mJniWrapper != null) {
			mJniWrapper.modifyMarkerCoordinateSync3D(mId, mercatorCoordinate.getX(), mercatorCoordinate.getY(), position.getZ());
		}
		return this;
	}


	public Marker setPosition(final GeoCoordinate position) {
		// 2D counterpart of setPosition3D: stores the position and sends only the Mercator x and
		// y.
		if (position == null) {
			return this;
		}
		mOptions.setPosition(position);
		MercatorCoordinate mercatorCoordinate = Projection.fromGeoToMercator(position);
		TXLogUtil.logTraceWithTag("Marker", "id:" + mId + ",setPosition:" + position.toString() + ",mercator:" + mercatorCoordinate.toString());
		if (this.mJniWrapper != null) {
			mJniWrapper.modifyMarkerCoordinateSync(mId, mercatorCoordinate.getX(), mercatorCoordinate.getY());
		}
		return this;
	}

	public Marker setPosition(GeoCoordinateZ position,final AnimationParam param) {
		if (position == null) {
			return this;
		}
		mOptions.setPosition(position);
		MercatorCoordinate mercatorCoordinate = Projection.fromGeoToMercator(position);
		TXLogUtil.logTraceWithTag("Marker", "id:" + mId + ",setPosition:" + position.toString() + ",mercator:" + mercatorCoordinate.toString() + ",animation:" + param);
		if (null == param) {
			if (this.mJniWrapper != null) {
				// This passes the Z of the Mercator result, whereas setPosition3D sends
				// position.getZ().
				mJniWrapper.modifyMarkerCoordinate3D(mId, mercatorCoordinate.getX(), mercatorCoordinate.getY(), mercatorCoordinate.getZ());
			}
		} else {
			AnimationGroup animationGroup = new AnimationGroup(param);
			animationGroup.setOverlayID(getId());
			// The animation is given the geographic position, not the Mercator one used on the
			// direct path.
			animationGroup.addMarkerPositionAnimation(position);
			if (mMapEngineRef.get() != null) {
				mMapEngineRef.get().startAnimation(animationGroup);
			}
		}
		return this;
	}

	public void setReactScaleByLevel(final boolean isReactScaleByLevel) {
		if (null != mJniWrapper) {
			mJniWrapper.setReactScaleByLevel(mId, isReactScaleByLevel);
		}
	}

	/**
	 * 设置Marker渲染的优先级
	 *
	 * @param nPriority
	 *            优先级
	 */
	public void setRenderPriority(final int nPriority) {
		 if(null != mJniWrapper) {
		 	mJniWrapper.setRenderPriority(mId, nPriority);
		 }
	}

	/**
	 * 设置Marker的缩放比例
	 *
	 * @param x         横向比例
	 * @param y         纵向比例
	 * @param param     动画参数。传null无动画
	 */
	public Marker setScale(final float x, final float y,final AnimationParam param) {
		// Same pattern as setAlpha: the scale is stored first, then applied directly or animated.
		mOptions.setScale(x, y);
		if (null == param) {
			if (this.mJniWrapper != null) {
				mJniWrapper.setMarkerScale(mId, x, y);
			}
		} else {
			AnimationGroup animationGroup = new AnimationGroup(param);
			animationGroup.setOverlayID(getId());
			animationGroup.addMarkerScaleAnimation(x, y);
			if (mMapEngineRef.get() != null) {
				mMapEngineRef.get().startAnimation(animationGroup);
			}
		}
		return this;
	}

	public Marker setScreenOffSet(final float dx, final float dy) {
		mJniWrapper.setMarkerScreenOffset(this.mId, dx, dy);
		return this;
	}

	public Marker setSpacing(final float spacingX, final float spacingY) {
		// Spacing applies only to image-label markers; others ignore it.
		if (mJniWrapper != null && mOptions instanceof MarkerImageLabelOptions) {
			mJniWrapper.setImageLabelSpacing(mId, spacingX, spacingY);
		}
		return this;
	}

	/**
	 * 设置Marker显示等级
	 *
	 * @param zIndex
	 */
	@Override
	public void setZIndex(final int zIndex) {
		// Kept in mOptions.mPriority so that later whole-option updates through modifyMarker carry
		// the same value the base class sets.
		mOptions.mPriority = zIndex;
		super.setZIndex(zIndex);
	}

	/**
	 * 开始Marker的由大至小的落下动画
	 *
	 * @param bVisibleTest
	 *            是否暂时不显示
	 */
	public Marker startDropDownAnimation(final boolean bVisibleTest) {
		mJniWrapper.startMarkerDropDownAnimation(mId, bVisibleTest);
		return this;
	}

	public void stopAgileMarkerAnimParam(String paramStr, int repeatType, IAgileMarkerAnimationListener listener) {
		if (mJniWrapper != null) {
			mJniWrapper.stopAgileMarkerAnimation(mId, paramStr, repeatType, listener);
		}
	}

	@Override
	public Marker setScaleLevelRange(final int nMinScaleLevel, final int nMaxScaleLevel) {
		// Stored in mOptions for the same reason as the z-index; the cast requires the base method
		// to return this marker.
		mOptions.mMinScaleLevel = nMinScaleLevel;
		mOptions.mMaxScaleLevel = nMaxScaleLevel;
		return (Marker) super.setScaleLevelRange(nMinScaleLevel, nMaxScaleLevel);
	}

	public Marker setIcon(final BitmapDescriptor icon) {
		// Keeps the current anchor; a null icon is ignored as in the three-argument setIcon.
		setIcon(icon, mOptions.getAnchorU(), mOptions.getAnchorV());
		return this;
	}

	/**
	 * Java-side state of the marker. Getters read it, whole-option updates send it to the engine,
	 * and addImageCache/deleteImageCache count the images it refers to, so replacing it directly
	 * without that pair leaves references unbalanced.
	 */
	private MarkerOptions mOptions;

	/**
	 * Anchor from the last setAlternativeIcon call, kept even when that icon was null.
	 */
	private PointF mAlternativeIconAnchor;
	/**
	 * Holds its own reference taken in setAlternativeIcon and released when another alternative
	 * icon replaces it; addImageCache/deleteImageCache pairs add and remove one more around option
	 * changes.
	 */
	private BitmapDescriptor mAlternativeIcon;
	private WeakReference<MapEngineController> mMapEngineRef;

}
