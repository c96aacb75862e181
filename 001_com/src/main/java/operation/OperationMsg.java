package operation;

/**
 * Operation message shown as a scene message and handed to the operation message listeners.
 */
public class OperationMsg {
}
