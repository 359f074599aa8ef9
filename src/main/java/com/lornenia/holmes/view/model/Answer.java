package com.lornenia.holmes.view.model;

/**
 * One answer to a query.
 */
public class Answer {
}
