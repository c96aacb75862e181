/*
 * Holds a vote a user composes: a title, a description and the option texts. It is built empty and
 * filled through setters, or built all at once through the three-argument constructor.
 */
package com.tencent.tsdm.usercenter.im;

import java.io.Serializable;
import java.util.List;

public class VoteBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String desc;
    private List<String> options;

    public VoteBean() {
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }    

    /**
     * Stores the options list as given, without copying, so later changes to the caller's list
     * show up here.
     */
    public VoteBean(String title,String desc , List<String> options){
        this.title = title;
        this.desc = desc;
        this.options = options;
    }
}
