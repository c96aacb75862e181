package client.registry;

import com.tencent.wecarintraspeech.intervrlogic.client.IClient;

/**
 * Pairs a client with the scene it registered for a wake-up and the time of that registration,
 * all fields set once in the constructor.
 */
public class ClientRecord {

    public IClient client;
    public String sceneId;
    public long registerTime;

    public ClientRecord(IClient client, String sceneId, long registerTime) {
        this.client = client;
        this.sceneId = sceneId;
        this.registerTime = registerTime;
    }

}
