/*
 * Turns a CallbackFunction into a LiveData Observer: onChanged passes each value to the function's
 * invoke. The adapter exposes the function as its delegate, and equals and hashCode follow that
 * function. As a result, two adapters over one function compare equal and hash alike.
 */
package app.emotion.state;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

import androidx.lifecycle.Observer;

public final class ObserverAdapter implements Observer, FunctionAdapter {

    public final int kind;

    /**
     * Must be a CallbackFunction. Every method casts it without a check, so any other Function1
     * fails with ClassCastException.
     */
    public final Function1 function;

    public ObserverAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;

        switch (kind) {
            case 0:
                // Matches only objects that are both Observer and FunctionAdapter and whose
                // delegate equals this function. Both branches run this same test, so kind does
                // not change the result.
                if (other instanceof Observer && (other instanceof FunctionAdapter))
                    equal = ((CallbackFunction) function).equals(((FunctionAdapter) other).getFunctionDelegate());
                break;
            default:
                if (other instanceof Observer && (other instanceof FunctionAdapter))
                    equal = ((CallbackFunction) function).equals(((FunctionAdapter) other).getFunctionDelegate());
        }
        return equal;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (kind) {
            case 0:
                return (CallbackFunction) function;
            default:
                return (CallbackFunction) function;
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return ((CallbackFunction) function).hashCode();
            default:
                return ((CallbackFunction) function).hashCode();
        }
    }

    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0:
                ((CallbackFunction) function).invoke(t);
                break;
            default:
                ((CallbackFunction) function).invoke(t);
        }
    }
}
