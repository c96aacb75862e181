package c.t.m.location;

import java.util.List;

/**
 * 请求结果回调接口
 */
public interface MatchCallback {
    /**
     * 请求结果回调
     *
     * @param matchResultInfos 匹配到的结果信息列表
     * @param errCode          错误代码
     * @param msg              附加信息
     */
    void onResult(List<CellFenceInfo> matchResultInfos, int errCode, String msg);
}
