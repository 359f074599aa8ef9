// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: a node of a
// document tree, with its attributes, paragraphs and sub-sections.
package com.lornenia.nectar.models.information;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class InfoNode {
    private String nodeID;
    private Date createdAt;
    private String heading;
    private String content;
    private Map<String, String> metadata;
    private List<InfoAttribute> attributes;
    private List<InfoParagraph> paragraphs;
    private List<InfoNode> sections;

    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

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

    public List<InfoAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<InfoAttribute> attributes) {
        this.attributes = attributes;
    }

    public List<InfoParagraph> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<InfoParagraph> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public List<InfoNode> getSections() {
        return sections;
    }

    public void setSections(List<InfoNode> sections) {
        this.sections = sections;
    }
}
