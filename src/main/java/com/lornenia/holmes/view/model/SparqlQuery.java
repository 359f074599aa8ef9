/*
 * Pairs an integer counter with a previous query string; both are set together by the constructor
 * and can be changed later.
 */
package com.lornenia.holmes.view.model;

public class SparqlQuery {

    /**
     * No bounds check, so any int value is kept, including negative.
     */
    private int counter;
    private String prevQuery;

    public SparqlQuery(int counter, String prevQuery) {
        this.counter = counter;
        this.prevQuery = prevQuery;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getPrevQuery() {
        return prevQuery;
    }

    public void setPrevQuery(String prevQuery) {
        this.prevQuery = prevQuery;
    }
}
