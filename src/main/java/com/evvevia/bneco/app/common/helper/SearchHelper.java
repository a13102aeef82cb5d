/*
 * Keeps search history in preferences as a JSON list of strings, newest first. Each add reads the
 * whole list, moves or inserts the keyword at the front, trims the list to MAX_COUNT and writes it
 * back.
 */
package com.evvevia.bneco.app.common.helper;

import android.content.Context;

import com.evvevia.mutils.MPreferencesUtil;
import com.evvevia.mutils.MStringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录: 最近搜索的在前, 不重复, 最多保存 MAX_COUNT 条
 */
public class SearchHelper {
    private final static String KEY_SEARCH_HISTORY = "key_search_history";
    private final static int MAX_COUNT = 10;

    private Context context;

    public SearchHelper(Context context) {
        this.context = context;
    }

    /**
     * 获取搜索记录
     */
    public List<String> getList() {
        String json = MPreferencesUtil.getInstance(context).getValue(KEY_SEARCH_HISTORY, "");
        List<String> list = null;
        if (!MStringUtil.isEmpty(json)) {
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        // Returns an empty, modifiable list when nothing is stored or the JSON parses to null, so
        // callers need no null check.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 添加一条搜索记录
     */
    public void add(String keyword) {
        // Blank input such as "   " is ignored.
        if (MStringUtil.isEmpty(keyword) || MStringUtil.isEmpty(keyword.trim())) {
            return;
        }
        keyword = keyword.trim();
        List<String> list = getList();
        // Removing an equal entry first moves a repeated keyword to the front instead of
        // duplicating it. For example, adding "a" to [b, a, c] gives [a, b, c].
        list.remove(keyword);
        list.add(0, keyword);
        // Drops entries from the end, so an eleventh keyword pushes out the oldest one.
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        save(list);
    }

    /**
     * 清空搜索记录
     */
    public void clear() {
        save(new ArrayList<>());
    }

    private void save(List<String> list) {
        MPreferencesUtil.getInstance(context).setValue(KEY_SEARCH_HISTORY, new Gson().toJson(list));
    }
}
