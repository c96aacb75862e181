/*
 * Receives either the parking prepayment result or an error message.
 */
package zalreMex;

import com.tencent.navibiz.bean.ParkPrePayInfo;

public interface ParkPrePayCallback {
    void onPrePaySuccess(ParkPrePayInfo result);

    void onPrePayError(String msg);
}
