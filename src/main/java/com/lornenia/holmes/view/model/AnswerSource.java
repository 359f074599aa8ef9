/*
 * Lists five constants naming where an answer comes from, including ALL.
 */
package com.lornenia.holmes.view.model;

public enum AnswerSource {
    TENANT,
    FAQ,
    PRODUCT,
    PRODUCT_FAQ,
    ALL
}
