package com.callenia.baselibrary.bean;

/**
 * Read from Kotlin as getA(), so it is a Java bean.
 */
public class maplocation {
    private String a;

    public String getA() {
        return a;
    }
}
