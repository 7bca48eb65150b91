package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/**
 * Stand-in for the UI kit's extension item (TUIExtensionInfo), which no registry serves: a menu text
 * or a data map (such as a view), its weight (higher shows first) and its tap listener.
 */
public class TUIExtensionInfo {
    private Map<String, Object> data;
    private int weight;
    private String text;
    private TUIExtensionEventListener extensionListener;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TUIExtensionEventListener getExtensionListener() {
        return extensionListener;
    }

    public void setExtensionListener(TUIExtensionEventListener extensionListener) {
        this.extensionListener = extensionListener;
    }
}
