package com.tencent.mtt.video.internal.player.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.util.Log;

// 加载动画的工厂类
class LoadingAnimFactory
{
	/**
	 * Built once when the class loads and shared by every caller.
	 */
	private static final Path linePathLong = new Path();
	private static final Path zigzagPath;
	private static final Path arcPath;
	private static final Path wavePath;
	
	static
	{
		// Long Straight line
		linePathLong.moveTo(-522.6F, 0.0F);
		linePathLong.rCubicTo(48.89972F, 0.0F, 166.02657F, 0.0F, 301.2173F, 0.0F);
		linePathLong.rCubicTo(197.58128F, 0.0F, 420.9827F, 0.0F, 420.9827F,
				0.0F);
		zigzagPath = new Path();
		zigzagPath.moveTo(0.0F, 0.1F);
		zigzagPath.lineTo(1.0F, 0.8268492F);
		zigzagPath.lineTo(2.0F, 0.1F);
		arcPath = new Path();
		arcPath.moveTo(-197.6F, 0.0F);
		arcPath.rCubicTo(14.28182F, 0.0F, 85.07782F, 0.0F, 135.54689F, 0.0F);
		arcPath.rCubicTo(54.26191F, 0.0F, 90.42461F, 0.0F, 168.24332F, 0.0F);
		arcPath.rCubicTo(144.72154F, 0.0F, 316.40982F, 0.0F, 316.40982F, 0.0F);
		wavePath = new Path();
		wavePath.moveTo(0.0F, 0.1F);
		wavePath.lineTo(1.0F, 0.5713795F);
		wavePath.lineTo(2.0F, 0.90995026F);
		wavePath.lineTo(3.0F, 0.1F);
	}
	
	/**
	 * 创建裁剪路径动画器
	 * 
	 * @param target The object whose property is to be animated.
	 */
	public static Animator createTrimPathAnimator(Object target)
	{
		// 使用TrimPathStart属性创建属性动画器Start
		ObjectAnimator animatorStart = ObjectAnimator.ofFloat(target,
				"trimPathStart", new float[] { 0.0F, 0.75F });
		// 动画时长
		animatorStart.setDuration(1333L);
		// 动画插入器
		animatorStart.setInterpolator(LoadingInterpolators.TrimStart.INSTANCE);
		// 动画重复次数
		animatorStart.setRepeatCount(ValueAnimator.INFINITE);
		
		// 调试信息
		Log.d("TMYANIM", "animator created=" + animatorStart);

		// 使用TrimPathEnd属性创建属性动画器End
		ObjectAnimator animatorEnd = ObjectAnimator.ofFloat(target,
				"trimPathEnd", new float[] { 0.0F, 0.75F });
		// 调试信息
		Log.d("TMYANIM", "animator created=" + animatorEnd);

		// 动画时长
		animatorEnd.setDuration(1333L);
		// 动画插入器
		animatorEnd.setInterpolator(LoadingInterpolators.TrimEnd.INSTANCE);
		// 动画重复次数
		animatorEnd.setRepeatCount(ValueAnimator.INFINITE);

		// 使用TrimPathOffset属性创建属性动画器Offset
		ObjectAnimator animatorOffset = ObjectAnimator.ofFloat(target,
				"trimPathOffset", new float[] { 0.0F, 0.25F });
		// 动画时长
		animatorOffset.setDuration(1333L);
		// 调试信息
		Log.d("TMYANIM", "animator created=" + animatorOffset);

		// 动画插入器
		animatorOffset.setInterpolator(LoadingInterpolators.Linear.INSTANCE);
		// 动画重复次数
		animatorOffset.setRepeatCount(ValueAnimator.INFINITE);

		// 把动画集合在一起
		AnimatorSet animatorSet = new AnimatorSet();
		// All three children run 1333 ms and repeat forever, so they stay in
		// phase every cycle. Changing one duration alone breaks that. Start and end cover the same
		// 0 to 0.75 range and differ only by interpolator.
		animatorSet.playTogether(new Animator[] { animatorStart, animatorEnd,
				animatorOffset });

		// Returned unstarted, and the caller must start and cancel it. Because every child repeats
		// forever, the set never ends by itself.
		return animatorSet;
	}
	
	/**
	 * 创建旋转动画器
	 * 
	 * @param target The object whose property is to be animated.
	 */
	public static Animator createRotateAnimator(Object target)
	{
		// 创建旋转属性动画器
		ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation",
				new float[] { 0.0F, 720.0F });
		// 动画时长
		animator.setDuration(6665L);
		// 动画插入器
		animator.setInterpolator(LoadingInterpolators.Linear.INSTANCE);
		// 动画重复次数
		animator.setRepeatCount(ValueAnimator.INFINITE);

		// Two turns take 6665 ms, which is 5 × 1333 ms, so one rotation cycle spans exactly five
		// trim cycles.
		return animator;
	}
}
