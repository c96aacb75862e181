/*
 * Tags where an error arose: view building or business script execution.
 */
package com.tencent.selritra.vnutil.exception

enum class ExceptionFrom {
    LITHO, // 创建vn过程中的报错
    SCRIPT, // 业务脚本执行产生的报错
}
