/*
 * Twenty-five question categories that QuestionStructure records as its questionType.
 */
package com.lornenia.holmes.lookup;

public enum QuestionTypeEnum {
	Where, When, What, WhatNPdoNP, Who, WhatbeNPofNP, How, HowMany, HowMuch,HowFar, HowLong, HowOften,HowTo,HowDoes,WhatbeNP,WhatNPbeNP,WhatNPverbNP,Which,WhatdoNP,
	Why, Modal, Be,DoPrep,DoNP, Any
}
