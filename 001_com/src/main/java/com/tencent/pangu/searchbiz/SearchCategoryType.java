/*
 * Plain holder of a category's name, display name and id; id defaults to 0.
 */
package com.tencent.pangu.searchbiz;

public class SearchCategoryType {
    public String name;
    public int id = 0;
    public String showName;
}
