package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's message (V2TIMMessage), which no registry serves: a custom message with
 * its sender, its time in seconds and the local int that the app may keep on it. A test or an example
 * builds one with the constructor.
 */
public class V2TIMMessage {
    private final String sender;
    private final long timestamp;
    private final V2TIMCustomElem customElem;
    private int localCustomInt;

    public V2TIMMessage(String sender, long timestamp, byte[] customData) {
        this.sender = sender;
        this.timestamp = timestamp;
        this.customElem = new V2TIMCustomElem(customData);
    }

    public String getSender() {
        return sender;
    }

    /**
     * Seconds since the epoch.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }
}
