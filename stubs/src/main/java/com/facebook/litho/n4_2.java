// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho;

public abstract class n4_2 extends StateContainer {
    public abstract void a(a_2 stateUpdate);

    @Override
    public void applyStateUpdate(StateUpdate stateUpdate) {
        a(new a_2(stateUpdate.type, stateUpdate.params));
    }

    public static class a_2 {
        public final int a;
        public final Object[] b;

        public a_2(int type, Object... params) {
            this.a = type;
            this.b = params;
        }
    }
}
