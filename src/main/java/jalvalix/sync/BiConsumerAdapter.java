package jalvalix.sync;

import i9.p_2;

import e8.b_2;

/**
 * Adapts a two-argument function to b_2. Both arguments go to the wrapped function unchanged and
 * in the order they arrive.
 */
public final class BiConsumerAdapter implements b_2 {
    // Identifies the call site; every kind invokes the wrapped function the same way.
    public final int kind;
    public final p_2 action;

    public BiConsumerAdapter(p_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // e8.b_2
    public final void a(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p_2 function2 = this.action;
                function2.g(obj, obj2);
                return;
            default:
                p_2 function22 = this.action;
                function22.g(obj, obj2);
                return;
        }
    }
}
