package com.zx.network;

/**
 * Keeps a failing printer from breaking the caller.
 */
public final class PrinterWrapper {
    private PrinterWrapper() {
    }

    public static Printer wrap(final Printer printer) {
        return (level, tag, msg) -> {
            if (printer == null) {
                return;
            }
            try {
                printer.print(level, tag, msg);
            } catch (Throwable ignored) {
            }
        };
    }
}
