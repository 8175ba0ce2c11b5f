/*
 * Adapts a tagged SDK init result into a call on the bound SdkInitHandler, so that the handler
 * records that SDK's outcome.
 */
package adcore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference to SdkInitHandler.handleSdkInitCallback(String); sdkIndex names the SDK it is handed
 * to: 0 Baidu, 1 GDT (YLH), 2 KS.
 */
public final class FailureCallback extends FunctionReferenceImpl implements Function1 {
    public final int sdkIndex;

    /**
     * The first six arguments go to Kotlin's function reference base. sdkIndex is stored, but
     * invoke does not read it.
     */
    public FailureCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int sdkIndex) {
        super(arity, receiver, owner, name, signature, flags);
        this.sdkIndex = sdkIndex;
    }

    /**
     * receiver is the bound object given to the constructor, and it is cast to SdkInitHandler. The
     * result is cast to String.
     */
    @Override
    public final Object invoke(Object result) {
        ((SdkInitHandler) this.receiver).handleSdkInitCallback((String) result);
        return Unit.INSTANCE;
    }
}
