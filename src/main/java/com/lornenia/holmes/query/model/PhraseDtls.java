/*
 * Holds one phrase with its token count and coarse word class; the three values are set
 * independently, so nothing ties noTokens to the words in phrase.
 */
package com.lornenia.holmes.query.model;

import com.lornenia.holmes.lookup.POSParentTypeEnum;

public class PhraseDtls {
	private int noTokens;
	private String phrase;
	private POSParentTypeEnum phraseType;
	public int getNoTokens() {
		return noTokens;
	}
	public void setNoTokens(int noTokens) {
		this.noTokens = noTokens;
	}
	public String getPhrase() {
		return phrase;
	}
	public void setPhrase(String phrase) {
		this.phrase = phrase;
	}
	public POSParentTypeEnum getPhraseType() {
		return phraseType;
	}
	public void setPhraseType(POSParentTypeEnum phraseType) {
		this.phraseType = phraseType;
	}
	
	

}
