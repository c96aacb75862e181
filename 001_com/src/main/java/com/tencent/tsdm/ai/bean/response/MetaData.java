/*
 * Plain mutable holder for one resource: its id, name, resource and data types, display strategy,
 * width, height and size. Each field has a getter and a setter that pass the value straight
 * through, with no checks or derived values.
 */
package com.tencent.tsdm.ai.bean.response;

public class MetaData {
    /**
     * Fields are snake_case while accessors are camelCase, so anything that binds by field name
     * sees data_type, not dataType.
     */
    private String data_type;

    private String display_strategy;

    /**
     * The int fields height, size and width read 0 when never set, so an absent value cannot be
     * told apart from a real 0.
     */
    private int height;

    private String resource_id;

    private String resource_name;

    private String resource_type;

    private int size;

    private int width;

    public String getDataType() {
        return this.data_type;
    }

    public String getDisplayStrategy() {
        return this.display_strategy;
    }

    public int getHeight() {
        return this.height;
    }

    public String getResourceId() {
        return this.resource_id;
    }

    public String getResourceName() {
        return this.resource_name;
    }

    public String getResourceType() {
        return this.resource_type;
    }

    public int getSize() {
        return this.size;
    }

    public int getWidth() {
        return this.width;
    }

    public void setDataType(String data_type) {
        this.data_type = data_type;
    }

    public void setDisplayStrategy(String display_strategy) {
        this.display_strategy = display_strategy;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setResourceId(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResourceName(String resource_name) {
        this.resource_name = resource_name;
    }

    public void setResourceType(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
