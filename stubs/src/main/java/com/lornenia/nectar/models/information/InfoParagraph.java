// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: a paragraph
// of a document tree node.
package com.lornenia.nectar.models.information;

import java.util.Map;

public class InfoParagraph {
    private String nodeID;
    private String heading;
    private String content;
    private Map<String, String> metadata;

    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }
}
