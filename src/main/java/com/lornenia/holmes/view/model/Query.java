package com.lornenia.holmes.view.model;

/**
 * Base of the query views.
 */
public class Query {
}
