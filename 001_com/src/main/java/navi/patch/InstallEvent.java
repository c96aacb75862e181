/*
 * Holds the outcome of a patch install.
 */
package navi.patch;

import com.tencent.rfix.lib.entity.RFixPatchResult;

/**
 * 安装事件
 */
public class InstallEvent {

    /**
     * 结果码
     */
    public int resultCode;
    /**
     * 补丁安装结果
     */
    public RFixPatchResult patchResult;


    /**
     * 是否成功
     */
    public boolean isSuccess() {
        // Success comes from patchResult rather than resultCode; both this and toString need
        // patchResult to be set.
        return patchResult.isSuccess();
    }

    @Override
    public String toString() {
        return "InstallEvent{" +
                "resultCode=" + resultCode +
                "resultDesc=" + patchResult.resultDesc +
                '}';
    }
}
