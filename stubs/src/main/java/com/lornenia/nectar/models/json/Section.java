// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: a section of
// a page; the JSON names its kind, so a ParaSection reads back as one.
package com.lornenia.nectar.models.json;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "kind")
@JsonSubTypes(@JsonSubTypes.Type(value = ParaSection.class, name = "para"))
public class Section {
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
