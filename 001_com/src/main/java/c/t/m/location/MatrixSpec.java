package c.t.m.location;

/**
 * 非对称矩阵的规格
 * 
 */
public class MatrixSpec extends BaseTag
{
  /** 行数 */
  public final int rows;

  /** 列数 */
  public final int cols;

  /** 判定阈值 */
  public final double threshold;

  /**
   * Instantiates a new matrix spec.
   * 
   * @param rows
   *        the rows
   * @param cols
   *        the cols
   * @param thre
   *        the thre
   */
  public MatrixSpec ( int rows, int cols, double thre )
  {
    // The message key and all three values go to the parent so it can build its message text.
    super ( LocalizedMessage.NON_SYMMETRIC_MATRIX, rows, cols, thre );
    this.rows = rows;
    this.cols = cols;
    threshold = thre;
  }

}
