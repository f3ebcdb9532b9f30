/*
 * Counts how often each quick-chat phrase id has been sent, per user and scene type, and returns
 * the ids ordered by that count. Counts are cached in memory in recordHashMap and persisted as the
 * text of HashMap.toString under a key built from the user id and scene type. Both methods load
 * the persisted text on the first use of a key, so addRecord and getSortedIdList then share one
 * cached map.
 */
package com.valrotor.biz.chat.chat_guide;

import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 聊天场景快捷聊天语记录帮助类，进行频率排序
 *
 * hashmap<场景, 场景级别hashmap>
 * 场景级别hashmap<引导,数量>
 * 输出时从大到小排序
 */
public class ChatSceneSortHelper {
    /**
     * Maps a preference key of the form sp_chat_scene_record-userId-sceneType to that scene's map
     * of phrase id to send count.
     */
    private HashMap<String, HashMap<Integer, Integer>> recordHashMap = new HashMap<>();

    private ChatSceneSortHelper() {
    }

    /**
     * The instance is built when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    private static class Holder {
        private static ChatSceneSortHelper INSTANCE = new ChatSceneSortHelper();
    }

    public static ChatSceneSortHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Adds one to the count for id in this user's scene and writes the whole map back. Only the
     * first use of a key parses stored text; later calls update the cached map. No login check is
     * made here. Example: stored {1=2, 7=1} and addRecord(type, 7) saves {1=2, 7=2}; an unseen id
     * 9 would be added as 9=1.
     */
    public void addRecord(int sceneType, int id) {
        String key = String.format(Locale.getDefault(), "%s-%s-%d", "sp_chat_scene_record", QuAccountManager.getInstance().getUserId(), sceneType);
        HashMap<Integer, Integer> countMap = recordHashMap.get(key);
        if (countMap == null) {
            countMap = new HashMap<>();
            String countMapStr = SPUtils.getSharedStringData(key);
            if (TextUtils.isEmpty(countMapStr)) {
                countMap.put(id, 1);
            } else {
                // {1=1, 6=1, 11267=1, 7=1}
                boolean find = false;
                // Parses the toString form by dropping braces and spaces, then splitting entries
                // on commas and each entry on the equals sign.
                String[] arrayString = countMapStr.replace("{", "").replace("}", "").replace(" ", "").split(",");
                for (String str : arrayString) {
                    String[] number = str.split("=");
                    int finalId = Integer.parseInt(number[0]);
                    //有记录
                    if (finalId == id) {
                        int count = Integer.parseInt(number[1]);
                        countMap.put(Integer.valueOf(number[0]), count + 1);
                        find = true;
                    } else {
                        countMap.put(Integer.valueOf(number[0]), Integer.valueOf(number[1]));
                    }
                }
                //无记录
                if (!find) {
                    countMap.put(id, 1);
                }
            }
        } else {
            Integer n = countMap.get(id);
            if (n == null) n = 0;
            countMap.put(id, n + 1);
        }
        String value = countMap.toString();
        SPUtils.setSharedStringData(key, value);
        recordHashMap.put(key, countMap);
    }

    /**
     * 按发送次数降序返回引导语id
     */
    public List<Integer> getSortedIdList(int sceneType) {
        // Returns null, not an empty list, when no user is logged in.
        if (!QuAccountManager.getInstance().isLogin()) return null;
        String key = String.format(Locale.getDefault(), "%s-%s-%d", "sp_chat_scene_record", QuAccountManager.getInstance().getUserId(), sceneType);
        HashMap<Integer, Integer> countMap = recordHashMap.get(key);
        if (countMap == null) {
            countMap = new HashMap<>();
            String countMapStr = SPUtils.getSharedStringData(key);//获取本地记录
            if (!TextUtils.isEmpty(countMapStr)) {
                String[] arrayString = countMapStr.replace("{", "").replace("}", "").replace(" ", "").split(",");
                for (String str : arrayString) {
                    String[] number = str.split("=");
                    countMap.put(Integer.valueOf(number[0]), Integer.valueOf(number[1]));
                }
            }
            recordHashMap.put(key, countMap);//更新内存
        }

        List<Integer> list = new ArrayList<>();
        List<Map.Entry<Integer, Integer>> recordList = new ArrayList<>(countMap.entrySet());
        // Sorts by count from high to low; Collections.sort is stable, so ties keep the HashMap's
        // iteration order. Example: {1=2, 6=5, 7=1} gives [6, 1, 7].
        Collections.sort(recordList, (o1, o2) -> o2.getValue() - o1.getValue());
        for (Map.Entry<Integer, Integer> entry : recordList) {
            list.add(entry.getKey());
        }
        return list;
    }

}
