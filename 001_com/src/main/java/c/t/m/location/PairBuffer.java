/*
 * Abstract Observable base that hands out BoundedCounters sized by first and second. When a
 * counter reaches its limit, a shared static handler throws EvaluationTask for the first slot or
 * SecondaryLimitException for the second.
 */
package c.t.m.location;

public abstract class PairBuffer<PAIR> implements Observable<PAIR> {
   public final int first;
   public final int second;
   /**
    * The handlers hold no state, so one static instance of each is shared by every counter.
    */
   public static final PairBuffer.PrimaryErrorHandler primaryHandler = new PairBuffer.PrimaryErrorHandler();
   public static final PairBuffer.SecondaryErrorHandler secondaryHandler = new PairBuffer.SecondaryErrorHandler();

   public PairBuffer(int first, int second, PairFactory<PAIR> factory) {
      this.first = first;
      this.second = second;
   }

   /**
    * Each call creates a new counter, so no count is shared between callers.
    */
   @Override
   public BoundedCounter firstSlot() {
      return new BoundedCounter(this.first, primaryHandler);
   }

   @Override
   public BoundedCounter secondSlot() {
      return new BoundedCounter(this.second, secondaryHandler);
   }

   @Override
   public PairFactory<PAIR> getFactory() {
      return null;
   }

   public static class SecondaryErrorHandler implements BoundedCounter.LimitCallback {
      public SecondaryErrorHandler() {
      }

      @Override
      public void onLimitReached(int limit) {
         throw new SecondaryLimitException(limit);
      }

   }

   public static class PrimaryErrorHandler implements BoundedCounter.LimitCallback {
      public PrimaryErrorHandler() {
      }

      @Override
      public void onLimitReached(int limit) {
         throw new EvaluationTask(limit);
      }

   }
}
