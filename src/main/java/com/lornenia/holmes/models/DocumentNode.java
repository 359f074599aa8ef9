/*
 * A plain bean holding the fields shared by every node of the tree. SectionNode extends it to add
 * attribute and paragraph lists. The class itself does not implement IEsAnswerable, unlike
 * Paragraph, Attribute and SectionNode.
 */
package com.lornenia.holmes.models;

import java.util.Date;
import java.util.Map;

/**
 * The top document of an InfoNode tree, indexed as "documentnode".
 */
public class DocumentNode {
    /**
     * A java.util.Date with no time zone of its own; the setter keeps the caller's instance.
     */
    private Date createdAt;
    private String heading;
    /**
     * Free-form string pairs, kept as the caller's map.
     */
    private Map<String, String> metadata;
    private String content;
    private String nodeId;

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
