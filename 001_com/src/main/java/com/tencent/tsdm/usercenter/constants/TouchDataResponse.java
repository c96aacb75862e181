/*
 * Models a server response as a list of TouchData, each holding a list of InteractInfo entries
 * with remote content and a report id. Both getters that return an element pick only the first
 * entry of their list. A caller reaches the report id through getTouchData, then getInteractInfo,
 * then getDataReportId.
 */
package com.tencent.tsdm.usercenter.constants;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务端返回数据结构
 */
public class TouchDataResponse {

    public static class TouchData {
        public static class InteractInfo {
            @SerializedName("remoteContent")
            private String remoteContent;

            @SerializedName("dataReportId")
            private String dataReportId;

            public String getDataReportId() {
                return dataReportId;
            }

            public void setDataReportId(String dataReportId) {
                this.dataReportId = dataReportId;
            }

            @NonNull
            @Override
            public String toString() {
                return "interactInfo{" +
                        "remoteContent='" + remoteContent + '\'' +
                        ", dataReportId='" + dataReportId + '\'' +
                        '}';
            }
        }

        @SerializedName("interactInfo")
        private List<InteractInfo> interactInfo;

        /**
         * Returns the first entry, or null when the list is missing or empty; later entries are
         * never returned by this getter.
         */
        public InteractInfo getInteractInfo() {
            if (interactInfo != null && !interactInfo.isEmpty()) {
                return interactInfo.get(0);
            }
            return null;
        }

        public void setInteractInfo(List<InteractInfo> interactInfo) {
            this.interactInfo = interactInfo;
        }

        @NonNull
        @Override
        public String toString() {
            return "TouchData{" +
                    "interactInfo=" + interactInfo +
                    '}';
        }
    }

    @SerializedName("touchData")
    private List<TouchData> touchData;

    /**
     * Applies the same first-entry rule one level up. A null here means there is no touch data at
     * all, so check it before calling getInteractInfo.
     */
    public TouchData getTouchData() {
        if (touchData != null && !touchData.isEmpty()) {
            return touchData.get(0);
        }
        return null;
    }

    public void setTouchData(List<TouchData> touchData) {
        this.touchData = touchData;
    }

    @NonNull
    @Override
    public String toString() {
        return "TouchDataResponse{" +
                "touchData=" + touchData +
                '}';
    }
}
