package com.lorrivex.sunflower.assistant.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixbevan.star.wars.config.TaskConfig;

import java.util.ArrayList;
import java.util.List;

import app.common.PrefsHelper;

/** The schedules of the BaJie task apps, kept as JSON in the preferences. */
public class TaskManager {
    private static final String KEY = "sp_ba_jie_task_configs";

    public static synchronized List<TaskConfig> getAllTasks() {
        List<TaskConfig> list = new Gson().fromJson(PrefsHelper.getString(KEY, "[]"),
                new TypeToken<List<TaskConfig>>() {}.getType());
        return list != null ? list : new ArrayList<>();
    }

    /** The app's schedule; a disabled blank one when it has none. */
    public static TaskConfig getTask(String packageName) {
        for (TaskConfig config : getAllTasks()) {
            if (packageName.equals(config.packageName)) return config;
        }
        TaskConfig none = new TaskConfig();
        none.packageName = packageName;
        return none;
    }

    public static synchronized void save(TaskConfig config) {
        List<TaskConfig> list = getAllTasks();
        list.removeIf(c -> c.id == config.id || config.packageName.equals(c.packageName));
        if (config.id == 0) config.id = System.currentTimeMillis();
        list.add(config);
        PrefsHelper.put(KEY, new Gson().toJson(list));
    }
}
