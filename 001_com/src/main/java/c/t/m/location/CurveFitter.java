/*
 * Fits a parameter vector to weighted observed points. A subclass builds the least-squares
 * problem, and fit hands it to the solver, a Levenberg-Marquardt optimizer unless createSolver is
 * overridden, and returns the optimum point as an array. FitData keeps only the x values of the
 * points and turns an Evaluator into the model-value and Jacobian functions that such a problem is
 * built from.
 */
package c.t.m.location;

import org.apache.commons.math3.analysis.MultivariateMatrixFunction;
import org.apache.commons.math3.analysis.MultivariateVectorFunction;
import org.apache.commons.math3.fitting.WeightedObservedPoint;
import org.apache.commons.math3.fitting.leastsquares.LeastSquaresOptimizer;
import org.apache.commons.math3.fitting.leastsquares.LeastSquaresProblem;
import org.apache.commons.math3.fitting.leastsquares.LevenbergMarquardtOptimizer;

import java.util.Collection;

/**
 * 通用曲线拟合器，通过提供拟合问题和求解器来执行拟合
 */
public abstract class CurveFitter {
	/**
	 * 获取拟合问题
	 * @param points 用于拟合的观测点
	 * @return 拟合问题实例
	 */
	public abstract LeastSquaresProblem createProblem(Collection<WeightedObservedPoint> points);

	/**
	 * 获取求解器
	 * @return 默认求解器实现
	 */
	public LeastSquaresOptimizer createSolver() {
		return new LevenbergMarquardtOptimizer();
	}

	/**
	 * 执行曲线拟合
	 * @param points 用于拟合的观测点
	 * @return 拟合参数向量
	 */
	public double[] fit(final Collection<WeightedObservedPoint> points) {
		// A new solver and a new problem are built on every call, and any exception raised by
		// optimize reaches the caller.
		return createSolver().optimize(
				createProblem(points)).getPoint().toArray();
	}

	/**
	 * 通用拟合数据容器
	 *
	 */
	public static class FitData {
		/**
		 * 各观测点的取值
		 */
		public final double[] observations;

		/**
		 * 参数化函数
		 */
		public final Evaluator points;

		public FitData(final Evaluator points,
				final Collection<WeightedObservedPoint> observedPoints) {
			this.points = points;
			// Only getX of each point is kept, in the collection's iteration order, and that order
			// fixes the row order of the values and the Jacobian.
			this.observations = new double[observedPoints.size()];

			int i = 0;
			for (WeightedObservedPoint point : observedPoints) {
				this.observations[i++] = point.getX();
			}
		}

		/**
		 * 创建关于自变量的目标函数
		 * @return 值函数实现
		 */
		public MultivariateVectorFunction createValueFunction() {
			return new MultivariateVectorFunction() {
				@Override
				public double[] value(double[] point) {
					final int n = observations.length;
					final double[] values = new double[n];
					for (int i = 0; i < n; ++i) {
						// Entry i is the model at observation i under the current parameter
						// vector, so three observations give a vector of length 3.
						values[i] = points.evaluate(observations[i], point);
					}
					return values;
				}
			};
		}

		/**
		 * 创建雅可比矩阵函数
		 * @return 雅可比计算实现
		 */
		public MultivariateMatrixFunction createJacobian() {
			return new MultivariateMatrixFunction() {
				@Override
				public double[][] value(double[] point) {
					final int n = observations.length;
					final double[][] jacobian = new double[n][];
					for (int i = 0; i < n; ++i) {
						// Row i is whatever evaluateAll returns for observation i, so there is one
						// row per observation and as many columns as that array holds.
						jacobian[i] = points.evaluateAll(observations[i], point);
					}
					return jacobian;
				}
			};
		}
	}
}
