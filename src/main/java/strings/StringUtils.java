package strings;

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
}
