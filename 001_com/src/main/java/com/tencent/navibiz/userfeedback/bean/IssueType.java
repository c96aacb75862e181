/*
 * Gson target for one feedback issue category: id, name, description, day and night icon strings,
 * and a nested list of SubType entries. Only id, name and subTypes have getters.
 */
package com.tencent.navibiz.userfeedback.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问题类型
 */
public class IssueType {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("desc")
    private String desc;

    @SerializedName("day_icon")
    private String dayIcon;

    @SerializedName("night_icon")
    private String nightIcon;

    @SerializedName("sub_types")
    private List<SubType> subTypes;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubType> getSubTypes() {
        return subTypes;
    }

    /**
     * Nests subTypes through the list's own toString, so the output depends on SubType.toString; a
     * missing list prints as null.
     */
    @Override
    public String toString() {
        return "IssueType{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", dayIcon='" + dayIcon + '\'' +
                ", nightIcon='" + nightIcon + '\'' +
                ", subTypes=" + subTypes +
                '}';
    }
}
