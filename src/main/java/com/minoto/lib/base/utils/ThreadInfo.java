/*
 * Summarizes live threads as a JSON string: the total under allCount, then one property per
 * distinct non-empty thread name with how many threads share it. Names are tallied in a TreeMap,
 * then sorted by count, highest first, before being added.
 */
package com.minoto.lib.base.utils;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ThreadInfo {
    public static String getThreadInfo() {
        JsonObject json = new JsonObject();
        try {

            Map<Thread, StackTraceElement[]> m = Thread.getAllStackTraces();
            Map<String, Integer> sortByCountMap = new TreeMap<String, Integer>();
            Set<Thread> threadSet = m.keySet();

            json.addProperty("allCount", threadSet.size());

            for (Thread thread : threadSet) {
                String name = thread.getName();
                // Threads with a null or empty name count toward allCount but get no property.
                if(!TextUtils.isEmpty(name)){
                    if(sortByCountMap.containsKey(name)){
                        Integer count = sortByCountMap.get(name);
                        sortByCountMap.put(name, new Integer(++count));

                    }else {
                        sortByCountMap.put(name, new Integer(1));
                    }

                }
            }

            List<Map.Entry<String, Integer>> entryList = new ArrayList<Map.Entry<String, Integer>>(sortByCountMap.entrySet());
            Collections.sort(entryList, new Comparator<Map.Entry<String, Integer>>() {
                @Override
                public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                    // Descending by count; Collections.sort is stable, so equal counts keep
                    // alphabetical order. Example: two pool-1 threads and one main give
                    // {"allCount":3,"pool-1":2,"main":1}.
                    return o2.getValue().compareTo(o1.getValue());
                }
            });

            for (Map.Entry<String, Integer> entry : entryList){
                json.addProperty(entry.getKey(), entry.getValue());
            }

        } catch (Exception e) {
            // ignore
        }
        // After a swallowed exception, the properties added so far are still returned.
        return json.toString();
    }
}
