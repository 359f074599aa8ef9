/*
 * Pairs each store tenant with the lowercase name used for store folder names and a numeric id
 * that is stamped on FAQ entries.
 */
package com.lornenia.holmes;

public enum ETenant {
    AMAZON("amazon", 0L),
    SNAPDEAL("snapdeal", 2L),
    FLIPKART("flipkart", 3L),
    RELIANCE("reliance", 4L),
    OTHER("other", 5L);

    private final String value;
    private final long id;

    ETenant(String value, long id){
        this.value = value;
        this.id = id;
    }

    public String getName(){
        return this.value;
    }

    public long getTenantId(){
        return this.id;
    }
}
