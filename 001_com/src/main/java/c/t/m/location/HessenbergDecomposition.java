/*
 * Householder reduction to upper Hessenberg form. The constructor runs transform once on the
 * matrix data. Afterwards H sits in the upper part and first subdiagonal, and each reflector
 * vector sits below the subdiagonal of its column, with its first entry in ort. The getters unpack
 * these lazily and cache the result, and getTransformMatrix depends on ort still holding the
 * values transform left.
 */
package c.t.m.location;

/**
 * Reduces a square matrix A to upper Hessenberg form H by orthogonal similarity: A = P H P^T.
 */
public class HessenbergDecomposition {
    /**
     * Matrix data from getData, overwritten in place by transform; afterwards it holds H and the
     * reflector vectors together.
     */
    private final double[][] householderVectors;
    /**
     * Scratch vector of transform; entry m keeps the scaled first component of reflector m for
     * getTransformMatrix.
     */
    private final double[] ort;
    private RealMatrix cachedH;
    private RealMatrix cachedP;

    public HessenbergDecomposition(RealMatrix matrix) {
        if (!matrix.isSquare()) {
            throw new NonSquareMatrixException(matrix.getRowDimension(), matrix.getColumnDimension());
        }
        final int m = matrix.getRowDimension();
        householderVectors = matrix.getData();
        ort = new double[m];
        transform();
    }

    /**
     * The Hessenberg matrix H.
     */
    public RealMatrix getReducedMatrix() {
        if (cachedH == null) {
            final int m = householderVectors.length;
            final double[][] h = new double[m][m];
            for (int i = 0; i < m; ++i) {
                if (i > 0) {
                    // Only the first subdiagonal is taken; entries further down hold reflector
                    // data, not H.
                    h[i][i - 1] = householderVectors[i][i - 1];
                }
                for (int j = i; j < m; ++j) {
                    h[i][j] = householderVectors[i][j];
                }
            }
            cachedH = MatrixUtils.createMatrixFrom2D(h);
        }
        return cachedH;
    }

    /**
     * The orthogonal transform P.
     */
    public RealMatrix getTransformMatrix() {
        if (cachedP == null) {
            final int n = householderVectors.length;
            final int high = n - 1;
            final double[][] pa = new double[n][n];
            for (int i = 0; i < n; ++i) {
                pa[i][i] = 1;
            }
            // Accumulates the reflectors from the last to the first, starting from the identity. A
            // step is skipped when H[m][m-1] is 0, which happens when transform found that column
            // already zero.
            for (int m = high - 1; m >= 1; m--) {
                if (householderVectors[m][m - 1] != 0.0) {
                    for (int i = m + 1; i <= high; i++) {
                        ort[i] = householderVectors[i][m - 1];
                    }
                    for (int j = m; j <= high; j++) {
                        double g = 0.0;
                        for (int i = m; i <= high; i++) {
                            g += ort[i] * pa[i][j];
                        }
                        // ort[m]·H[m][m-1] equals minus scale² times the reflector's h, so this
                        // step applies I − u uᵀ/h to the columns of pa using the stored scaled
                        // vector.
                        g = (g / ort[m]) / householderVectors[m][m - 1];
                        for (int i = m; i <= high; i++) {
                            pa[i][j] += g * ort[i];
                        }
                    }
                }
            }
            cachedP = MatrixUtils.createMatrixFrom2D(pa);
        }
        return cachedP;
    }

    private void transform() {
        final int n = householderVectors.length;
        final int high = n - 1;
        // Column m-1 needs zeros below row m. For n ≤ 2 the loop does not run, since such a matrix
        // is already Hessenberg.
        for (int m = 1; m <= high - 1; m++) {
            // The column's sum of absolute values scales the vector to avoid overflow or underflow
            // in the squares; a sum of 0 means the column is already zero there, and the step is
            // skipped.
            double scale = 0;
            for (int i = m; i <= high; i++) {
                scale += Math.abs(householderVectors[i][m - 1]);
            }
            if (scale != 0.0) {
                double h = 0;
                for (int i = high; i >= m; i--) {
                    ort[i] = householderVectors[i][m - 1] / scale;
                    h += ort[i] * ort[i];
                }
                // g takes the sign opposite to ort[m], so ort[m] - g adds magnitudes instead of
                // cancelling.
                final double g = (ort[m] > 0) ? -Math.sqrt(h) : Math.sqrt(h);
                h -= ort[m] * g;
                ort[m] -= g;
                // Applies the reflector from the left to rows m..high. Column m-1 is left out,
                // since its result is written directly at the end.
                for (int j = m; j < n; j++) {
                    double f = 0;
                    for (int i = high; i >= m; i--) {
                        f += ort[i] * householderVectors[i][j];
                    }
                    f /= h;
                    for (int i = m; i <= high; i++) {
                        householderVectors[i][j] -= f * ort[i];
                    }
                }
                // Applies the reflector from the right to all rows, completing the similarity
                // transform so the eigenvalues are kept.
                for (int i = 0; i <= high; i++) {
                    double f = 0;
                    for (int j = high; j >= m; j--) {
                        f += ort[j] * householderVectors[i][j];
                    }
                    f /= h;
                    for (int j = m; j <= high; j++) {
                        householderVectors[i][j] -= f * ort[j];
                    }
                }
                ort[m] = scale * ort[m];
                // scale·g is the new subdiagonal entry; the entries below it in column m-1 keep
                // the reflector vector multiplied by scale.
                householderVectors[m][m - 1] = scale * g;
            }
        }
    }
}
