/*
 * Provides the player with a Surface built on a surface texture from VideoProxyDefault.
 * requestCreateSurface either reports an existing texture to the listener at once or asks the
 * proxy to create one. setSurfaceTexture stores a new texture, signals destruction of a texture it
 * replaces or clears, and posts a SurfaceReadyRunnable to the main thread. getSurface wraps the
 * current texture, and discardSurface releases the wrapper and hands the texture back to the
 * proxy.
 */
package com.tencent.mtt.video.internal.player;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.export.VideoProxyDefault;
import com.tencent.mtt.video.internal.media.IMediaPlayer.DecodeType;
import com.tencent.mtt.video.internal.vr.interfaces.IVideoSurfaceListener;
import com.tencent.mtt.video.internal.vr.interfaces.VideoSurfaceCreatorBase;

public class H5VideoSurfaceCreator extends VideoSurfaceCreatorBase {
   protected Object surfaceTexture;
   IVideoSurfaceListener surfaceListener;
   private DecodeType decodeType;
   VideoProxyDefault videoProxy = null;
   /**
    * True only while onSurfaceDestroyed runs inside setSurfaceTexture, so a discardSurface call
    * made from that listener skips releaseSurfaceTexture.
    */
   private boolean notifyingDestroy = false;
   private Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * One runnable is reused and removed before it is posted again, so at most one ready callback
    * waits at a time.
    */
   private Runnable surfaceReadyRunnable;
   H5VideoPlayer player;
   private Surface surface = null;

   public H5VideoSurfaceCreator(VideoProxyDefault videoProxy, H5VideoPlayer player) {
      this.videoProxy = videoProxy;
      this.player = player;
   }

   @Override
   public void discardSurface() {
      if(this.surfaceTexture != null) {
         if(this.surface != null) {
            this.surface.release();
         }

         this.surfaceTexture = null;
         this.surface = null;
         // The proxy already dropped the texture while it is being replaced.
         if(!this.notifyingDestroy) {
            this.videoProxy.releaseSurfaceTexture();
         }
      }

   }

   @Override
   public Surface getSurface() {
      // Each call makes a new Surface and releases the one made before it.
      if(this.surface != null) {
         this.surface.release();
      }
      // Requires a texture to be set, since the stored object is cast to SurfaceTexture.
      this.surface = new Surface((SurfaceTexture)this.surfaceTexture);
      return this.surface;
   }

   @Override
   public boolean isSurfaceValid() {
      return this.surface != null?this.surface.isValid():false;
   }

   @Override
   public Bundle reqExtraData(int type, Bundle bundle) {
      return null;
   }

   @Override
   public void requestCreateSurface(DecodeType decodeType, boolean flag, int value) {
      this.decodeType = decodeType;
      if(this.surfaceTexture != null) {
         // The pending ready callback is dropped because the listener is told directly here.
         if(this.surfaceReadyRunnable != null) {
            this.mainHandler.removeCallbacks(this.surfaceReadyRunnable);
         }

         LogUtils.d("H5VideoSurfaceCreator", "requestCreateSurface return mSurfaceTexture :" + this.surfaceTexture);
         this.surfaceListener.onSurfaceCreated();
      } else {
         this.videoProxy.createSurfaceTexture();
      }

   }

   @Override
   public void setSurfaceListener(IVideoSurfaceListener surfaceListener) {
      this.surfaceListener = surfaceListener;
   }

   public void setSurfaceTexture(Object texture) {
      LogUtils.d("H5VideoSurfaceCreator", "NEW surfaceTexture:" + texture + ",mSurfaceTexture : " + this.surfaceTexture);
      // Passing the same non-null texture again does nothing. Old null and new A needs no destroy
      // signal. Old A and new B sends the destroy signal, stores B and posts the ready callback.
      // Old A and new null sends the destroy signal and posts nothing.
      if(this.surfaceTexture == null || this.surfaceTexture != texture) {
         boolean keepSurface;
         if(texture == null) {
            keepSurface = false;
         } else if(this.surfaceTexture != null && this.surfaceTexture != texture) {
            keepSurface = false;
         } else {
            keepSurface = true;
         }

         if(!keepSurface) {
            this.notifyingDestroy = true;
            if(this.surfaceListener != null) {
               this.surfaceListener.onSurfaceDestroyed();
            }

            this.notifyingDestroy = false;
         }

         this.surfaceTexture = texture;
         if(this.surfaceTexture != null) {
            if(this.surfaceReadyRunnable != null) {
               this.mainHandler.removeCallbacks(this.surfaceReadyRunnable);
            }

            if(this.surfaceReadyRunnable == null) {
               this.surfaceReadyRunnable = new SurfaceReadyRunnable(this);
            }

            this.mainHandler.post(this.surfaceReadyRunnable);
         }
      }

   }
}
