/*
 * Formats and forwards log lines to a wrapped Printer. log reads one frame of the current thread's
 * stack to build a head from the class and method names, falling back to the instance tag. It then
 * builds the body from the message and the throwable's stack trace, and pretty-prints it with an
 * indent of 2 when it parses as a JSON object or array. When there is no throwable it appends a
 * tail with the class and line number. Every formatting step swallows its own errors, so a failure
 * only leaves that part empty or unchanged.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class LogPrinter implements LogSink {

    public String tag = "";
    /**
     * Depth of the caller frame in the trace returned by getStackTrace. Adding or removing
     * wrappers between the real caller and log shifts which frame is read.
     */
    public int stackIndex = 8;

    public Printer printer;

    public LogPrinter(Printer printer) {
        this.printer = PrinterWrapper.wrap(printer);
    }

    /**
     * Renders the full printStackTrace output, causes included, into a string through an in-memory
     * PrintWriter. The flush is required before reading the buffer.
     */
    public static String stackTraceToString(Throwable e) {
        // walks the cause chain; the result is not used
        Throwable unwrapped = e;
        while (unwrapped != null) {
            unwrapped = unwrapped.getCause();
        }

        // generate stack string
        ByteArrayOutputStream string = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(string, false);
        e.printStackTrace(writer);
        writer.flush();

        return string.toString();
    }

    @Override
    public void log(int level, String tag, String msg, Throwable e) {
        String head = "";
        try {
            String format = StringDecoder.decode("");
            // An index beyond the trace throws, which is caught, and the head then stays empty.
            StackTraceElement element = Thread.currentThread().getStackTrace()[stackIndex];
            String className = element.getClassName();
            // lastIndexOf returns -1 when the separator is absent, so adding 1 keeps the whole
            // class name.
            className = className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1);
            head = String.format(format, className, element.getMethodName());
        } catch (Throwable ignored) {
        }

        // The tag passed in wins. Only when it is empty is the instance tag used, and with both
        // empty the head keeps only the frame part.
        if (TextUtils.isEmpty(tag)) {
            tag = this.tag;
        }
        if (!TextUtils.isEmpty(tag)) {
            head = ErrorFormatter.wrapWith("", ErrorFormatter.openBuilder(tag), head);
        }

        String content = null;

        // With both a message and a throwable, the content is the message, a separator and the
        // trace. With only a throwable it is just the trace. The default message below applies
        // only when the content is still null, so an empty message with a throwable stays empty in
        // the content.
        if (e != null && msg != null) {
            content = ErrorFormatter.openBuilder(msg).append(StringDecoder.decode("")).append(stackTraceToString(e)).toString();
        } else if (e != null && msg == null) {
            content = stackTraceToString(e);
        }

        if (TextUtils.isEmpty(msg)) {
            msg = StringDecoder.decode("");
        }

        if (null == content){
            content = msg;
        }

        content = content.trim();

        String tail = "";

        // Tries to pretty-print text with matching markers as a JSON object. A parse failure keeps
        // the trimmed text as it was.
        if (content.startsWith(StringDecoder.decode("")) && content.endsWith(StringDecoder.decode(""))) {
            try {
                JSONObject jso = new JSONObject(content);
                content = jso.toString(2);
            } catch (Throwable ignored) {
            }
        }
        if (content.startsWith(StringDecoder.decode("")) && content.endsWith(StringDecoder.decode(""))) {
            try {
                JSONArray jsa = new JSONArray(content);
                content = jsa.toString(2);
            } catch (Throwable ignored) {
            }
        }

        try {
            String format = StringDecoder.decode("");
            StackTraceElement element = Thread.currentThread().getStackTrace()[stackIndex];
            String className = element.getClassName();
            className = className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1);
            tail = String.format(format, className + StringDecoder.decode(""), element.getLineNumber());
        } catch (Throwable ignored) {
        }

        // The location tail is added only for plain messages, because a stack trace already
        // carries line numbers.
        if (e == null) {
            content = ErrorFormatter.join(content, " ", tail);
        }

        printer.print(level, head, content);

    }

    /** Prints one message at info level. */
    public void print(String msg) {
        log(4, null, msg, null);
    }
}
