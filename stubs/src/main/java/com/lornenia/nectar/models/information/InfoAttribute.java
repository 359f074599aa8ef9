// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: a key and
// value of a document tree node.
package com.lornenia.nectar.models.information;

public class InfoAttribute {
    private String nodeID;
    private String key;
    private String value;

    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
