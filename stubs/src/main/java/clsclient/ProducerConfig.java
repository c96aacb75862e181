/*
 * Stand-in for the cloud log service (CLS) producer SDK: the producer config (endpoint, topic,
 * credential).
 */
package clsclient;

public class ProducerConfig {

    final String endpoint;
    final String topicId;
    final Credential credential;
    private boolean optionEnabled = true;

    public ProducerConfig(String endpoint, String topicId, Credential credential) {
        this.endpoint = endpoint;
        this.topicId = topicId;
        this.credential = credential;
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }
}
