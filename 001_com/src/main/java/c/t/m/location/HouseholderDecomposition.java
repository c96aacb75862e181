/*
 * Reduces a square matrix to tridiagonal form with Householder reflections, reading and updating
 * only its upper triangle, so the input is treated as symmetric. The constructor runs decompose
 * once. Each step k stores a diagonal and a super-diagonal value and keeps its reflection vector
 * in row k of the working array, which is overwritten in place. computeInverse later replays those
 * saved vectors backwards into one matrix, and getInverse returns that matrix transposed; both are
 * built on the first call and cached.
 */
package c.t.m.location;

import java.util.Arrays;

public class HouseholderDecomposition {
    /**
     * Working array from getData; after decompose, row k holds the reflection vector of step k in
     * columns k+1 to m-1.
     */
    public final double[][] matrix;

    public final double[] diagonal;

    public final double[] superDiagonal;

    public RealMatrix cachedInverse;
    public RealMatrix inverseMatrix;
    public RealMatrix cachedAux;

    public HouseholderDecomposition(RealMatrix matrix) {

        if (!matrix.isSquare()) {
            throw new NonSquareMatrixException(matrix.getRowDimension(), matrix.getColumnDimension());
        }

        final int m = matrix.getRowDimension();
        this.matrix = matrix.getData();
        diagonal = new double[m];
        superDiagonal = new double[m - 1];

        cachedInverse = null;
        inverseMatrix = null;
        cachedAux = null;

        decompose();

    }

    public double[] getDiagonal() {
        return diagonal;
    }

    public RealMatrix getInverse() {
        if (cachedInverse == null) {
            // Transposes the result of computeInverse once; later calls hand back the same object.
            cachedInverse = computeInverse().transpose();
        }
        return cachedInverse;
    }

    public RealMatrix computeInverse() {
        if (inverseMatrix == null) {
            final int m = matrix.length;
            final double[][] inv = new double[m][m];

            // Walks the steps from last to first, so rows j > i already hold the combined effect
            // of later reflections when step i is applied.
            for (int i = m - 1; i >= 1; --i) {

                final double[] hI = matrix[i - 1];
                final double[] invI = inv[i];
                final double invII = hI[i];

                invI[i] = 1.0;
                // A zero here means step i-1 had a == 0 and changed nothing, so row i stays a unit
                // row.
                if (invII != 0.0) {
                    final double inverse = 1.0 / (invII * superDiagonal[i - 1]);
                    final double invSuper = 1.0 / superDiagonal[i - 1];

                    invI[i] = 1 + invII * invSuper;
                    for (int j = i + 1; j < m; ++j) {
                        invI[j] = hI[j] * invSuper; // underflow may occur here
                    }

                    for (int j = i + 1; j < m; ++j) {
                        double sum = 0;
                        for (int k = i + 1; k < m; ++k) {
                            sum += inv[j][k] * hI[k];
                        }
                        sum *= inverse;

                        inv[j][i] = sum * hI[i];
                        for (int k = i + 1; k < m; ++k) {
                            inv[j][k] += sum * hI[k]; // overflow may occur here
                        }

                    }
                }
            }
            // No reflection touches index 0, so its entry is simply 1.
            inv[0][0] = 1.0;

            inverseMatrix = MatrixUtils.createMatrixFrom2D(inv);
        }
        return inverseMatrix;
    }

    public double[] getSuperDiagonal() {
        return superDiagonal;
    }

    public final void decompose() {

        final int m = matrix.length;
        final double[] z = new double[m];
        for (int k = 0; k < m - 1; ++k) {

            final double[] hK = matrix[k];

            diagonal[k] = hK[k];
            double xNormSqr = 0;
            for (int i = k + 1; i < m; ++i) {
                final double c = hK[i];
                xNormSqr += c * c;
            }
            // The sign is opposite to that of hK[k+1], so the subtraction below adds magnitudes
            // instead of cancelling: for 3 followed by 4 the norm is 5, a = -5, and hK[k+1]
            // becomes 8.
            final double a = (hK[k + 1] > 0) ? -Math.sqrt(xNormSqr) : Math.sqrt(xNormSqr);
            superDiagonal[k] = a;

            if (a != 0.0) {
                hK[k + 1] -= a;
                // With the example above, beta = -1 / (-5 * 8) = 1/40.
                final double beta = -1 / (a * hK[k + 1]);

                Arrays.fill(z, k + 1, m, 0.0);

                // Forms z = beta * A * v from the upper triangle alone: hI[j] with j > i stands in
                // for both A[i][j] and A[j][i].
                for (int i = k + 1; i < m; ++i) {
                    final double[] hI = matrix[i];
                    final double hKI = hK[i];
                    double ei = hI[i] * hKI;
                    for (int j = i + 1; j < m; ++j) {
                        final double hIJ = hI[j];
                        ei += hIJ * hK[j];
                        z[j] += hIJ * hKI;
                    }
                    z[i] += ei;
                    z[i] *= beta;
                }

                double gamma = 0;
                for (int i = k + 1; i < m; ++i) {
                    gamma += z[i] * hK[i];
                }
                // Subtracting gamma times v from z gives the vector that the symmetric rank-two
                // update below uses on both sides.
                gamma *= beta / 2;
                for (int i = k + 1; i < m; ++i) {
                    z[i] -= gamma * hK[i];
                }

                for (int i = k + 1; i < m; ++i) {
                    final double[] hI = matrix[i];
                    final double zI = z[i];
                    final double hKI = hK[i];
                    for (int j = i; j < m; ++j) {
                        hI[j] -= zI * hK[j] + hKI * z[j];
                    }
                }
            }
        }
        // The loop stops at m - 2, so the last diagonal entry is read only after all updates have
        // reached it.
        diagonal[m - 1] = matrix[m - 1][m - 1];

    }
}
