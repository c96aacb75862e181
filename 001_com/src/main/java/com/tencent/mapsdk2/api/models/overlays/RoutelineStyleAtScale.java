/*
 * Immutable value pairing a scale range, from a start scale to an end scale, with a line width and
 * an optional texture. getIcon returns the texture itself, and getIconName returns its key, or
 * null when no texture was given.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;

public class RoutelineStyleAtScale
{
    private float mStartScale;
    private float mEndScale;
    private float mWidth;
    private BitmapDescriptor mTexture;


     public RoutelineStyleAtScale(float p_start_scale, float p_end_scale, float p_width, BitmapDescriptor p_texture)
    {
        this.mStartScale = p_start_scale;
        this.mEndScale = p_end_scale;
        this.mWidth = p_width;
        this.mTexture = p_texture;
    }

  public float getEndScale()
    {
        return this.mEndScale;
    }

    public BitmapDescriptor getIcon()
    {
        return mTexture;
    }

    public String getIconName()
    {
        String name = null;
        if (mTexture != null)
        {
            name = mTexture.getKey();
        }
        return name;
    }

   public float getStartScale()
    {
        return this.mStartScale;
    }

    public float getWidth()
    {
        return this.mWidth;
    }
}
