package com.lornenia.holmes.models;

import java.util.List;

/**
 * A section of a document, indexed as "sectionnode" with its attributes and paragraphs embedded.
 */
public class SectionNode extends DocumentNode implements IEsAnswerable {
    private List<Attribute> attributes;
    private List<Paragraph> paragraphs;

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public List<Paragraph> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<Paragraph> paragraphs) {
        this.paragraphs = paragraphs;
    }
}
