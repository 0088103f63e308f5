/*
 * Accepts file names ending with a fixed decoded suffix, for use when listing files in a
 * directory.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FilenameFilter;

class ReportFileFilter implements FilenameFilter {

    ReportFileFilter(CrashReporter crashReporter) {
        super();
    }

    @Override
    public boolean accept(File dir, String name) {
        // A null name is rejected before endsWith is called; the directory argument is not
        // consulted.
        boolean result =  null != name && name.endsWith(StringDecoder.decode(""));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
