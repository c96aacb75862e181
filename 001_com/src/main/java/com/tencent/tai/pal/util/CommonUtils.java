/*
 * Static, stateless helpers shared across the SDK: reading text from assets or a file, pulling a
 * string or int out of a small JSON document, comparing dotted version strings, choosing the
 * package that hosts a service for an action, and logging AIDL failures. The file readers, JSON
 * lookups and package lookup log any failure and return a fallback value such as "" or -1 instead
 * of throwing. The two AIDL helpers log the error, report an error code through ErrorCodes and
 * print the stack trace.
 */
package com.tencent.tai.pal.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.error.ErrorCodes;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommonUtils {

    /**
     * 从assets文件中读取指定文件名的内容
     * @param context 上下文
     * @param fileName 文件名
     * @return 文本内容
     */
    public static String getContentFromAssets(Context context, String fileName){
        // Lines are appended without their line breaks, so content "a\nb" yields "ab"; a missing
        // or unreadable asset yields whatever was read before the failure, possibly "".
        StringBuilder result = new StringBuilder();
        InputStream is = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            is = context.getAssets().open(fileName);
            String line;
            inputStreamReader = new InputStreamReader(is);
            reader = new BufferedReader(inputStreamReader);
            while(( line= reader.readLine())!=null){
                result.append(line);
            }
        } catch (FileNotFoundException e) {
            Log.e("PAL_SDK", "getContentFromAssets FileNotFoundException fileName = " + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and stream, so the stream
            // is closed directly only when the reader was never created.
            try {
                if (reader!=null) {
                    reader.close();
                } else if (is!=null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d("PAL_SDK", "getContentFromAssets fileName = " + fileName + ", result = " + result);
        return result.toString();
    }

    /**
     * 从sdcard文件中读取指定文件名的内容
     * @param file 文件对象
     * @return 文本内容
     */
    public static String getContentFromFile(File file){
        // Follows the same reading rule as getContentFromAssets: line breaks are dropped, and on
        // any failure the text read so far is returned, logged but not thrown.
        StringBuilder result = new StringBuilder();
        InputStream is = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            is = new FileInputStream(file);
            String line;
            inputStreamReader = new InputStreamReader(is);
            reader = new BufferedReader(inputStreamReader);
            while(( line= reader.readLine())!=null){
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStreamReader!=null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is!=null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader!=null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("PAL_SDK", "getContentFromFile " + file + " " + result);
        return result.toString();
    }

    /**
     * 解析json串中指定字段的值
     * @param jsonString json串
     * @param nameField json key 字段，校验
     * @param nameValue json key 值，校验
     * @param valueField json value
     * @return 返回 json value 字段的值
     */
    public static String getValFromJson(String jsonString, String nameField, String nameValue, String valueField) {
        // Picks one JSON object, then looks up the value in two ways. With nameField "name",
        // nameValue "volume" and valueField "value", {"volume":"5"} gives "5" through the direct
        // key, and {"name":"volume","value":"5"} gives "5" through the name match; anything else,
        // an empty input or a JSON error gives "".
        JSONObject requestJsonObject = null;
        if(!TextUtils.isEmpty(jsonString)){
            try {
                Object object = new JSONTokener(jsonString).nextValue();
                if(object instanceof JSONArray){
                    // For an array, the chosen element must also have nameField equal to
                    // nameValue; otherwise no object is chosen and the result is "".
                    JSONArray contactsJSONArray = (JSONArray) object;
                    FOR: for(int i = 0; i < contactsJSONArray.length(); i++){
                        JSONObject jsonObject = (JSONObject)contactsJSONArray.get(i);
                        // only the first non-null element is checked
                        if( jsonObject != null){
                            if(jsonObject.has(nameField) &&
                                    nameValue.equals(jsonObject.getString(nameField))){
                                requestJsonObject = jsonObject;
                            }
                            break FOR;
                        }
                    }
                } else if(object instanceof JSONObject){
                    requestJsonObject = (JSONObject)object;
                }

                if(requestJsonObject != null ){
                    if(requestJsonObject.has(nameValue)){ // 直接去 name 作为 value
                        return requestJsonObject.getString(nameValue);
                    } else if(requestJsonObject.has(nameField) && nameValue.equals(requestJsonObject.getString(nameField))){
                        //  找到 valueField 字段的值
                        return requestJsonObject.getString(valueField);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Works like getValFromJson but returns an int, and -1 on a miss or error. An object
     * containing propertyKey returns that int directly; otherwise, if its nameField value equals
     * propertyKey, the int under propertyValue is returned, e.g. {"key":"brightness","value":3}
     * with nameField "key", propertyKey "brightness" and propertyValue "value" gives 3.
     */
    public static int getIntFromJson(String jsonString, String nameField, String propertyKey, String propertyValue) {
        JSONObject requestJsonObject = null;
        if(!TextUtils.isEmpty(jsonString)){
            try {
                Object object = new JSONTokener(jsonString).nextValue();
                if(object instanceof JSONArray){
                    JSONArray contactsJSONArray = (JSONArray) object;
                    FOR: for(int i = 0; i < contactsJSONArray.length(); i++){
                        JSONObject jsonObject = (JSONObject)contactsJSONArray.get(i);
                        // only the first non-null element is checked
                        if( jsonObject != null){
                            // Unlike getValFromJson, the first element is accepted if it has
                            // either key, and its name value is not checked at this point.
                            if(jsonObject.has(nameField) ||
                                    jsonObject.has(propertyKey)){
                                requestJsonObject = jsonObject;
                            }
                            break FOR;
                        }
                    }
                } else if(object instanceof JSONObject){
                    requestJsonObject = (JSONObject)object;
                }

                if(requestJsonObject != null ){
                    if(requestJsonObject.has(propertyKey)){
                        return requestJsonObject.getInt(propertyKey);
                    } else if(requestJsonObject.has(nameField) && propertyKey.equals(requestJsonObject.getString(nameField))){
                        return requestJsonObject.getInt(propertyValue);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Used for failed calls into a service; outputAidlCallBackException below covers failures when
     * calling back into clients, and the two differ only in the error code reported.
     */
    public static void outputAidlCallException(RemoteException e) {
        Log.e("PAL_SDK", "exception caught", e);
        ErrorCodes.CLIENT_AIDL_CALL_EXCEPTION_ERROR.reportErrorCode();
        e.printStackTrace();
    }

    public static void outputAidlCallBackException(Exception e) {
        Log.e("PAL_SDK", "exception caught", e);
        ErrorCodes.SERVICE_AIDL_CALLBACK_EXCEPTION_ERROR.reportErrorCode();
        e.printStackTrace();
    }

    /**
     * 检查IPCCallException，是否是SDK不支持的特性
     *
     * @param e IPCCallException
     */
    public static void throwFeatureNotSupportedException(IPCCallException e) {
        e.printStackTrace();
        // Only an ApiNotSupportedException cause is turned into a FeatureNotSupportedException;
        // for any other cause the method just prints the trace and returns, so the caller must
        // handle the failure itself.
        if (e.getCause() instanceof ApiNotSupportedException) {
            ApiNotSupportedException exception = (ApiNotSupportedException) e.getCause();
            Log.i("PAL_SDK", "ApiNotSupportedException apiName = " + exception.getApiName());
            throw new FeatureNotSupportedException(exception.getApiName());
        }
    }

    /**
     * Compares dotted versions segment by segment: a longer segment counts as larger, segments of
     * equal length compare as strings, and if all shared segments match, the version with more
     * segments wins. So "1.10" vs "1.9" is positive (length 2 over 1), and "1.2" vs "1.2.0" gives
     * -1; only the sign is meaningful.
     */
    public static int compareAppVersion(String appVersion1, String appVersion2) {
        if (appVersion1 == null || appVersion2 == null) {
            throw new RuntimeException("版本号不能为空");
        }
        int result = 0;
        String[] version1Array = appVersion1.split("\\.");
        String[] version2Array = appVersion2.split("\\.");
        for (int i = 0, size = Math.min(version1Array.length, version2Array.length); i < size; i++) {
            result = version1Array[i].length() - version2Array[i].length();
            if (result != 0) {
                break;
            }
            result = version1Array[i].compareTo(version2Array[i]);
            if (result != 0) {
                break;
            }
        }
        if (result == 0) {
            result = version1Array.length - version2Array.length;
        }
        return result;
    }

    /**
     * Returns the package that provides a service for serviceAction: defaultPackageName if it is
     * among the matches, otherwise the single match if there is exactly one, otherwise "" (also ""
     * when nothing matches).
     */
    public static String getMatchServicePackageName(Context context, String serviceAction, String defaultPackageName) {

        String packageName = "";

        Log.i("PAL_SDK", "getMatchServicePackageName action = " + serviceAction + ", defaultPackageName = " + defaultPackageName);

        // 检测包名是否存在
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(serviceAction);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        List<ResolveInfo> listInfo = packageManager.queryIntentServices(intent, 0);
        if (listInfo == null || listInfo.size() == 0) {
            Log.e("PAL_SDK", "getMatchServicePackageName Service NOT found, list is empty");
            return packageName;
        } else {
            int serviceCount = listInfo.size();
            for (int i = 0; i < listInfo.size(); ++i) {
                packageName = listInfo.get(i).serviceInfo.packageName;
                Log.i("PAL_SDK", "getMatchServicePackageName package name = " + packageName);
                if (defaultPackageName.equals(packageName)) {
                    Log.i("PAL_SDK", "getMatchServicePackageName found defaultPackageName and return package name = " + packageName);
                    return packageName;
                }

            }
            // packageName still holds the last match from the loop, which with exactly one match
            // is that match.
            if (serviceCount == 1) {
                Log.i("PAL_SDK", "getMatchServicePackageName found only one package and return package name = " + packageName);
                return packageName;
            } else {
                packageName = "";
                Log.e("PAL_SDK", "getMatchServicePackageName found NOT only one package, return empty");
                return packageName;
            }
        }
    }
}
