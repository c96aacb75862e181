/*
 * Three interpolators, each used through a shared singleton. They map animation time in 0..1 to a
 * fraction: Linear passes time through, while TrimEnd and TrimStart each cover the whole range in
 * one half of the time.
 */
package com.tencent.mtt.video.internal.player.ui.widget;

import android.view.animation.Interpolator;

/**
 * The loading arc's curves: the arc's end runs ahead early, its start catches up late.
 */
interface LoadingInterpolators {
  final class Linear implements Interpolator {
    static final Linear INSTANCE = new Linear();

    @Override
    public float getInterpolation(float t) {
      return t;
    }
  }

  final class TrimStart implements Interpolator {
    static final TrimStart INSTANCE = new TrimStart();

    @Override
    public float getInterpolation(float t) {
      // Holds at 0 for the first half, then rises at double speed; t = 0.75 gives 0.5 and t = 1
      // gives 1.
      return t < 0.5f ? 0f : (t - 0.5f) * 2f;
    }
  }

  final class TrimEnd implements Interpolator {
    static final TrimEnd INSTANCE = new TrimEnd();

    @Override
    public float getInterpolation(float t) {
      // Rises at double speed and reaches 1 at t = 0.5; t = 0.25 gives 0.5, and the value then
      // holds at 1.
      return t < 0.5f ? t * 2f : 1f;
    }
  }
}
