/*
 * Observable source of Session objects: a provider reports status, version and last location, and
 * builds a Session from a Filter, which exposes start and end, a route and an accuracy.
 */
package c.t.m.location;

public interface PositionProvider extends Observable<PositionProvider.Session> {
   int getStatus();

   Filter getLastLocation();

   PositionProvider.Session createSession(Filter filter);

   int getVersion();

   interface Session {
      Filter getStart();

      Filter getEnd();

      RealMatrix getRoute();

      double getAccuracy();
   }
}
