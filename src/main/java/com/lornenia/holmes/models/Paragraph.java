/*
 * A plain bean with DocumentNode's heading, content, metadata and nodeId, but no createdAt. It
 * does not extend DocumentNode, so the two classes share no code. The setter keeps the caller's
 * metadata map.
 */
package com.lornenia.holmes.models;

import java.util.Map;

/**
 * A paragraph of a document, indexed as "paragraph".
 */
public class Paragraph implements IEsAnswerable {
    private String content;
    private String heading;
    private Map<String, String> metadata;
    private String nodeId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
