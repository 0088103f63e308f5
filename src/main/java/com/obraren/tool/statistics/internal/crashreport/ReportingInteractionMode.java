package com.obraren.tool.statistics.internal.crashreport;

/**
 * how a crash is shown to the user: not at all, as a toast, or as a notification that opens the report dialog
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
