/*
 * Checks that a TLS peer's leaf certificate names the requested host, using only its subject
 * alternative names. verify takes the first peer certificate and passes it to matchesCertificate.
 * Hosts matching IP_PATTERN are compared exactly with iPAddress entries; other hosts are compared
 * with dNSName entries through verifyHostname, which allows one leading wildcard. The class holds
 * no per-call state, so INSTANCE can be shared.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

// 自定义主机名验证器
public class CertHostnameVerifier implements HostnameVerifier {
    public static final Pattern IP_PATTERN = Pattern.compile(StringDecoder.decode(""));
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    public boolean matchesCertificate(String hostname, X509Certificate certificate) {
        // IP hosts get no wildcard handling; they must equal an entry apart from case.
        if (IP_PATTERN.matcher(hostname).matches()) {
            List<String> altNames = getSubjectAltNamesOfType(certificate, ALT_IPA_NAME);
            int count = altNames.size();
            for (int i = 0; i < count; i++) {
                if (hostname.equalsIgnoreCase(altNames.get(i))) {
                    return true;
                }
            }
            return false;
        } else {
            // Locale.US keeps lowercasing independent of the device locale, for example the
            // Turkish dotless i.
            String normalizedHost = hostname.toLowerCase(Locale.US);
            List<String> altNames = getSubjectAltNamesOfType(certificate, ALT_DNS_NAME);
            for (String altName : altNames) {
                if (verifyHostname(normalizedHost, altName)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            return matchesCertificate(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException ignored) {
            return false;
        }
    }

    /**
     * Returns true when the host equals a pattern without a wildcard, or when a single leading
     * wildcard covers exactly one label. Malformed or empty inputs are rejected first.
     */
    private static boolean verifyHostname(String hostname, String pattern) {
        // 参数校验
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(StringDecoder.decode("")) || hostname.endsWith(StringDecoder.decode(""))) {
            return false;
        }
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(StringDecoder.decode("")) || pattern.endsWith(StringDecoder.decode(""))) {
            return false;
        }

        // 规范化
        String normalizedHost = hostname;
        if (!normalizedHost.endsWith(StringDecoder.decode(""))) {
            normalizedHost += "";
        }
        String normalizedPattern = pattern;
        if (!normalizedPattern.endsWith(StringDecoder.decode(""))) {
            normalizedPattern += "";
        }
        normalizedPattern = normalizedPattern.toLowerCase(Locale.US);

        if (!normalizedPattern.contains(StringDecoder.decode(""))) {
            return normalizedHost.equals(normalizedPattern);
        }

        // Rejects a wildcard anywhere but the first position, and a host shorter than the pattern.
        if (!normalizedPattern.startsWith(StringDecoder.decode("")) || normalizedPattern.indexOf('*', 1) != -1 || normalizedHost.length() < normalizedPattern.length() || StringDecoder.decode("").equals(normalizedPattern)) {
            return false;
        }

        // Dropping the wildcard character leaves the suffix the host must end with.
        String suffix = normalizedPattern.substring(1);
        if (!normalizedHost.endsWith(suffix)) {
            return false;
        }

        int suffixStart = normalizedHost.length() - suffix.length();
        // The wildcard may span only one label: with suffix ".example.com", "a.example.com" has
        // suffixStart 1 and no dot before it, so it passes, while "a.b.example.com" has a dot at
        // index 1 and fails.
        if (suffixStart > 0 && normalizedHost.lastIndexOf('.', suffixStart - 1) != -1) {
            return false;
        }

        return true;
    }

    /**
     * The X.509 GeneralName tags that getSubjectAlternativeNames reports for dNSName (2) and
     * iPAddress (7).
     */
    private static int ALT_DNS_NAME = 2;
    private static int ALT_IPA_NAME = 7;

    /**
     * Collects the string values of all SAN entries with the given tag. Entries with fewer than
     * two elements or a null name are skipped; a certificate with no SANs, or one that fails to
     * parse, yields an empty list.
     */
    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<List<?>> subjectAlt = certificate.getSubjectAlternativeNames();
            if (subjectAlt == null) {
                return Collections.emptyList();
            }
            for (List<?> entry : subjectAlt) {
                if (entry != null && entry.size() >= 2) {
                    Integer entryType = (Integer) entry.get(0);
                    if (entryType == null || entryType != type) {
                        continue;
                    }
                    String name = (String) entry.get(1);
                    if (name != null) {
                        result.add(name);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException ignored) {
            return Collections.emptyList();
        }
    }
}
