// SKELETON
package com.tencent.tbs.common.baseinfo;

public class TbsBaseModuleShell {
}
