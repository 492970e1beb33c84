package app.names;

/** Maps a name through two parallel arrays of names. */
public final class NameTranslator {
    private NameTranslator() {
    }

    /** The entry of to at the index of name in from, or null when from does not hold it. */
    public static String translate(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
