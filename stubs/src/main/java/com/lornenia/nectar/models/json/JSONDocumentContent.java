// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: a stored
// page: its title, the key-value rows of its tables and its sections.
package com.lornenia.nectar.models.json;

import java.util.List;

public class JSONDocumentContent {
    private String title;
    private String sourceURL;
    private List<KeyValueRow> attributes;
    private List<Section> sections;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public List<KeyValueRow> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<KeyValueRow> attributes) {
        this.attributes = attributes;
    }

    public List<Section> getSections() {
        return sections;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }
}
