package com.callenia.baselibrary.web;

/** Kind of page a web link opens; passed on by name in the web page's extras. */
public enum WebType {
}
