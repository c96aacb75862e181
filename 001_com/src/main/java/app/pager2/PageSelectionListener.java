package app.pager2;

public interface PageSelectionListener {
    /**
     * 监听ViewPager页面选中事件
     *
     * @param pos 页面索引
     */
    void onPageSelected(final int pos);
}
