/*
 * Function reference object of arity two that acquires a SuspendLock on behalf of a given
 * continuation.
 */
package app.concurrent;

import continuations.Resumable;

import lambdas.Lambda2;

import lang.UnitValue;

import locks.SuspendLock;

import markers.SuspendMarker;

import references.FunctionRef;

public final class LockWithoutOwnerFunction extends FunctionRef implements Lambda2 {
    /**
     * Shared singleton whose name and signature strings describe the referenced function to the
     * FunctionRef base.
     */
    public static final LockWithoutOwnerFunction LOCK_WITHOUT_OWNER = new LockWithoutOwnerFunction(2,LockSupport.class,"lockWithoutOwner", "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);

    public LockWithoutOwnerFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object lock, Object continuation) {
        Object result = ((SuspendLock) lock).acquire((Resumable) continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other result
        // is replaced by UnitValue.INSTANCE.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
