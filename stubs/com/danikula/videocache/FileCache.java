// Stands in for AndroidVideoCache (com.danikula.videocache): the file a video is cached in while it downloads.
package com.danikula.videocache;

import java.io.File;

public class FileCache {
    private final File completed;
    private final File temp;

    public FileCache(File completed, File temp) {
        this.completed = completed;
        this.temp = temp;
    }

    public long available() {
        return isCompleted() ? completed.length() : temp.length();
    }

    public boolean isCompleted() {
        return completed.exists();
    }
}
