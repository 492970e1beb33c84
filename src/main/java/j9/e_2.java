package j9;

/** Kotlin's DefaultConstructorMarker: the unused last parameter of a synthetic constructor. */
public final class e_2 {
    private e_2() {
    }
}
