/*
 * Display contract the presenter writes to: one already-formatted string per panel field.
 */
package odd.panel;

public interface OddInfoView {
    void showTimeStamp(String info);

    void showOddRange(String info);

    void showRoadClass(String info);
}
