/**
 * Stand-in for the maker's hot-patch SDK: RFixPatchResult, the outcome of installing a patch (code 0 is success).
 */
package com.tencent.rfix.lib.entity;

public class RFixPatchResult {
    public int resultCode;
    public String resultDesc;

    public boolean isSuccess() {
        return resultCode == 0;
    }
}
