package client.registry;

import com.tencent.wecarintraspeech.intervrlogic.client.IClient;

/**
 * Pairs a client with its id and a timestamp, all fields set once in the constructor.
 */
public class ClientRecord {

    public IClient client;
    public String clientId;
    public long timestamp;

    public ClientRecord(IClient client, String clientId, long timestamp) {
        this.client = client;
        this.clientId = clientId;
        this.timestamp = timestamp;
    }

}
