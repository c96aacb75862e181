/*
 * Plain data holder for an event payload with a name, a string of data and an integer data type,
 * mapped by Gson from snake_case keys and read or written through getters and setters.
 */
package com.tencent.tsdm.usercenter.constants;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class EventData {
    @SerializedName("action_name")
    private String actionName;

    @SerializedName("action_data")
    private String actionData;

    /**
     * This is a primitive int, so a missing data_type key reads as 0, which cannot be told apart
     * from an explicit 0.
     */
    @SerializedName("data_type")
    private int dataType;

    public String getActionData() {
        return actionData;
    }

    public String getActionName() {
        return actionName;
    }

    public int getDataType() {
        return dataType;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @NonNull
    @Override
    public String toString() {
        return "EventData{" +
                "actionName='" + actionName + '\'' +
                ", actionData='" + actionData + '\'' +
                ", dataType=" + dataType +
                '}';
    }
}
