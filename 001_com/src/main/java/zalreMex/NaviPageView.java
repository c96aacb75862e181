/*
 * Operations a navigation page offers: QR page visibility, teardown, dialog state.
 */
package zalreMex;

public interface NaviPageView {

    void showQRCodePage(boolean isShow);

    void unInit();

    void notifyHasShowedContinueLastNaviDialog(boolean hasShowedContinueLastNaviDialog);

}
