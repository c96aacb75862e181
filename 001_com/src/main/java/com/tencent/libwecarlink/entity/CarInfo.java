/*
 * Plain holder of a car's id, name and version strings; isTas starts true.
 */
package com.tencent.libwecarlink.entity;

public class CarInfo {
    public static final String TAG = "CarInfo";

    public String wecarId;
    public String carName;
    public boolean isTas = true;
    public String naviVersion;
    public String tasVersion;
}
