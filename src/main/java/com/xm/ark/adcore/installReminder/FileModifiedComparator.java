/*
 * Orders files newest first by last-modified time: compare returns -1 when the first file is
 * newer, so a sort puts the most recent file first.
 */
package com.xm.ark.adcore.installReminder;

import java.io.File;
import java.util.Comparator;

/**
 * 按修改时间倒序排列文件
 */
class FileModifiedComparator implements Comparator {

    @Override
    public int compare(Object o, Object o1) {
        File f1 = (File) o;
        File f2 = (File) o1;
        if (f1.lastModified() > f2.lastModified())
            return -1;
        else if (f1.lastModified() == f2.lastModified()) {
            return 0;
        } else
            return 1;
    }
}
