/*
 * Holds a secret id, secret key and token. Each getter first calls refresh, which hands this
 * object to the optional Refresher so it can update the fields through the setters before the
 * value is read. Reading all three values therefore runs the refresher three times.
 */
package producer;

public class Credential {
    public String secretId;
    public String secretKey;
    public String token;
    public Refresher refresher;

    public Credential(String secretId, String secretKey, String token, Refresher refresher) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.refresher = refresher;
    }

    public String getSecretId() {
        this.refresh();
        return this.secretId;
    }

    public String getSecretKey() {
        this.refresh();
        return this.secretKey;
    }

    public String getToken() {
        this.refresh();
        return this.token;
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

    /**
     * With no refresher, the stored values are returned as they are. A checked exception from
     * onRefresh is rethrown wrapped in a RuntimeException.
     */
    public final void refresh() {
        if (null == this.refresher) {
            return;
        }
        try {
            this.refresher.onRefresh(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public interface Refresher {
        void onRefresh(Credential credential) throws Exception;
    }
}
