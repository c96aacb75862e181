/*
 * Holds a vehicle's current speed and longitude and latitude as public fields.
 */
package com.tencent.navibiz.route.raldetro.bean;

import androidx.annotation.Keep;

@Keep
public class CarInfoBean {
    public int speed;
    public double longitude;
    public double latitude;

}
