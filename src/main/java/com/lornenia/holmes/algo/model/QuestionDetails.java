/*
 * Plain mutable holder for what is known about one question: keyword, relation, entity and
 * taxonomy results typed by the alchemy model classes, plus the question's split words, direct
 * form, direct flag, POS tags, tagged structure, tokens, context and answer type. Each field has a
 * getter and setter that store and return the same reference, with no copying or checks, so a
 * caller that changes an array it passed in or got back changes what this object holds.
 */
package com.lornenia.holmes.algo.model;

import com.lornenia.alchemy.model.Entity;
import com.lornenia.alchemy.model.Keyword;
import com.lornenia.alchemy.model.Relation;
import com.lornenia.alchemy.model.Taxonomy;

/**
 * Class holding details about a question
 *
 */
public class QuestionDetails {

    /**
     * Every field starts as null, and each getter returns null until its setter has been called.
     */
    private Keyword[] watsonKeywords;

    private Relation[] watsonRelations;

    private Entity[] watsonEntities;

    private Taxonomy watsonTaxonomy;

    private String[] splittedQuestion;

    private String directQuestion;

    /**
     * A Boolean wrapper rather than boolean, so the flag can be unset (null); unboxing
     * getIsDirect() into a boolean before setIsDirect was called throws a NullPointerException.
     */
    private Boolean isDirect;

    private String[] posTags;

    /**
     * Held as one string, apart from the posTags array; the setter for one never touches the
     * other.
     */
    private String posTaggedStructure;

    private String[] tokens;

    private String questionContext;

    private String answerType;

    public Keyword[] getWatsonKeywords() {
        return watsonKeywords;
    }

    public void setWatsonKeywords(Keyword[] watsonKeywords) {
        this.watsonKeywords = watsonKeywords;
    }

    public Relation[] getWatsonRelations() {
        return watsonRelations;
    }

    public void setWatsonRelations(Relation[] watsonRelations) {
        this.watsonRelations = watsonRelations;
    }

    public Entity[] getWatsonEntities() {
        return watsonEntities;
    }

    public void setWatsonEntities(Entity[] watsonEntities) {
        this.watsonEntities = watsonEntities;
    }

    public Taxonomy getWatsonTaxonomy() {
        return watsonTaxonomy;
    }

    public void setWatsonTaxonomy(Taxonomy watsonTaxonomy) {
        this.watsonTaxonomy = watsonTaxonomy;
    }

    public String[] getSplittedQuestion() {
        return splittedQuestion;
    }

    public void setSplittedQuestion(String[] splittedQuestion) {
        this.splittedQuestion = splittedQuestion;
    }

    public String getDirectQuestion() {
        return directQuestion;
    }

    public void setDirectQuestion(String directQuestion) {
        this.directQuestion = directQuestion;
    }

    public Boolean getIsDirect() {
        return isDirect;
    }

    public void setIsDirect(Boolean isDirect) {
        this.isDirect = isDirect;
    }

    public String[] getPosTags() {
        return posTags;
    }

    public void setPosTags(String[] posTags) {
        this.posTags = posTags;
    }

    public String[] getTokens() {
        return tokens;
    }

    public void setTokens(String[] tokens) {
        this.tokens = tokens;
    }

    public String getQuestionContext() {
        return questionContext;
    }

    public void setQuestionContext(String questionContext) {
        this.questionContext = questionContext;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getPosTaggedStructure() {
        return posTaggedStructure;
    }

    public void setPosTaggedStructure(String posTaggedStructure) {
        this.posTaggedStructure = posTaggedStructure;
    }
}
