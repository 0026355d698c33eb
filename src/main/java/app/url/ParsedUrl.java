package app.url;

public final class ParsedUrl {
    public final String   host;
    public final int      port;
    public final String   url;

    public ParsedUrl(Builder builder) {
        this.host   = builder.host;
        // A -1 builder port is replaced by defaultPort(scheme): http gives 80, https gives 443,
        // and any other scheme stays -1.
        this.port   = builder.port == -1
                          ? defaultPort(builder.scheme)
                          : builder.port;
        url = builder.toString();
    }

    /**
     * Maps one hex digit of either case to its value: '7' gives 7, 'c' and 'C' give 12, and
     * anything else gives -1.
     */
    public static int decodeHexDigit(char ch) {
        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        } else if (ch >= 'a' && ch <= 'f') {
            return ch - 'a' + 10;
        } else if (ch >= 'A' && ch <= 'F') {
            return ch - 'A' + 10;
        } else {
            return -1;
        }
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ParsedUrl && ((ParsedUrl)o).url.equals(url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return url;
    }

    public static final class Builder {
        public String scheme;
        public String host;
        public int    port;

        @Override
        public final String toString() {
            StringBuilder result = new StringBuilder();
            result.append(scheme);
            result.append("://");
            // A host containing ':' is bracketed, so "::1" is written as "[::1]".
            if (host.indexOf(':') != -1) {
                result.append('[');
                result.append(host);
                result.append(']');
            } else {
                result.append(host);
            }

            int effectivePort = port != -1
                ? port
                : defaultPort(scheme);
            // The port is appended only when it differs from the scheme default: http with 8080
            // appends ":8080", while 80 or -1 appends nothing.
            if (effectivePort != defaultPort(scheme)) {
                result.append(':');
                result.append(effectivePort);
            }
            return result.toString();
        }
    }

    /**
     * Matching is exact and case-sensitive, and a null scheme throws NullPointerException.
     */
    private static int defaultPort(String scheme) {
        if (scheme.equals("http")) {
            return 80;
        } else if (scheme.equals("https")) {
            return 443;
        } else {
            return -1;
        }
    }
}
