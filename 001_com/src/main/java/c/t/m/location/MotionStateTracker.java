/*
 * Keeps a circular window of recent samples per axis and maintains running sums, so each push
 * updates the window mean in constant time. It also keeps the mean of the newer half (lowerBound)
 * and of the older half (deviation). dominantAxis reads mean to pick an axis and direction with
 * hysteresis. score combines the angle between the older-half mean and the window mean with the
 * spread of the window.
 */
package c.t.m.location;

import java.util.Arrays;

public class MotionStateTracker {
   /**
    * False until the first push, which fills the whole window with that sample.
    */
   public boolean initialized;
   /**
    * Slot that the next push overwrites, which is also the oldest sample.
    */
   public int cursor;
   public int dimensions;
   public int state;
   public double[] slowSum;
   public int windowSize;
   public double[] lowerBound;
   public double[] fastSum;
   public double[][] history;
   public double[] deviation;
   public double[] mean;
   /**
    * Squared magnitude per slot.
    */
   public double[] totalEnergy;

   public MotionStateTracker(int windowSize, int dimensions) {
      this.dimensions = dimensions;
      this.windowSize = windowSize;
      this.history = new double[dimensions][windowSize];
      this.totalEnergy = new double[windowSize];
      this.mean = new double[dimensions];
      this.deviation = new double[dimensions];
      this.lowerBound = new double[dimensions];
      this.fastSum = new double[dimensions];
      this.slowSum = new double[dimensions];
      this.state = 0;
      this.cursor = 0;
      this.initialized = false;
   }

   // Running sums per axis: fastSum over the whole window, slowSum over its most recent half.
   public void push(float[] values) {
      int i;
      // Samples must have exactly the dimension count given to the constructor.
      if (values.length != this.dimensions) {
         throw new IllegalArgumentException("Dimensions must agree.");
      } else {

         double energy = 0.0D;
         for(i = 0; i < this.dimensions; ++i) {
            energy += (double)(values[i] * values[i]);
         }

         if (!this.initialized) {
            for(i = 0; i < this.dimensions; ++i) {
               Arrays.fill(this.history[i], values[i]);
               // Computed in float, so fastSum starts as windowSize copies of the first sample;
               // slowSum holds half of that.
               float scaled = (float)this.windowSize * values[i];
               this.fastSum[i] = scaled;
               this.slowSum[i] = scaled / 2.0F;
               this.mean[i] = values[i];
               this.deviation[i] = values[i];
               this.lowerBound[i] = values[i];
            }

            Arrays.fill(this.totalEnergy, energy);
            this.initialized = true;
         } else {
            for(i = 0; i < this.dimensions; ++i) {
               // With an even window, slowSum loses the slot half a window ago. Example: w=4, all
               // ones, then 3 at cursor 1 gives fastSum 6 and slowSum 4, so mean 1.5, deviation
               // (6-4)/2=1 (older half) and lowerBound 4/2=2 (newer half).
               this.fastSum[i] -= this.history[i][this.cursor];
               this.slowSum[i] -= this.history[i][(this.cursor + this.windowSize / 2) % this.windowSize];
               this.history[i][this.cursor] = values[i];
               this.fastSum[i] += this.history[i][this.cursor];
               this.slowSum[i] += this.history[i][this.cursor];
               this.mean[i] = this.fastSum[i] / (double)this.windowSize;
               this.deviation[i] = (this.fastSum[i] - this.slowSum[i]) / (double)(this.windowSize - this.windowSize / 2);
               this.lowerBound[i] = this.slowSum[i] / (double)(this.windowSize / 2);
            }

            this.totalEnergy[this.cursor] = energy;
         }

         // Advances the cursor and wraps it back to 0 after windowSize pushes.
         this.cursor = ++this.cursor % this.windowSize;
      }
   }

   /**
    * Reads mean[0..2], so at least three dimensions are needed. Returns ±1, ±2 or ±3 for the x, y
    * or z axis, with the sign of that mean; for example, mean (0, 0, -9.8) gives -3.
    */
   public int dominantAxis() {
      double xSquared = this.mean[0] * this.mean[0];
      double ySquared = this.mean[1] * this.mean[1];
      double zSquared = this.mean[2] * this.mean[2];
      // With no axis chosen yet, the strictly largest square wins; a tie leaves 0.
      if (this.state == 0) {
         if (xSquared > ySquared && xSquared > zSquared) {
            this.state = (int)Math.signum(this.mean[0]) * 1;
         }

         if (ySquared > xSquared && ySquared > zSquared) {
            this.state = (int)Math.signum(this.mean[1]) * 2;
         }

         if (zSquared > xSquared && zSquared > ySquared) {
            this.state = (int)Math.signum(this.mean[2]) * 3;
         }
      } else {
         // Once an axis is chosen, a switch needs one square to exceed 1.2 times the sum of the
         // other two; otherwise the previous state is kept.
         if (xSquared > (ySquared + zSquared) * 1.2D) {
            this.state = (int)Math.signum(this.mean[0]) * 1;
         }

         if (ySquared > (xSquared + zSquared) * 1.2D) {
            this.state = (int)Math.signum(this.mean[1]) * 2;
         }

         if (zSquared > (xSquared + ySquared) * 1.2D) {
            this.state = (int)Math.signum(this.mean[2]) * 3;
         }
      }

      return this.state;
   }

   // Combines the angle between deviation and mean with the spread of the window into one score.
   public double score() {
      // 2/(1+e^-x)-1 maps x ≥ 0 into [0, 1). The tiny offset keeps the base just above zero when
      // the input is 0, so an angle of 0 gives a score of about 1. Both terms near 1 push the
      // score towards 0.
      double angleTerm = 2.0D / (Math.exp(-5.0D * this.angleOfVectors() - 1.0E-15D) + 1.0D) - 1.0D;
      double spreadTerm = 2.0D / (Math.exp(-0.075D * this.computeDeviation() - 1.0E-15D) + 1.0D) - 1.0D;
      return 1.0D - Math.pow(angleTerm, 0.8D) * Math.pow(spreadTerm, 0.2D);
   }

   public final double computeDeviation() {
      double sum = 0.0D;

      for(int i = 0; i < this.dimensions; ++i) {
         // Adds the AngleUtil.sumDeviation of each axis history about that axis mean.
         sum += AngleUtil.sumDeviation(this.history[i], this.mean[i]);
      }

      return sum;
   }

   public final double angleOfVectors() {
      double dot = AngleUtil.dot(this.deviation, this.mean);
      double deviationNorm = AngleUtil.norm(this.deviation);
      double meanNorm = AngleUtil.norm(this.mean);
      // Result is in radians. It is 0 when either vector is zero, and also when the dot product is
      // zero, which would otherwise be a right angle.
      return dot != (double)0.0F && deviationNorm != (double)0.0F && meanNorm != (double)0.0F ? Math.acos(dot / deviationNorm / meanNorm) : (double)0.0F;
   }
}
