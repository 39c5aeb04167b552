package com.callenia.baselibrary.utils;

import com.callenia.baselibrary.bean.HomeTabObjectList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory caches: the home screen's tab list and the dynamic lists by name ("square").
 */
public abstract class CacheDataManager {
    private static HomeTabObjectList homeTopIndex;
    private static final Map<String, List> dynamics = new HashMap<>();

    public static void saveHomeTopIndex(HomeTabObjectList data) {
        homeTopIndex = data;
    }

    public static HomeTabObjectList getHomeTopIndex() {
        return homeTopIndex;
    }

    public static void cacheDynamic(List list, String key) {
        dynamics.put(key, list);
    }

    public static List getDynamic(String key) {
        return dynamics.get(key);
    }
}
