/*
 * Stand-in for the cloud log service (CLS) producer SDK: the access credential, with the callback
 * that refreshes it before logs are sent.
 */
package clsclient;

public class Credential {

    public interface Refresher {
        void refresh(Credential credential);
    }

    private String secretId;
    private String secretKey;
    private String token;
    private final Refresher refresher;

    public Credential(String secretId, String secretKey, String token, Refresher refresher) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.refresher = refresher;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    void refresh() {
        if (refresher != null) {
            refresher.refresh(this);
        }
    }
}
