/*
 * Implements Function0 by switching on kind: kinds 4 and 6 delegate to a held Function0, and every
 * other kind returns the held object itself.
 */
package state;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A view model owner producer. Kinds 3 and 5 return the fragment they hold; kinds 4 and 6 invoke
 * the producer they hold.
 */
public final class ProducerFunction extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public ProducerFunction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 4:
            case 6:
                // target must be a Function0 for these kinds, or the cast throws
                // ClassCastException.
                return ((Function0) target).invoke();
            default:
                return target;
        }
    }
}
