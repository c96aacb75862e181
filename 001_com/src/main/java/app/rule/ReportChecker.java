/*
 * Base type for checkers that decide whether an event differs from the previous one.
 */
package app.rule;

import app.model.ReportEvent;

public abstract class ReportChecker {

    /**
     * 检测上报事件相对上一次是否有变化
     */
    public abstract boolean isChanged(ReportEvent event);

}
