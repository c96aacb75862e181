/*
 * Wraps a PositionProvider.Session as a ProviderFactory.Session and answers accuracy, start, end
 * and route by delegating each call to that source.
 */
package c.t.m.location;

public class ForwardingSnapshot implements ProviderFactory.Session
{
  public final PositionProvider.Session source;

  /**
   * The index range is only kept as public fields; none of the delegating methods read it.
   */
  public final int firstIndex;
  public final int lastIndex;

  public ForwardingSnapshot ( final PositionProvider.Session source,
                              int firstIndex, int lastIndex )
  {
    this.source = source;
    this.firstIndex = firstIndex;
    this.lastIndex = lastIndex;
  }

  @Override
  public double getAccuracy ( )
  {
    return source.getAccuracy ( );
  }

  @Override
  public Filter getStart ( )
  {
    return source.getStart ( );
  }

  @Override
  public Filter getEnd ( )
  {
    return source.getEnd ( );
  }

  @Override
  public RealMatrix getRoute ( )
  {
    return source.getRoute ( );
  }

}
