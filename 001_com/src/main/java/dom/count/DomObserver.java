/*
 * Empty interface with no methods; DomCountProxy.setObserver accepts one but does nothing with it.
 */
package dom.count;

public interface DomObserver {
}
