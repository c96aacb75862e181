/*
 * Turns a JSON query result into a list of approval-number records and delivers it to
 * onQueryApprovalNum, or reports failure through onError. A nonzero error code is forwarded
 * unchanged with the service message. On success, the value under the first key the iterator
 * yields is parsed as a JSON array of record objects, one record per element.
 */
package com.tencent.pangu;

import com.tencent.pangu.mapbase.common.ReturnMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class QueryApprovalNumCallback extends QueryMapInfoCallback {
    /**
     * 查询结果回调
     *
     * @param retMsg 返回码
     * @param result Json格式的消息内容
     */
    @Override
    public void onQueryResult(ReturnMessage retMsg, String result) {

        // The base implementation runs first; in QueryMapInfoCallback it is empty.
        super.onQueryResult(retMsg, result);

        int status = retMsg.errorCode;
        if (status == 0) {
            try {
                JSONObject parser = new JSONObject(result);
                if(parser.keys().hasNext()){
                    // The first key's value is read as text and then parsed as an array. For
                    // example, {"list":"[{\"Project_Name\":\"A\"}]"} yields one record with
                    // projectName A and the other fields empty.
                    String projectName = parser.getString(parser.keys().next());
                    JSONArray mMapInfos = new JSONArray(projectName);

                    List<ApprovalNumInfo> mApprovalNumInfos = new ArrayList();
                    for (int i = 0; i < mMapInfos.length(); ++i) {
                        // getJSONObject throws JSONException for a non-object element, which is
                        // reported below as a parse failure.
                        JSONObject elm = mMapInfos.getJSONObject(i);
                        ApprovalNumInfo mApprovalNumInfo = new ApprovalNumInfo();
                        // optString with an empty default means an absent field becomes "" instead
                        // of throwing.
                        mApprovalNumInfo.projectName = elm.optString("Project_Name", "");
                        mApprovalNumInfo.channelNo = elm.optString("Channel_No", "");
                        mApprovalNumInfo.satelliteApprovalNumber = elm.optString("Satellite_Image_Approval_Number", "");
                        mApprovalNumInfo.mapApprovalNumber = elm.optString("Internet_Map_Approval_Number", "");
                        mApprovalNumInfo.expirationTime = elm.optString("end_time", "");
                        mApprovalNumInfos.add(mApprovalNumInfo);
                    }
                    onQueryApprovalNum(mApprovalNumInfos);
                } else {
                    onQueryApprovalNum(new ArrayList<ApprovalNumInfo>());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures are reported as error code -2; an empty top-level object reports
                // success with an empty list.
                onError(-2, e.getMessage());
            }
        } else {
            onError(status, retMsg.message);
        }
    }

    public abstract void onError(int errorCode, String errorMsg);

    public abstract void onQueryApprovalNum(List<ApprovalNumInfo> approvalNumInfos);

    /**
     * Plain record whose fields all start empty, so missing values read as empty strings.
     */
    public static class ApprovalNumInfo {

        public String projectName = "";//工程名称
        public String channelNo = ""; //渠道编号
        public String satelliteApprovalNumber = ""; //卫星图批复号
        public String mapApprovalNumber = ""; //互联网地图批复号
        public String expirationTime = "";

        @Override
        public String toString() {
            return "ApprovalNumInfo{" +
                    "projectName='" + projectName + '\'' +
                    ", channelNo='" + channelNo + '\'' +
                    ", satelliteApprovalNumber='" + satelliteApprovalNumber + '\'' +
                    ", mapApprovalNumber='" + mapApprovalNumber + '\'' +
                    ", expirationTime='" + expirationTime + '\'' +
                    '}';
        }
    }
}
