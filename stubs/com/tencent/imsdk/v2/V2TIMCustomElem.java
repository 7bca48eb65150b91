package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's custom message element (V2TIMCustomElem), which no registry serves: the
 * bytes that the sender put in the message.
 */
public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
