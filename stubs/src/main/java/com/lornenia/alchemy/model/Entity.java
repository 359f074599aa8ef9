// Stand-in for the maker's alchemy library (com.lornenia.alchemy), which cannot be had: only a
// field type of QuestionStructure and QuestionDetails, so it holds nothing.
package com.lornenia.alchemy.model;

import java.io.Serializable;

public class Entity implements Serializable {

    private static final long serialVersionUID = 1L;
}
