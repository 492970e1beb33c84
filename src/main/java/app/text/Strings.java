package app.text;

/** R8 outline: appends a string and a closing character and returns the text. */
public final class Strings {
    private Strings() {
    }

    public static String finish(StringBuilder builder, String value, char end) {
        return builder.append(value).append(end).toString();
    }
}
