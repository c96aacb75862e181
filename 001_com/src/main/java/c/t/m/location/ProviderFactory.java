/*
 * Creates a Session for a PositionProvider, and this Session adds nothing to
 * PositionProvider.Session.
 */
package c.t.m.location;

public interface ProviderFactory {
    Session createSession(PositionProvider p);

    public interface Session extends PositionProvider.Session{

    }
}
