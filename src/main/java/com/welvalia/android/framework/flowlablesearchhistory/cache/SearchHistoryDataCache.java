package com.welvalia.android.framework.flowlablesearchhistory.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvalia.android.framework.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The search histories, kept in the app's preferences: the course search, the product search
 * (_INS) and the company picker (_Company). The newest entry comes first; searching an entry again
 * moves it to the front.
 */
public class SearchHistoryDataCache {
    private static final SearchHistoryDataCache instance = new SearchHistoryDataCache();

    public static SearchHistoryDataCache getInstance() {
        return instance;
    }

    public List<String> getHistoryCacheData() {
        return read("history");
    }

    public void addSearchHistoryContent(String content) {
        add("history", content, true);
    }

    public void removeAllHistoryContent() {
        preferences().edit().remove("history").apply();
    }

    public List<String> getHistoryCacheData_INS() {
        return read("history_ins");
    }

    public void addSearchHistoryContent_INS(String content) {
        add("history_ins", content, true);
    }

    public void removeAllHistoryContent_INS() {
        preferences().edit().remove("history_ins").apply();
    }

    public List<String> getHistoryCacheData_Company() {
        return read("history_company");
    }

    public void addSearchHistoryContent_Company(String content) {
        add("history_company", content, false);
    }

    public void removeAllHistoryContent_Company() {
        preferences().edit().remove("history_company").apply();
    }

    private SharedPreferences preferences() {
        return Utils.getContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    private List<String> read(String key) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences().getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * typed: the course and product searches pass each text as it is typed, so a text that extends
     * the newest entry takes its place, and one that the newest entry extends adds nothing.
     */
    private void add(String key, String content, boolean typed) {
        List<String> list = read(key);
        if (typed && !list.isEmpty()) {
            if (list.get(0).startsWith(content)) {
                return;
            }
            if (content.startsWith(list.get(0))) {
                list.remove(0);
            }
        }
        list.remove(content);
        list.add(0, content);
        preferences().edit().putString(key, new JSONArray(list).toString()).apply();
    }
}
