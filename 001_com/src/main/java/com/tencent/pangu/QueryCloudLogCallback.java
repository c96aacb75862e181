/*
 * Parses a JSON query result into per-channel cloud log settings and delivers them to
 * onQueryCloudLogConifgInfo, or reports failure through onError. As in QueryApprovalNumCallback,
 * the first key's value is parsed as an array of channel objects. Each channel's
 * table_log_parameters array becomes a list of LogParameter entries carrying a version range.
 * Their level and destination strings are mapped to integers by convertLogLevel and
 * convertLogDest.
 */
package com.tencent.pangu;

import com.tencent.pangu.mapbase.common.ReturnMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class QueryCloudLogCallback extends QueryMapInfoCallback {
    /**
     * 查询结果回调
     *
     * @param retMsg 返回码
     * @param result Json格式的消息内容
     */
    @Override
    public void onQueryResult(ReturnMessage retMsg, String result) {

        super.onQueryResult(retMsg, result);

        // A nonzero code skips parsing and goes straight to onError with the service message.
        int status = retMsg.errorCode;
        if (status == 0) {
            try {
                JSONObject parser = new JSONObject(result);
                if(parser.keys().hasNext()){
                    String projectName = parser.getString(parser.keys().next());
                    JSONArray mMapInfos = new JSONArray(projectName);
                    List<CloudLogConfigInfo> mCloudLogConfigInfos = new ArrayList();
                    for (int i = 0; i < mMapInfos.length(); ++i) {
                        JSONObject elm = mMapInfos.getJSONObject(i);
                        CloudLogConfigInfo mCloudLogConfigInfo = new CloudLogConfigInfo();
                        mCloudLogConfigInfo.channelName = elm.optString("input_channel_name", "");
                        mCloudLogConfigInfo.channelNum = elm.optString("input_channel_num", "");
                        // Unlike the other fields, table_log_parameters is required. getJSONArray
                        // throws when it is absent or not an array, which sends the whole result
                        // to onError(-2).
                        JSONArray mLogParameters = elm.getJSONArray("table_log_parameters");

                        for (int j = 0; j < mLogParameters.length(); ++j) {
                            JSONObject logConfig = mLogParameters.getJSONObject(j);
                            LogParameter mLogParameter = new LogParameter();
                            mLogParameter.maxVer = logConfig.optString("max_version", "");
                            mLogParameter.minVer = logConfig.optString("min_version", "");
                            // A missing level or destination becomes "", which the converters map
                            // to their fallback values.
                            String logLevel = logConfig.optString("radio_log_level", "");
                            String logDestination = logConfig.optString("radio_log_output", "");
                            mLogParameter.logDest = convertLogDest(logDestination);
                            mLogParameter.logLevel = convertLogLevel(logLevel);
                            mCloudLogConfigInfo.mLogParameters.add(mLogParameter);
                        }

                        mCloudLogConfigInfos.add(mCloudLogConfigInfo);
                    }

                    onQueryCloudLogConifgInfo(mCloudLogConfigInfos);
                } else {
                    // An empty top-level object counts as success with an empty list.
                    onQueryCloudLogConifgInfo(new ArrayList<CloudLogConfigInfo>());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // -2 marks a parse failure, and the exception message is passed as the error text.
                onError(-2, e.getMessage());
            }
        } else {
            onError(status, retMsg.message);
        }
    }

    /**
     * Unknown strings, including "", fall back to 3, the same as to_default. For example, to_file
     * gives 1 and to_console gives 2.
     */
    public int convertLogDest(String logDest) {
        int dest = 3; //to default
        if (logDest.equals("to_default")) {
            dest = 3;
        } else if (logDest.equals("to_file")){
            dest = 1;
        } else if (logDest.equals("to_console")){
            dest = 2;
        }
        return dest;
    }

    /**
     * Maps level names to integers descending from LEVEL_NONE=4 to LEVEL_VERBOSE=-2. Unrecognized
     * names give 4, the same as LEVEL_NONE; for example, LEVEL_WARNING gives 1.
     */
    public int convertLogLevel(String logLevel) {
        int level = 4; //level none
        if (logLevel.equals("LEVEL_NONE")) {
            level = 4;
        } else if (logLevel.equals("LEVEL_FATAL")) {
            level = 3;
        } else if (logLevel.equals("LEVEL_ERROR")) {
            level = 2;
        } else if (logLevel.equals("LEVEL_WARNING")) {
            level = 1;
        } else if (logLevel.equals("LEVEL_INFO")) {
            level = 0;
        } else if (logLevel.equals("LEVEL_DEBUG")) {
            level = -1;
        } else if (logLevel.equals("LEVEL_VERBOSE")) {
            level = -2;
        }

        return level;
    }

    public abstract void onError(int errorCode, String errorMsg);

    public abstract void onQueryCloudLogConifgInfo(List<CloudLogConfigInfo> cloudLogConfigInfos);

    /**
     * Non-static inner class, so instances belong to an enclosing callback. toString appends each
     * parameter's text after the channel fields.
     */
    public class CloudLogConfigInfo {

        public String channelName = "";//输入条件所属渠道名称
        public String channelNum = ""; //输入条件所属渠道号
        public List<LogParameter> mLogParameters = new ArrayList();
        @Override
        public String toString() {
            StringBuilder mConfigInfoList = new StringBuilder();
            mConfigInfoList.append("CloudLogConfigInfo{" +
                    "channelName='" + channelName + '\'' +
                    ", channelNum='" + channelNum + '\'' +
                    '}');
            for(int i = 0; i< mLogParameters.size(); i++)
            {
                mConfigInfoList.append(mLogParameters.get(i).toString());
            }
            return mConfigInfoList.toString();
        }
    }

    public class LogParameter {
        public String minVer = "";
        public String maxVer = "";
        /**
         * Parsed entries overwrite both defaults through the converters. The 0 for logDest
         * therefore only remains on objects built outside onQueryResult.
         */
        public int logLevel = 4;
        public int logDest = 0;

        @Override
        public String toString() {
            return "LogParameter{" +
                    ", logLevel='" + logLevel + '\'' +
                    ", logDest='" + logDest + '\'' +
                    ", minVer='" + minVer + '\'' +
                    ", maxVer='" + maxVer + '\'' +
                    '}';
        }
    }
}
