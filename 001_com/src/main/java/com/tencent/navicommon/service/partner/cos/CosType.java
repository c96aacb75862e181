/*
 * Int codes 1 to 3 naming a COS transfer target; the source-retained @IntDef lets lint flag other
 * ints passed where CosType is annotated.
 */
package com.tencent.navicommon.service.partner.cos;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({CosType.SMART_DEFAULT, CosType.TAI_LOG, CosType.MOBILE_MAP})
@Retention(RetentionPolicy.SOURCE)
public @interface CosType {
    int SMART_DEFAULT = 1;
    int TAI_LOG = 2;
    int MOBILE_MAP = 3;
}
