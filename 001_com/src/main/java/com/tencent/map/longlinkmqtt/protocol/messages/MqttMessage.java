/*
 * Gives an MQTT packet its binder-facing IMqttMessage form: subclasses produce the variable
 * header, payload and fixed header, and get() stores the first two in the fields and writes all
 * three in wire order. The getters hand across the stored fields and identifier. Parts are rebuilt
 * only by get(), so getVariableHeader and getPayload show what the last get() produced, whatever a
 * subclass set itself, or the empty defaults.
 */
package com.tencent.map.longlinkmqtt.protocol.messages;

import com.tencent.map.longlinkmqtt.IMqttMessage;
import com.tencent.map.longlinkmqtt.protocol.MqttException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One MQTT packet: its type, remaining length, variable header, payload and packet identifier.
 * Subclasses build the three parts; get() joins them.
 */
public abstract class MqttMessage extends IMqttMessage.Stub {
    protected byte type;
    protected int remainingLength;
    protected byte[] variableHeader = new byte[0];
    protected byte[] payload = new byte[0];
    protected int packageIdentifier;

    public abstract byte[] generateVariableHeader() throws MqttException, IOException;

    public abstract byte[] generatePayload() throws MqttException, IOException;

    public abstract byte[] generateFixedHeader() throws MqttException, IOException;

    /**
     * The whole packet; an empty array when it cannot be built.
     */
    @Override
    public byte[] get() {
        try {
            // The variable header and payload are built and stored before the fixed header, so
            // generateFixedHeader can read those fields when it runs.
            byte[] header = generateVariableHeader();
            byte[] body = generatePayload();
            // A null part is stored as an empty array, so the writes below never receive null.
            variableHeader = header == null ? new byte[0] : header;
            payload = body == null ? new byte[0] : body;
            byte[] fixed = generateFixedHeader();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (fixed != null) {
                out.write(fixed);
            }
            out.write(variableHeader);
            out.write(payload);
            return out.toByteArray();
        } catch (MqttException | IOException e) {
            return new byte[0];
        }
    }

    @Override
    public byte[] getFixedHeader() {
        // Runs generateFixedHeader alone, without rebuilding the other parts; a failure gives an
        // empty array.
        try {
            return generateFixedHeader();
        } catch (MqttException | IOException e) {
            return new byte[0];
        }
    }

    @Override
    public byte getType() {
        return type;
    }

    @Override
    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public int getRemainingLength() {
        return remainingLength;
    }

    public void setRemainingLength(int remainingLength) {
        this.remainingLength = remainingLength;
    }

    @Override
    public byte[] getVariableHeader() {
        return variableHeader;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    @Override
    public int getPackageIdentifier() {
        return packageIdentifier;
    }

    public void setPackageIdentifier(int packageIdentifier) {
        this.packageIdentifier = packageIdentifier;
    }
}
