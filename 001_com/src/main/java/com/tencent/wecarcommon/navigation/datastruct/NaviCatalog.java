/*
 * Plain holder pairing an integer catalog id with its name.
 */
package com.tencent.wecarcommon.navigation.datastruct;

public class NaviCatalog {
    public int id;
    public String name;

    public NaviCatalog(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
