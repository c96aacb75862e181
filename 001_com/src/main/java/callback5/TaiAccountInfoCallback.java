/*
 * Result callback carrying user information as JSON text, or an error.
 */
package callback5;

public interface TaiAccountInfoCallback {
    void onSuccess(String userInfoJson);


    void onFailed(int errCode, String msg);
}
