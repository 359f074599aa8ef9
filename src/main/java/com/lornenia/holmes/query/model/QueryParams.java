package com.lornenia.holmes.query.model;

/**
 * Parameters of one query that the engine ran.
 */
public class QueryParams {
}
