package db.sql;

/**
 * Lets a part that was built with one operand receive its second operand later.
 */
public interface ChainableSqlPart extends SqlPart
{
  /*
   * Provides an additional operand for an SQL expression.
   */
  void setSecond(SqlPart second);

}
