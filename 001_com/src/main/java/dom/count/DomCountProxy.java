/*
 * Always reports a maximum DOM task count of 3, and setObserver ignores the observer it receives.
 */
package dom.count;

import com.tencent.selritra.vnutil.tool.LogUtil;

/**
 * 获取最大的dom任务数量proxy
 */
public class DomCountProxy {

    public static int getMaxDomCount() {
        LogUtil.info("DomCountProxy", "getMaxDomCount, domCount is null, use default 3");
        //默认返回3
        return 3;
    }

    public static void setObserver(DomObserver observer) {}
}
