// Stand-in for the maker's nectar library (com.lornenia.nectar), which cannot be had: a heading
// with the paragraphs under it.
package com.lornenia.nectar.models.json;

import java.util.List;

public class ParaSection extends Section {
    private String heading;
    private List<String> paragraphs;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public List<String> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<String> paragraphs) {
        this.paragraphs = paragraphs;
    }
}
