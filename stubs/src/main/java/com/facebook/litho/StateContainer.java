// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

public abstract class StateContainer {
    public abstract void applyStateUpdate(StateUpdate stateUpdate);

    public static class StateUpdate {
        public final int type;
        public final Object[] params;

        public StateUpdate(int type, Object... params) {
            this.type = type;
            this.params = params;
        }
    }
}
