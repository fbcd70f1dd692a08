package com.google.appinventor.components.runtime;

/**
 * Typed wrapper over EventDispatcherBase. The Object overrides cast to ProcedureBridge, so passing
 * any other type throws ClassCastException.
 */
public class ProcedureBridgeDispatcher extends EventDispatcherBase {
    protected void dispatchProcedure(ProcedureBridge procedureBridge) {
        super.dispatch(procedureBridge);
    }

    @Override
    protected void handle(Object object) {
        handleProcedure((ProcedureBridge) object);
    }

    protected void handleProcedure(ProcedureBridge procedureBridge) {
        super.handle(procedureBridge);
    }

    @Override
    protected void dispatch(Object object) {
        dispatchProcedure((ProcedureBridge) object);
    }
}
