package j9;

/** Kotlin's Ref.LongRef: a long captured and changed by lambdas; h is its element. */
public final class l_2 {
    public long h;
}
