/*
 * Presenter operations for showing, hiding, clearing and refreshing toll payment channel icons
 * from highway guidance data.
 */
package qualatix;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;

public interface TollPayTypeContract {

    void show();
    void clear();
    void hide();

    boolean canShow();
    /**
     * 更新缴费渠道
     *
     * @param info 导航信息
     */
    void updateInfo(HighwayInstructionInfo info);
}
