/*
 * Adds a mutable address string to the library RouteNode; it stays null until setAddress is
 * called.
 */
package com.tencent.navicommon.service.navibiz.bean;

import com.tencent.pangu.mapbase.common.RouteNode;

/**
 * 业务层使用的路线节点，与 RouteCalculationParamEx 配合使用
 */
public class RouteNodeEx extends RouteNode {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
