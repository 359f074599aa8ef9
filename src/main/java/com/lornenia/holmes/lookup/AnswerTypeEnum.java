/*
 * Names two answer kinds, YES_NO and ANSWER, as plain constants without data.
 */
package com.lornenia.holmes.lookup;

public enum AnswerTypeEnum {
	YES_NO,
	ANSWER
}
