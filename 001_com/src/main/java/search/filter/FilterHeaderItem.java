/*
 * Holds the state of one header tab in the search filter bar: its title, whether it shows a
 * selection and with what text, and an optional filter parameter.
 */
package search.filter;

public class FilterHeaderItem {

    /**
     * 筛选项标题
     */
    public String title;

    /**
     * toString prints this field as isFilterAlive.
     */
    public boolean alive;

    /**
     * 是否被选中
     */
    public boolean selected;

    /**
     * 被选中状态显示的内容
     */
    public String selectedName;

    public int filterType;

    /**
     * SearchFilterPresenter.getHeaderItems fills this when it rebuilds headers from gas station
     * filters.
     */
    public String filterParam;

    /**
     * Sets only the title; selected starts false, and selectedName and filterParam start null.
     */
    public FilterHeaderItem( String title) {
        this.title = title;
    }

    public FilterHeaderItem() {
    }



    @Override
    public String toString() {
        return "FilterHeaderItem{" +
                "title='" + title + '\'' +
                ", isFilterAlive=" + alive +
                ", isSelected=" + selected +
                ", selectedName='" + selectedName + '\'' +
                ", filterType=" + filterType +
                ", filterParam='" + filterParam + '\'' +
                '}';
    }
}
