/*
 * Coarse word classes that POSTypeEnum tags and PhraseDtls map onto.
 */
package com.lornenia.holmes.lookup;

public enum POSParentTypeEnum {
	NOUN,
	VERB,
	ADJ,
	ADVERB,
	QUESTION,
	PREP
}
