/*
 * The two outcomes of a track folder scan: the sorted file names, or a message naming the folder
 * to put files in.
 */
package app.simulate;

public interface SimulateView {
    void setSimulateFileListShow(String[] files);
    void setSimulateFileNoneShow(String msg);
}
