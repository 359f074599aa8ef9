/*
 * Carries one question through analysis, filled in by setters: the raw text, its parallel token
 * and tag lists, the words kept by class, relations, entity and keyword results, and the detected
 * question type. Most members only store and return values. The derived views build maps from
 * tokens and pos, so both lists must be filled, non-empty and equally long first. getKeywordsArray
 * falls back to watsonMissedKeywords when no watsonKeywords are set, and setKeywords turns Keyword
 * objects into their text.
 */
package com.lornenia.holmes.query.model;

import com.lornenia.alchemy.model.Entity;
import com.lornenia.alchemy.model.Keyword;
import com.lornenia.alchemy.model.Relation;
import com.lornenia.alchemy.model.Taxonomy;
import com.lornenia.holmes.lookup.NamedEntityTypeEnum;
import com.lornenia.holmes.lookup.QuestionTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the class QuestionStructure which contains all the information of the question broken down
 *
 */
public class QuestionStructure implements Serializable{
	/**
	 * Being Serializable, writing a filled instance needs every stored object, including the
	 * Keyword, Relation, Entity and Taxonomy values, to be serializable as well.
	 */
	private static final long serialVersionUID = 1L;
	private String text;
	/**
	 * tokens and pos are parallel: pos.get(i) is the tag of tokens.get(i), which the map builders
	 * below rely on.
	 */
	private List<String> tokens;
	private List<String> pos;
	private List<String> chunks;
	/**
	 * The word lists are filled by setters only; nothing here derives them from tokens or pos.
	 */
	private List<String> allRelavantWords;
	private List<String> allRelavantVerbs;
	private List<String> allRelavantAdjectives;
	private List<String> allRelavantAdverbs;
	private List<String> allCardinals;
	private Map<String, Set<String>> relevantWordSynonyms;
	private String subject;
	private String object;
	private String verb;

	/**
	 * watsonKeywords and watsonMissedKeywords are alternatives for getKeywordsArray, and a
	 * non-null watsonKeywords always wins.
	 */
	private Keyword[] watsonKeywords;
	private String[] watsonMissedKeywords;
	private String[] keywords;
	private Relation[] watsonRelations;
	private Entity[] watsonEntities;
	private Taxonomy watsonTaxonomy;

	private String[] splittedQuestion;
	private String directQuestion;
	/**
	 * A Boolean wrapper, so it can also be null when never set.
	 */
	private Boolean isDirect;
	private String posTaggedStructure;
	private QuestionTypeEnum questionType;
	private String questionContext;
	private String answerType;

	private Map<NamedEntityTypeEnum,List<String>> namedEntityMap;
	/**
	 * relations and the four maps below have package access, so classes in this package can reach
	 * them without the accessors.
	 */
	List<Triple> relations;

	Map<String, Set<String>> nounAdjectiveMap;
	Map<String, Set<String>> subjectVerbMap;
	Map<String, Set<String>> objectVerbMap;
	Map<String, Set<String>> verbAdverbMap;
	private List<String> watsonMissedWords;

	public List<String> getWatsonMissedWords() {
		return watsonMissedWords;
	}

	public void setWatsonMissedWords(List<String> watsonMissedWords) {
		this.watsonMissedWords = watsonMissedWords;
	}

	public List<String> getTokens() {
		return tokens;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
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

	public List<String> getAllRelavantWords() {
		return allRelavantWords;
	}

	public void setAllRelavantWords(List<String> allRelavantWords) {
		this.allRelavantWords = allRelavantWords;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getVerb() {
		return verb;
	}

	public Map<String, Set<String>> getRelevantWordSynonyms() {
		return relevantWordSynonyms;
	}

	public void setRelevantWordSynonyms(Map<String, Set<String>> relevantWordSynonyms) {
		this.relevantWordSynonyms = relevantWordSynonyms;
	}

	public void setVerb(String verb) {
		this.verb = verb;
	}

	public String getAnswerType() {
		return answerType;
	}

	public void setAnswerType(String answerType) {
		this.answerType = answerType;
	}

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

	public String getPosTaggedStructure() {
		return posTaggedStructure;
	}

	public void setPosTaggedStructure(String posTaggedStructure) {
		this.posTaggedStructure = posTaggedStructure;
	}

	public QuestionTypeEnum getQuestionType() {
		return questionType;
	}

	public void setQuestionType(QuestionTypeEnum questionType) {
		this.questionType = questionType;
	}

	public String getQuestionContext() {
		return questionContext;
	}

	public void setQuestionContext(String questionContext) {
		this.questionContext = questionContext;
	}

	/**
	 * Maps each token to its tag, e.g. [Who, wrote, Hamlet] with [WP, VBD, NNP] gives {Who=WP,
	 * wrote=VBD, Hamlet=NNP}. Returns null for empty or unequal lists, and a repeated token keeps
	 * the tag of its last occurrence. A null list throws.
	 */
	public Map<String,String> getPOSMap () {
		Map<String,String> map = new HashMap<>();
		if (pos.size() == 0 || tokens.size() == 0 || tokens.size() != pos.size())
			return null;
		for (int i = 0; i < tokens.size(); i++) {
			map.put(tokens.get(i), pos.get(i));
		}
		return map;
	}

	/**
	 * Maps each token to its position; a repeated token keeps its last index, so [the, cat, the]
	 * gives the=2, cat=1. Returns null when there are no tokens.
	 */
	public Map<String, Integer> getTokenIndexMap () {
		Map<String,Integer> map = new HashMap<>();
		if (tokens.size() == 0)
			return null;
		for (int i = 0; i < tokens.size(); i++) {
			map.put(tokens.get(i), i);
		}
		return map;
	}
	/**
	 * Joins the token index map with the tag map and keeps exact JJ, JJR and JJS tags, giving each
	 * adjective's position. Both helpers return null on empty or unequal lists, so the lists must
	 * be non-empty and equally long first, or this loop throws a NullPointerException instead of
	 * returning an empty map.
	 */
	public Map<String, Integer> getAdjectives () {
		Map<String, Integer> map = new HashMap<>();
		Map<String, String> posMap = getPOSMap();
		for (Map.Entry<String, Integer> entry : getTokenIndexMap().entrySet()) {
			if (posMap.get(entry.getKey()).equals("JJ") || posMap.get(entry.getKey()).equals("JJR") || posMap.get(entry.getKey()).equals("JJS")) {
				map.put(entry.getKey(), entry.getValue());
			}
		}
		return map;
	}

	/**
	 * Same join as getAdjectives but for RB, RBR and RBS, e.g. "very quickly" tagged RB RB gives
	 * {very=0, quickly=1}.
	 */
	public Map<String, Integer> getAdverbs () {
		Map<String, Integer> map = new HashMap<>();
		Map<String, String> posMap = getPOSMap();
		for (Map.Entry<String, Integer> entry : getTokenIndexMap().entrySet()) {
			if (posMap.get(entry.getKey()).equals("RB") || posMap.get(entry.getKey()).equals("RBR") || posMap.get(entry.getKey()).equals("RBS")) {
				map.put(entry.getKey(), entry.getValue());
			}
		}
		return map;
	}

	/**
	 * Prefers the texts of watsonKeywords in their order, and an empty watsonKeywords array gives
	 * an empty array rather than the fallback. When watsonKeywords is null it returns the
	 * watsonMissedKeywords array itself, which may also be null, so changes to the result reach
	 * the stored field.
	 */
	public String[] getKeywordsArray() {
		if(watsonKeywords!=null) {
			String[] array = new String[watsonKeywords.length];
			for (int i = 0; i < watsonKeywords.length; i++) {
				array[i] = watsonKeywords[i].getText();
			}
			return array;
		}else{
			return watsonMissedKeywords; 
		}
	}

	public List<String> getAllRelavantVerbs() {
		return allRelavantVerbs;
	}

	public void setAllRelavantVerbs(List<String> allRelavantVerbs) {
		this.allRelavantVerbs = allRelavantVerbs;
	}

	public List<String> getAllRelavantAdjectives() {
		return allRelavantAdjectives;
	}

	public void setAllRelavantAdjectives(List<String> allRelavantAdjectives) {
		this.allRelavantAdjectives = allRelavantAdjectives;
	}

	public List<String> getAllRelavantAdverbs() {
		return allRelavantAdverbs;
	}

	public void setAllRelavantAdverbs(List<String> allRelavantAdverbs) {
		this.allRelavantAdverbs = allRelavantAdverbs;
	}

	public Map<NamedEntityTypeEnum, List<String>> getNamedEntityMap() {
		return namedEntityMap;
	}

	public void setNamedEntityMap(Map<NamedEntityTypeEnum, List<String>> namedEntityMap) {
		this.namedEntityMap = namedEntityMap;
	}

	public List<Triple> getRelations() {
		return relations;
	}

	public void setRelations(List<Triple> relations) {
		this.relations = relations;
	}

	public List<String> getAllCardinals() {
		return allCardinals;
	}

	public void setAllCardinals(List<String> allCardinals) {
		this.allCardinals = allCardinals;
	}
	public String[] getWatsonMissedKeywords() {
		return watsonMissedKeywords;
	}

	public void setWatsonMissedKeywords(String[] watsonMissedKeywords) {
		this.watsonMissedKeywords = watsonMissedKeywords;
	}

	public Map<String, Set<String>> getNounAdjectiveMap() {
		return nounAdjectiveMap;
	}

	public void setNounAdjectiveMap(Map<String, Set<String>> nounAdjectiveMap) {
		this.nounAdjectiveMap = nounAdjectiveMap;
	}

	public Map<String, Set<String>> getSubjectVerbMap() {
		return subjectVerbMap;
	}

	public void setSubjectVerbMap(Map<String, Set<String>> subjectVerbMap) {
		this.subjectVerbMap = subjectVerbMap;
	}

	public Map<String, Set<String>> getObjectVerbMap() {
		return objectVerbMap;
	}

	public void setObjectVerbMap(Map<String, Set<String>> objectVerbMap) {
		this.objectVerbMap = objectVerbMap;
	}

	public Map<String, Set<String>> getVerbAdverbMap() {
		return verbAdverbMap;
	}

	public void setVerbAdverbMap(Map<String, Set<String>> verbAdverbMap) {
		this.verbAdverbMap = verbAdverbMap;
	}

	/**
	 * keywords is separate from watsonKeywords, and getKeywordsArray never reads it.
	 */
	public String[] getKeywords() {
		return keywords;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}
	/**
	 * Stores each Keyword's text in order, replacing any earlier keywords. A null array throws,
	 * and a bare null argument does not compile because both overloads accept it.
	 */
	public void setKeywords(Keyword[] keywords) {
		String[] array = new String[keywords.length];
		for (int i = 0; i < keywords.length; i++) {
			array[i] = keywords[i].getText();
		}
		this.keywords = array;
	}

}
