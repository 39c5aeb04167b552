package com.callenia.baselibrary.utils;

import com.callenia.baselibrary.bean.HomeTabObject;
import com.callenia.baselibrary.bean.HomeTabObjectList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory caches: the home screen's tab list and the dynamic lists by name ("square").
 */
public abstract class CacheDataManager {
    private static HomeTabObjectList homeTopIndex;
    private static List<HomeTabObject> fateHomeTabs;
    private static final Map<String, List> dynamics = new HashMap<>();

    public static void saveHomeTopIndex(HomeTabObjectList data) {
        homeTopIndex = data;
    }

    public static HomeTabObjectList getHomeTopIndex() {
        return homeTopIndex;
    }

    /** The fate home page's tab list as the server last sent it. */
    public static void saveHomeTopIndex(List<HomeTabObject> tabs) {
        fateHomeTabs = tabs;
    }

    public static void cacheDynamic(List list, String key) {
        dynamics.put(key, list);
    }

    public static List getDynamic(String key) {
        return dynamics.get(key);
    }
}
