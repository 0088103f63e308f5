/*
 * Parses a media type string into its raw text and an optional charset name. parse checks the
 * type/subtype prefix with TYPE_PATTERN, then reads the rest one parameter at a time with
 * PARAMETER_PATTERN and keeps only the charset. parseOrNull turns malformed input into null.
 * Equality and hashing use the whole raw string, and charset() resolves the stored name, falling
 * back to UTF-8.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaType2 {

    public static final Pattern TYPE_PATTERN = Pattern.compile(StringDecoder.decode(""));
    public static final Pattern PARAMETER_PATTERN = Pattern.compile(StringDecoder.decode(""));

    public final String mediaType;
    public final String charsetName;

    /**
     * type and subtype are accepted but not stored; only the raw text and the charset name are
     * kept.
     */
    public MediaType2(String mediaType, String type, String subtype, String charset) {
        this.mediaType = mediaType;
        this.charsetName = charset;
    }


    public static MediaType2 parse(String mediaType) {
        Matcher typeMatcher = TYPE_PATTERN.matcher(mediaType);
        if (!typeMatcher.lookingAt()) {
            throw new IllegalArgumentException(StringDecoder.decode("") + mediaType + "\"");
        }
        // Locale.US keeps lowercasing the same on every device locale.
        String type = typeMatcher.group(1).toLowerCase(Locale.US);
        String subtype = typeMatcher.group(2).toLowerCase(Locale.US);

        String charset = null;
        Matcher parameterMatcher = PARAMETER_PATTERN.matcher(mediaType);
        // Each pass anchors PARAMETER_PATTERN at s with region and lookingAt, then moves on to
        // where that match ended. Any segment that does not match makes the whole parse throw.
        for (int s = typeMatcher.end(); s < mediaType.length(); s = parameterMatcher.end()) {
            parameterMatcher.region(s, mediaType.length());
            if (!parameterMatcher.lookingAt()) {
                throw new IllegalArgumentException(LogMessages.begin(StringDecoder.decode("")).append(
                        mediaType.substring(s)).append(StringDecoder.decode("")).append(mediaType).append('\"').toString());
            }

            String name = parameterMatcher.group(1);
            // A parameter is skipped when its name is missing or differs, ignoring case, from the
            // decoded name.
            if (name == null || !name.equalsIgnoreCase(StringDecoder.decode(""))) {
                continue;
            }
            String charsetParameter;
            String token = parameterMatcher.group(2);
            if (token != null) {
                charsetParameter = token;
                // A group-2 value that starts and ends with the decoded delimiters and is longer
                // than two characters has them stripped. When group 2 did not match, group 3 is
                // used instead.
                if (charsetParameter.startsWith(StringDecoder.decode("")) && charsetParameter.endsWith(StringDecoder.decode("")) && charsetParameter.length() > 2) {
                    charsetParameter = charsetParameter.substring(1, charsetParameter.length() - 1);
                }
            } else {
                charsetParameter = parameterMatcher.group(3);
            }

            // The parameter may appear again only with the same value, ignoring case; a different
            // value throws. When a repeat does pass, the last spelling is the one kept.
            if (charset != null && !charsetParameter.equalsIgnoreCase(charset)) {
                throw new IllegalArgumentException(StringDecoder.decode("") + charset
                        + StringDecoder.decode("") + charsetParameter + StringDecoder.decode("") + mediaType + "\"");
            }
            charset = charsetParameter;
        }

        return new MediaType2(mediaType, type, subtype, charset);
    }

    /**
     * Only IllegalArgumentException is caught. A null argument still throws NullPointerException
     * from matcher.
     */
    public static MediaType2 parseOrNull(String mediaType) {
        try {
            return parse(mediaType);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    
    @Override 
    public boolean equals(Object o) {
        // Instances are equal only when the raw strings match exactly, so a difference in case or
        // spacing makes them unequal even when the parsed parts agree.
        return o instanceof MediaType2 && ((MediaType2) o).mediaType.equals(mediaType);
    }

    @Override 
    public int hashCode() {
        return mediaType.hashCode();
    }

    /**
     * Returns the media type. For example, if this is {@code text/plain; charset=utf-8} this method
     * will return {@code text/plain; charset=utf-8}.
     */
    @Override 
    public String toString() {
        return mediaType;
    }


    /**
     * A null, unknown or illegal charset name all give UTF-8. Charset.forName signals the last two
     * with subclasses of IllegalArgumentException, which this catch covers.
     */
    public Charset charset() {
        Charset result = StandardCharsets.UTF_8;
        try {
            if (charsetName != null) {
                result = Charset.forName(charsetName);
            }
        } catch (IllegalArgumentException e) {
        }
        return result;
    }
}
