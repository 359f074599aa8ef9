/*
 * Serializable holder for one analysed sentence: its original text, token, POS and chunk lists,
 * relation triples, named entities grouped by type, and a list of SingleSentenceDetails parts.
 * Parts can be supplied whole through setSentencesList or added one at a time through
 * addSentenceDetails, which creates the list on first use. The named-entity checks read the map
 * directly, so setNamedEntities must be called first. toString turns each part into one
 * comma-separated text row.
 */
package com.lornenia.holmes.algo.model;

import com.lornenia.holmes.lookup.NamedEntityTypeEnum;
import com.lornenia.holmes.query.model.Triple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Class holding details about a compound sentence. i.e. a sentence that has more than 1 subject/verb combination
 *
 */
public class SentenceDetails implements Serializable {

    /**
     * A fixed version id, so serialized copies are checked against this value rather than one
     * computed from the field layout.
     */
    private static final long serialVersionUID = 1L;

    private List<SingleSentenceDetails> sentencesList; // list of subject/verb pairs
    /**
     * Stored on its own through setNoSentences; nothing here keeps it equal to the size of
     * sentencesList.
     */
    private int noSentences;
    private String sentence;    // the original sentence

    private List<String> tokens;
    private List<String> pos;
    private List<String> chunks;
    private List<Triple> relations;

    private Map<NamedEntityTypeEnum, List<String>> namedEntities;

    public List<SingleSentenceDetails> getSentencesList() {
        return sentencesList;
    }

    public void setSentencesList(List<SingleSentenceDetails> sentencesList) {
        this.sentencesList = sentencesList;
    }

    /**
     * Creates the list on the first call, so adding works whether or not setSentencesList ran; if
     * a list was set, the part is appended to that caller's list object.
     */
    public void addSentenceDetails(SingleSentenceDetails e) {
        if (this.sentencesList == null) {
            this.sentencesList = new ArrayList<>();
        }
        sentencesList.add(e);
    }

    public int getNoSentences() {
        return noSentences;
    }

    public void setNoSentences(int noSentences) {
        this.noSentences = noSentences;
    }

    public Map<NamedEntityTypeEnum, List<String>> getNamedEntities() {
        return namedEntities;
    }

    public void setNamedEntities(Map<NamedEntityTypeEnum, List<String>> namedEntities) {
        this.namedEntities = namedEntities;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public List<String> getTokens() {
        return tokens;
    }

    public void setTokens(List<String> tokens) {
        this.tokens = tokens;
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

    public List<Triple> getRelations() {
        return relations;
    }

    public void setRelations(List<Triple> relations) {
        this.relations = relations;
    }

    /**
     * True only if the type has a non-empty list; a null map, or a null list under the key, throws
     * a NullPointerException.
     */
    public Boolean hasNamedEntity(NamedEntityTypeEnum entity) {
        return namedEntities.containsKey(entity) && namedEntities.get(entity).size() > 0;
    }

    /**
     * Walks the enum constants rather than the map's keys, returning true at the first type with a
     * non-empty list and false if all are empty; a null map throws.
     */
    public Boolean hasNamedEntities() {
        for (NamedEntityTypeEnum currEntity: NamedEntityTypeEnum.values()) {
            if (namedEntities.containsKey(currEntity)
                    && namedEntities.get(currEntity).size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Stays empty when sentencesList is null or has no parts, so such a sentence prints as an
        // empty string.
        String ret = "";
        if (sentencesList != null) {
            for (SingleSentenceDetails currQ : sentencesList) {
                // Commas in the sentence become periods so it stays one field: "A, B" starts its
                // row as "A. B,"; the doubled comma leaves an empty field, POS tags and chunks are
                // joined with "+", and a null sentence throws here.
                ret = ret + sentence.replaceAll(",", ".") + "," + currQ.getParseTreeString() + "," + currQ.getTriplets()
                        + "," + currQ.getPhrasesStr() + "," + currQ + "," + "," + currQ.getSubjectString()
                        + "," + currQ.getVerbStr() + "," + StringUtils.join(currQ.getPos(), "+") + ","
                        + StringUtils.join(currQ.getChunks(), "+") + "\n";
            }
        }
        return ret;

    }

}
