/*
 * Keeps one shared list of AdTask objects, guarded by the instance lock; each addTask first drops
 * the tasks that report isDone and then appends the new one, so finished tasks are cleared only
 * when another task is added.
 */
package com.xm.ark.adcore.ad.controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AdTask;

/**
 * 等待中的超时任务
 */
public class TaskController {

    private static final TaskController sInstance = new TaskController();

    private final List<AdTask<?>> tasks = new ArrayList<>();

    public static TaskController getInstance() {
        return sInstance;
    }

    public synchronized void addTask(AdTask<?> task) {
        Iterator<AdTask<?>> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDone()) {
                iterator.remove();
            }
        }
        // Nothing checks for duplicates, so the same task can sit in the list twice.
        tasks.add(task);
    }
}
