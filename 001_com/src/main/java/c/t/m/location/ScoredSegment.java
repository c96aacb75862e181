package c.t.m.location;

import java.util.Comparator;

/**
 * 提供评分的片段信息
 * 
 */
public class ScoredSegment
{

  /** 片段的位置 */
  public LatLng2 point = new LatLng2 ( );

  /** 片段的结束时间 */
  public long endTime;

  /** 片段的起始时间 */
  public long startTime;

  /** 分析得到的评分结果 */
  public int score;

  /**
   * Instantiates a new scored segment.
   */
  public ScoredSegment ( )
  {
    super ( );

  }

  /**
   * 将片段按照分数进行排序
   */
  public static Comparator<ScoredSegment> SCORE_ORDER = new Comparator<ScoredSegment> ( )
  {
    @Override
    public int compare ( ScoredSegment obj1, ScoredSegment obj2 )
    {
      if ( obj1 == null && obj2 == null )
        return 0;

      if ( obj1 == null )
        return -1;

      if ( obj2 == null )
        return 1;

      // Subtracting the scores overflows when they differ by more than the int range, which
      // reverses the order for such a pair.
      return scoreOf ( obj2 ) - scoreOf ( obj1 );
    }
  };

  /**
   * Gets the score of the given segment.
   * 
   * @param segment
   *        the segment
   * @return the score
   */
  public static int scoreOf ( ScoredSegment segment )
  {
    return segment.score;
  }

  /**
   * Gets the point.
   * 
   * @return the point
   */
  public LatLng2 getPoint ( )
  {
    return point;
  }

  /**
   * Gets the end time.
   * 
   * @return the end time
   */
  public long getEndTime ( )
  {
    return endTime;
  }

  /**
   * Gets the start time.
   * 
   * @return the start time
   */
  public long getStartTime ( )
  {
    return startTime;
  }

  /**
   * Sets the point.
   * 
   * @param point
   *        the new point
   */
  public void setPoint ( LatLng2 point )
  {
    this.point = point;
  }

  /**
   * Sets the start time.
   * 
   * @param startTime
   *        the new start time
   */
  public void setStartTime ( long startTime )
  {
    this.startTime = startTime;
  }

  /**
   * Gets the score.
   * 
   * @return the score
   */
  public int getScore ( )
  {
    return score;
  }

  /**
   * Sets the score.
   * 
   * @param score
   *        the new score
   */
  public void setScore ( int score )
  {
    this.score = score;
  }

  /**
   * Sets the end time.
   * 
   * @param endTime
   *        the new end time
   */
  public void setEndTime ( long endTime )
  {
    this.endTime = endTime;
  }
}
