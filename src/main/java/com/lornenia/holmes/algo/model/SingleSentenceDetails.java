/*
 * A serializable bean that holds a sentence's parse tree, triplets, phrases, subject, verb, word
 * tags and chunk tags, all as set by the caller.
 */
package com.lornenia.holmes.algo.model;

import java.io.Serializable;
import java.util.List;

/**
 * One subject/verb combination of a sentence, with its parse and phrases.
 */
public class SingleSentenceDetails implements Serializable {

    /**
     * A fixed id, so serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String parseTreeString;
    private String triplets;
    private String phrasesStr;
    private String subjectString;
    private String verbStr;
    /**
     * One tag per word, in word order; the setter keeps the caller's list itself, not a copy.
     */
    private List<String> pos;
    /**
     * Phrase tags such as "NP" and "VP", in sentence order.
     */
    private List<String> chunks;

    public String getParseTreeString() {
        return parseTreeString;
    }

    public void setParseTreeString(String parseTreeString) {
        this.parseTreeString = parseTreeString;
    }

    public String getTriplets() {
        return triplets;
    }

    public void setTriplets(String triplets) {
        this.triplets = triplets;
    }

    public String getPhrasesStr() {
        return phrasesStr;
    }

    public void setPhrasesStr(String phrasesStr) {
        this.phrasesStr = phrasesStr;
    }

    public String getSubjectString() {
        return subjectString;
    }

    public void setSubjectString(String subjectString) {
        this.subjectString = subjectString;
    }

    public String getVerbStr() {
        return verbStr;
    }

    public void setVerbStr(String verbStr) {
        this.verbStr = verbStr;
    }

    public List<String> getPos() {
        return pos;
    }

    public void setPos(List<String> pos) {
        this.pos = pos;
    }

    public List<String> getChunks() {
        return chunks;
    }

    public void setChunks(List<String> chunks) {
        this.chunks = chunks;
    }

    /**
     * Subject and verb joined by one space; an unset field prints as "null".
     */
    @Override
    public String toString() {
        return subjectString + " " + verbStr;
    }
}
