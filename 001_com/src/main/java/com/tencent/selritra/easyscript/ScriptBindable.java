/*
 * Marks Java objects that a script-side operator can mirror. BindingRef weakly links such an
 * object to its operator handle and to an optional result handle. It is enqueued on collection, so
 * the owning context can then release both handles.
 */
package com.tencent.selritra.easyscript;

import app.script.ScriptValue;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public interface ScriptBindable {
    void attach(ScriptContext context);
    boolean isArray();
    void setBinding(ScriptBindable.BindingRef ref);
    ScriptBindable.BindingRef getBinding();

    class BindingRef extends WeakReference<ScriptBindable> {
        public final ScriptValue key;
        public ScriptValue result;
        public final int hash;

        public BindingRef(ScriptBindable value, ScriptValue operator, ReferenceQueue<? super ScriptBindable> queue) {
            super(value, queue);
            this.key = operator;
            // The hash is taken while the referent is still alive, so it stays stable after the
            // weak reference clears.
            this.hash = value.hashCode();
        }

        public ScriptValue getKey() {
            return this.key;
        }

        public ScriptValue getResult() {
            return this.result;
        }

        public void setResult(ScriptValue result) {
            // Replacing the result releases the previous handle; passing null only releases it.
            if (this.result != null) {
                this.result.release();
            }

            this.result = result;
        }

        @Override
        public int hashCode() {
            return this.hash;
        }
    }
}
