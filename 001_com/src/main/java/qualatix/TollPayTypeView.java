/*
 * Display side for toll payment channel icons, which it receives as drawable ids, plus a
 * visibility query.
 */
package qualatix;

import java.util.List;

public interface TollPayTypeView {
    /**
     * 展示缴费渠道图标
     *
     * @param icons 缴费渠道图标
     */
    void showIcons(List<Integer> icons);

    void clearIcons();

    boolean isVisible();

    /**
     * 隐藏缴费渠道图标
     */
    void hideIcons();
}
