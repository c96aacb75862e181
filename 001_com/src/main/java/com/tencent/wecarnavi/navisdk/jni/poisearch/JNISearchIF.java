/*
 * Native search calls: input suggestions, district lookups by id or point, option-driven searches,
 * limit city data, query cancel and network mode. Results go into caller-supplied Bundle or
 * ArrayList<Bundle> arguments, and most calls return an int.
 */
package com.tencent.wecarnavi.navisdk.jni.poisearch;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

import java.util.ArrayList;

/**
 * 搜索相关 JNI  
 * 
 *
 */
public class JNISearchIF extends BaseJNI
{

    public native int initSugSubSys(int expireSec);
    
    public native int releaseSugSubSys();
   
    public native int getInputSug(Bundle para, ArrayList<Bundle> outBundleList);
    
    
    /**
     * Calls that can yield many districts take an ArrayList<Bundle>, while single-district lookups
     * take one Bundle.
     */
    public native int getChildDistrict(int districtId, ArrayList<Bundle> outBundleList);
    
    public native int getParentDistrict(int districtId, Bundle outBundle);
    
    public native int getDistrictByPoint(Bundle inBundle, Bundle outBundle);
    
    public native int getDistrictById(int districtId, Bundle outBundle);
    
    public native int searchByOption(Bundle para, Bundle outBundle);
    
    public native int getLimitCityInfo(ArrayList<Bundle> outBundleList);
    
    public native String getLastDigitLimit(Bundle outBundle);
    
    public native int cancelQuery();
    
    public native int getNetMode(Bundle outBundle);
    
    public native int getNetModeOfLastResult(Bundle outBundle);
    
    public native int setNetMode(int mode);

}
