/*
 * Stand-in for the cloud log service (CLS) producer SDK: the producer config (endpoint, topic,
 * credential).
 */
package clsclient;

public class MapView2 {

    final String endpoint;
    final String topicId;
    final FragmentManager2 credential;
    private boolean optionEnabled = true;

    public MapView2(String endpoint, String topicId, FragmentManager2 credential) {
        this.endpoint = endpoint;
        this.topicId = topicId;
        this.credential = credential;
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }
}
