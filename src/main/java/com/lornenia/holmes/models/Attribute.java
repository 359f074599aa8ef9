/*
 * A bean for one key/value pair and the nodeId it carries, with no other behaviour; it implements
 * IEsAnswerable, as Paragraph and SectionNode do.
 */
package com.lornenia.holmes.models;

/**
 * A key and value of a document, indexed as "infoattribute".
 */
public class Attribute implements IEsAnswerable {
    private String key;
    private String value;
    private String nodeId;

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

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
