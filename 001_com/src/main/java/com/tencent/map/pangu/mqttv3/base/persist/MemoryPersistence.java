/*
 * Keeps MQTT client persistence data in an in-memory Hashtable instead of storage, so nothing
 * survives the process. open must be called before any other method, because open creates the
 * table. Until then every other call throws NullPointerException, and a second open discards all
 * stored entries.
 */
package com.tencent.map.pangu.mqttv3.base.persist;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttPersistable;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

import java.util.Enumeration;
import java.util.Hashtable;

public class MemoryPersistence implements MqttClientPersistence {
    private Hashtable data;

    @Override
    public void clear() throws MqttPersistenceException {
        this.data.clear();
    }

    /**
     * close empties the table just as clear does, so state is lost on close; a later open starts a
     * new table.
     */
    @Override
    public void close() throws MqttPersistenceException {
        this.data.clear();
    }

    @Override
    public boolean containsKey(String key) throws MqttPersistenceException {
        return this.data.containsKey(key);
    }

    @Override
    public MqttPersistable get(String key) throws MqttPersistenceException {
        return (MqttPersistable) this.data.get(key);
    }

    @Override
    public Enumeration keys() throws MqttPersistenceException {
        return this.data.keys();
    }

    @Override
    public void open(String clientId, String serverURI) throws MqttPersistenceException {
        this.data = new Hashtable();
    }

    @Override
    public void put(String key, MqttPersistable persistable) throws MqttPersistenceException {
        this.data.put(key, persistable);
    }

    @Override
    public void remove(String key) throws MqttPersistenceException {
        this.data.remove(key);
    }
}
