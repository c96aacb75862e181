package ssl;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values from a principal's RFC 2253 name, where the most specific attribute
 * comes first.
 */
public final class X500NameParser {
    public final String name;

    public X500NameParser(X500Principal principal) {
        this.name = principal.getName(X500Principal.RFC2253);
    }

    /**
     * Returns the first (most specific) value of the attribute type, unescaped, or null.
     */
    public String getAttributeValue(String attributeType) {
        int pos = 0;
        while (pos < name.length()) {
            int eq = name.indexOf('=', pos);
            if (eq < 0) {
                return null;
            }
            String type = name.substring(pos, eq).trim();
            StringBuilder value = new StringBuilder();
            boolean quoted = false;
            int i = eq + 1;
            for (; i < name.length(); i++) {
                char c = name.charAt(i);
                if (c == '\\' && i + 1 < name.length()) {
                    value.append(name.charAt(++i));
                } else if (c == '"') {
                    quoted = !quoted;
                } else if (!quoted && (c == ',' || c == '+')) {
                    break;
                } else {
                    value.append(c);
                }
            }
            if (type.equalsIgnoreCase(attributeType)) {
                return value.toString();
            }
            pos = i + 1;
        }
        return null;
    }
}
