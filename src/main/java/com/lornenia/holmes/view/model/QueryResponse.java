package com.lornenia.holmes.view.model;

/**
 * The normal response to a query.
 */
public class QueryResponse {
}
