/*
 * One shared Gson instance for callers that need default serialization.
 */
package com.callenia.baselibrary.utils;

import com.google.gson.Gson;

public abstract class GsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
