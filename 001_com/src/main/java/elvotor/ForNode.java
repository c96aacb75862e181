/*
 * A PropertyValue whose name is fixed to "vl:for", with the path and observer supplied by the
 * caller.
 */
package elvotor;

public class ForNode extends PropertyValue{
    public ForNode(String path, Observer2 observer) {
        super("vl:for", path, observer);
    }
}
