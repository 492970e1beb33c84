package j9;

/** Kotlin's Ref.ObjectRef: an object captured and changed by lambdas; h is its element. */
public final class m_2<T> {
    public T h;
}
