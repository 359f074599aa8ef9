/*
 * Lists nine kinds of query, from product lookups to definitions and questions.
 */
package com.lornenia.holmes.view.model;

public enum QueryType {
    BESTPRODUCT,
    COMPAREPRODUCTS,
    PRODUCTID,
    PRODUCTLIST,
    CRITERIA,
    PRODUCTSBYATTRIBUTE,
    PRODUCTSBYATTRIBUTERANGE,
    DEFINITION,
    ASKQUESTION
}
