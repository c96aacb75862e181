/*
 * Records image operations as a singly linked list in which Builder.head is the newest step and
 * getPrevious leads back through earlier steps to null. Each node keeps an opType (1 for alpha, 2
 * for color matrix) and its argument array.
 */
package app.image.request;

// Each builder step adds a node that links back to the previous head.
public class OperationChain {
    private OperationChain previous;
    private int opType;
    private Object[] args;

    /**
     * Private, so only Builder can create nodes; opType stays 0 and args null until the Builder
     * method fills them.
     */
    private OperationChain(OperationChain previous) {
        this.opType = 0;
        this.args = null;
        this.previous = previous;
    }

    public OperationChain getPrevious() {
        return this.previous;
    }

    public Object[] getArgs() {
        return this.args;
    }

    public int getOpType() {
        return this.opType;
    }

    public static class Builder {
        /**
         * Null until the first add call, which is also the value getPrevious returns on the oldest
         * node.
         */
        public OperationChain head = null;

        public OperationChain getHead() {
            return this.head;
        }

        public OperationChain.Builder addColorMatrix(Vector3F colorMatrix) {
            OperationChain chain = new OperationChain(this.head);
            chain.opType = 2;
            chain.args = new Object[]{colorMatrix};
            this.head = chain;
            return this;
        }

        public OperationChain.Builder addAlpha(float alpha) {
            OperationChain chain = new OperationChain(this.head);
            chain.opType = 1;
            // The alpha is boxed into a Float so it fits the Object array.
            chain.args = new Object[]{Float.valueOf(alpha)};
            this.head = chain;
            return this;
        }
    }
}
