package com.lornenia.holmes.query.model;

import java.io.Serializable;

/**
 * A relation of a sentence or question, such as subject, verb and object.
 */
public class Triple implements Serializable {
	private static final long serialVersionUID = 1L;
}
