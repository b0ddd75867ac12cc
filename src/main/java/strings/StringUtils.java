package strings;

import kotlin.text.StringsKt;

/** String outlines shared by several screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /** a, b and c joined. */
    public static String join(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    /** sb with a and b appended, as text. */
    public static String appendWithSuffix(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static String replace(String s, String oldValue, String newValue) {
        return StringsKt.replace(s, oldValue, newValue, false);
    }
}
