/*
 * Callbacks reporting a cloud log operation's failure, its success, or a received token.
 */
package app.cloudlog;

public interface CloudLogListener {

    void onFailure(int errorCode, String errorDesc);

    void onSuccess(String cloudDataStorage);

    void onTokenReceived(String appId);
}
