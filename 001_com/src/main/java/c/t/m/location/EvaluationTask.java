/*
 * Task built with the given interval that adds the evaluations message to its context.
 */
package c.t.m.location;

public class EvaluationTask extends BaseTask {

    public EvaluationTask(Number intervalMs) {
        super(intervalMs);
        getContext().addMessage(LocalizedMessage.EVALUATIONS);
    }
}
