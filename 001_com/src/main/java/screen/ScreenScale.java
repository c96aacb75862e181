package screen;

import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;

/**
 * Scale of the screen: the display density of the application.
 */
public class ScreenScale {

    public static float getScale() {
        return DensityUtil.getDensity();
    }
}
