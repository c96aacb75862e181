/*
 * Plain data holder for nearby categories: a list of groups, each a list of CategoryBean.
 * NearByCategoryParentAdapter shows one group per row, and NearByCategoryAdapter shows the items
 * of a group.
 */
package com.tencent.navibiz.search.nearby;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class NearbyCategoryData {
  private List<List<CategoryBean>> categoryList;

  public List<List<CategoryBean>> getCategoryList() {
    return categoryList;
  }

  public void setCategoryList(
      List<List<CategoryBean>> categoryList) {
    this.categoryList = categoryList;
  }

  @Keep
  public static class CategoryBean {

    private String name;
    private String reportName;
    /**
     * bgName and imageName are resource names resolved to drawables through the skin loader;
     * recommend style shows bgName's drawable, otherwise imageName's.
     */
    private String bgName;
    private String imageName;
    private String color;
    /**
     * Used directly as the RecyclerView view type, and type 1 items also span every column of the
     * grid.
     */
    private int type; // 1 标题类型，其余为tag类型


    public String getBgName() {
      return bgName;
    }

    public String getColor() {
      return color;
    }

    public String getImageName() {
      return imageName;
    }

    public String getName() {
      return name;
    }

    public String getReportName() {
      return reportName;
    }

    public int getType() {
      return type;
    }

    public void setBgName(String bgName) {
      this.bgName = bgName;
    }

    public void setColor(String color) {
      this.color = color;
    }

    public void setImageName(String imageName) {
      this.imageName = imageName;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setReportName(String reportName) {
      this.reportName = reportName;
    }

    public void setType(int type) {
      this.type = type;
    }
  }
}
