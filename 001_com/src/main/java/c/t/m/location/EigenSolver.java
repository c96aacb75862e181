/*
 * Computes eigenvalues and eigenvectors of a square matrix along one of two paths chosen in the
 * constructor. A matrix symmetric within a size-scaled tolerance is reduced by
 * HouseholderDecomposition to diagonal and off-diagonal arrays. computeEigenvalues then runs
 * implicit-shift QL rotations and sorts the real eigenvalues in descending order together with
 * their vectors. Any other matrix goes through HessenbergDecomposition: reduceToHessenberg fills
 * the real and imaginary parts from its diagonal blocks, and computeEigenvectors uses them to
 * back-substitute and maps the vectors through the transform matrix. Results live in public fields
 * that reconstruct and the cached matrix getters read.
 */
package c.t.m.location;

public class EigenSolver {
    /**
     * Diagonal of the tridiagonal form, set by decompose; its length fixes n in
     * computeEigenvalues.
     */
    public double[] diagonal;

    public HouseholderDecomposition decomposition;

    /**
     * Real parts of the eigenvalues; the symmetric path sorts them from largest to smallest.
     */
    public double[] eigenValues;

    /**
     * Imaginary parts, index-aligned with eigenValues; the symmetric path leaves every entry 0,
     * while the other path stores a conjugate pair as +p then -p.
     */
    public double[] imagValues;

    /**
     * eigenVectors[i] belongs to eigenValues[i]; for a complex pair the first index holds the real
     * part and the second the imaginary part of one vector.
     */
    public DoubleArrayData[] eigenVectors;

    public double[] offDiagonal;

    /**
     * Built lazily by getColumnMatrix and getRowMatrix and not rebuilt if eigenVectors is replaced
     * later.
     */
    public RealMatrix columnMatrix;

    public RealMatrix rowMatrix;

    /**
     * True only when the input passed the symmetry test; reconstruct throws otherwise.
     */
    public final boolean valid;

    /**
     * Sweep limit per eigenvalue in computeEigenvalues; the constructor already runs with 30, so a
     * later change affects only later calls.
     */
    public byte maxIterations = 30;

    public EigenSolver(final RealMatrix input) throws MathException {
        // The tolerance grows with size: a 3x3 input is checked against 90 times
        // DoubleUtils.EPSILON.
        valid = MatrixUtils.isSymmetric(input, 10 * input.getRowDimension() *
                input.getColumnDimension() * DoubleUtils.EPSILON);

        if (valid) {
            decompose(input);
            // decompose must run first to fill diagonal and offDiagonal; the data of getInverse()
            // is the matrix the QL rotations accumulate into.
            final double[][] eigenVectors = decomposition.getInverse().getData();
            computeEigenvalues(eigenVectors);
        } else {
            final HessenbergDecomposition hessenbergDecomposition =
                    reduceToHessenberg(input);
            // computeEigenvectors reads eigenValues and imagValues, so reduceToHessenberg must
            // fill them first.
            computeEigenvectors(hessenbergDecomposition);
        }
    }

    /**
     * Returns V times diag of the square roots times the row form of V; eigenvalues 4 and 9 give
     * the middle factor diag(2, 3), and with orthonormal vectors the square of the result equals
     * V·diag(λ)·Vᵀ.
     */
    public RealMatrix reconstruct() {
        if (!valid) {
            throw new SingularMatrixException();
        }

        final double[] sqrtEigenValues = new double[eigenValues.length];
        for (int i = 0; i < eigenValues.length; ++i) {
            final double eigenValue = eigenValues[i];

            // A zero or negative eigenvalue fails the whole call, so no partial matrix is
            // returned.
            if (eigenValue <= 0.) {
                throw new SingularMatrixException();
            }

            sqrtEigenValues[i] = Math.sqrt(eigenValue);
        }

        final RealMatrix sqrtEigenMatrix =
                MatrixUtils.createDiagonal(sqrtEigenValues);

        final RealMatrix columnMatrix = getColumnMatrix();
        final RealMatrix rowMatrix = getRowMatrix();

        return columnMatrix.multiply(sqrtEigenMatrix).multiply(rowMatrix);
    }

    /**
     * Places eigenVectors[i] as column i and caches the result.
     */
    public RealMatrix getColumnMatrix() {
        if (columnMatrix == null) {
            final int n = eigenVectors.length;
            columnMatrix = MatrixUtils.createMatrix(n, n);

            for (int i = 0; i < n; ++i) {
                columnMatrix.setColumn(i, eigenVectors[i]);
            }
        }

        return columnMatrix;
    }

    /**
     * Places eigenVectors[i] as row i, giving the transpose of getColumnMatrix's result.
     */
    public RealMatrix getRowMatrix() {
        if (rowMatrix == null) {
            final int n = eigenVectors.length;
            rowMatrix = MatrixUtils.createMatrix(n, n);

            for (int i = 0; i < n; ++i) {
                rowMatrix.setRow(i, eigenVectors[i]);
            }
        }

        return rowMatrix;
    }

    public final void decompose(final RealMatrix input) {
        decomposition = new HouseholderDecomposition(input);
        diagonal = decomposition.getDiagonal();
        offDiagonal = decomposition.getSuperDiagonal();
    }

    // 对三对角矩阵做QL迭代，求出特征值并按降序排列对应的特征向量
    public final void computeEigenvalues(final double[][] eigenVectors) {
        // clone copies only the outer array; the row arrays are the argument's own, so the
        // rotations below write into them.
        final double[][] _e = eigenVectors.clone();

        // diagonal needs at least one entry, because index n - 1 is used directly below.
        final int n = diagonal.length;
        eigenValues = new double[n];
        imagValues = new double[n];
        final double[] _b = new double[n];

        for (int i = 0; i < n - 1; ++i) {
            eigenValues[i] = diagonal[i];
            _b[i] = offDiagonal[i];
        }

        eigenValues[n - 1] = diagonal[n - 1];
        _b[n - 1] = 0.;

        double _hn = 0.;

        // _hn is the largest magnitude among all diagonal and coupling entries; entries at or
        // below EPSILON times it become exactly zero and so count as already split.
        for (int i = 0; i < n; ++i) {
            if (Math.abs(eigenValues[i]) > _hn) {
                _hn = Math.abs(eigenValues[i]);
            }

            if (Math.abs(_b[i]) > _hn) {
                _hn = Math.abs(_b[i]);
            }
        }

        if (_hn != 0.) {
            for (int i = 0; i < n; ++i) {
                if (Math.abs(eigenValues[i]) <= DoubleUtils.EPSILON * _hn) {
                    eigenValues[i] = 0.;
                }

                if (Math.abs(_b[i]) <= DoubleUtils.EPSILON * _hn) {
                    _b[i] = 0.;
                }
            }
        }

        double s;
        double p;
        double r;
        double c;

        // For each l the do-while repeats QL sweeps until the coupling at l is negligible, so
        // eigenValues[l] is final before l advances.
        for (int l = 0; l < n; ++l) {
            byte iter = 0;

            int m;
            do {
                // Finds the first m at or after l whose coupling vanishes in double precision,
                // else m stops at n - 1; for neighbours 1 and 1 with coupling 1e-17, 2 + 1e-17 ==
                // 2, so the matrix splits there.
                for (m = l; m < n - 1; ++m) {
                    final double eigenDia = Math.abs(eigenValues[m]) +
                            Math.abs(eigenValues[m + 1]);

                    if (Math.abs(_b[m]) + eigenDia == eigenDia) {
                        break;
                    }
                }

                if (m != l) {
                    // iter counts sweeps for this l only; after 30 sweeps without a split the next
                    // attempt throws.
                    if (iter == maxIterations) {
                        throw new ConvergenceException(LocalizedMessage.
                                CONVERGENCE_FAILED, maxIterations);
                    }

                    ++iter;

                    // The shift comes from the leading 2x2 block; for diagonal [2, 2] with
                    // coupling 1, dia = 0, dia1 = 1 and dia2 = 0 + 1/(0 + 1) = 1. The sign choice
                    // makes the denominator the larger-magnitude sum, which avoids cancellation.
                    double dia =
                            (eigenValues[l + 1] - eigenValues[l]) / (_b[l] * 2.);
                    double dia1 = Math.sqrt(dia * dia + 1.);
                    double dia2 = eigenValues[m] - eigenValues[l] +
                            _b[l] / (dia < 0 ? dia - dia1 : dia + dia1);
                    s = 1.;
                    c = 1.;
                    p = 0.;
                    r = dia1;

                    int i;
                    // Rotations run from m - 1 up to l, and each branch divides by the larger of f
                    // and dia2, so the ratio is at most 1 before squaring.
                    for (i = m - 1; i >= l; --i) {
                        double f = s * _b[i];
                        double g = c * _b[i];

                        if (Math.abs(f) >= Math.abs(dia2)) {
                            c = dia2 / f;
                            r = Math.sqrt(c * c + 1.);
                            _b[i + 1] = f * r;
                            c *= s = 1. / r;
                        } else {
                            s = f / dia2;
                            r = Math.sqrt(s * s + 1.);
                            _b[i + 1] = dia2 * r;
                            s *= c = 1. / r;
                        }

                        // A zero coupling ends the sweep early: the shift accumulated so far is
                        // applied and the block is split at m.
                        if (_b[i + 1] == 0.) {
                            eigenValues[i + 1] -= p;
                            _b[m] = 0.;
                            break;
                        } else {
                            // p accumulates the change that is later subtracted from
                            // eigenValues[l]; in the example r = √2, p = 1, eigenValues[1] becomes
                            // 3 and dia2 becomes 0.
                            dia = eigenValues[i + 1] - p;
                            r = (eigenValues[i] - dia) * s + 2. * c * g;
                            p = s * r;
                            eigenValues[i + 1] = dia + p;
                            dia2 = c * r - g;

                            // Applying the same rotation to columns i and i + 1 of every row
                            // accumulates all transformations, so the columns of _e end up as
                            // eigenvectors.
                            for (int k = 0; k < n; ++k) {
                                final double[] arrayE = _e[k];
                                final double test = arrayE[i + 1];
                                arrayE[i + 1] = s * arrayE[i] + c * test;
                                arrayE[i] = c * arrayE[i] - s * test;
                            }
                        }
                    }

                    if (r == 0. && i >= l) {
                        continue;
                    }

                    // Closes the sweep; in the example eigenValues[0] becomes 2 - 1 = 1 and both
                    // couplings become 0, giving 1 and 3 for [[2, 1], [1, 2]].
                    eigenValues[l] -= p;
                    _b[l] = dia2;
                    _b[m] = 0.;
                }
            } while (m != l);
        }

        // Selection sort into descending order; each swap also exchanges columns i and k of _e, so
        // [1, 3] becomes [3, 1] and the vectors follow.
        for (int i = 0; i < n; ++i) {
            double dia = eigenValues[i];
            int k = i;

            int j;
            for (j = i + 1; j < n; ++j) {
                if (eigenValues[j] > dia) {
                    dia = eigenValues[j];
                    k = j;
                }
            }

            if (k != i) {
                eigenValues[k] = eigenValues[i];
                eigenValues[i] = dia;

                for (j = 0; j < n; ++j) {
                    final double tmp = _e[j][i];
                    _e[j][i] = _e[j][k];
                    _e[j][k] = tmp;
                }
            }
        }

        // After sorting, eigenvalues below EPSILON times the largest magnitude are set to zero.
        _hn = 0.;

        for (int i = 0; i < n; ++i) {
            if (Math.abs(eigenValues[i]) > _hn) {
                _hn = Math.abs(eigenValues[i]);
            }
        }

        if (_hn != 0.) {
            for (int i = 0; i < n; ++i) {
                if (Math.abs(eigenValues[i]) < DoubleUtils.EPSILON * _hn) {
                    eigenValues[i] = 0.;
                }
            }
        }

        // eigenVectors[i] is built from column i of _e, so it matches the sorted eigenValues[i].
        this.eigenVectors = new DoubleArrayData[n];
        final double[] tmp = new double[n];

        for (int i = 0; i < n; ++i) {
            for (int j = 0; j < n; ++j) {
                tmp[j] = _e[j][i];
            }

            this.eigenVectors[i] = new DoubleArrayData(tmp);
        }
    }

    // 从分解后矩阵的对角块读出特征值的实部和虚部
    public final HessenbergDecomposition reduceToHessenberg(final RealMatrix input) {
        final HessenbergDecomposition hessenbergDecomposition = new
                HessenbergDecomposition(input);

        // Only the reduced matrix is read here; the returned object also carries the transform
        // matrix that computeEigenvectors needs.
        final double[][] hessenbergMatrix = hessenbergDecomposition.getReducedMatrix().getData();

        eigenValues = new double[hessenbergMatrix.length];
        imagValues = new double[hessenbergMatrix.length];

        double tolerance = 1e-12;

        double q;
        double p;
        double x;
        double z;
        double w;
        double y;

        for (int i = 0; i < eigenValues.length; ++i) {
            // The last index, or a subdiagonal entry within the absolute tolerance 1e-12 of zero,
            // marks a 1x1 block whose diagonal entry is taken as a real eigenvalue.
            if (i == eigenValues.length - 1 ||
                    DoubleUtils.equalWithTolerance(
                            hessenbergMatrix[i + 1][i], 0.0, tolerance)) {
                eigenValues[i] = hessenbergMatrix[i][i];
            } else {
                // For a block [[w, x], [y, z]] the real part is (w + z)/2 and the imaginary part
                // is sqrt(|x*y + ((w - z)/2)^2|); [[1, 2], [-2, 1]] gives q = 0 and p = 2, so 1 +
                // 2i and 1 - 2i.
                w = hessenbergMatrix[i][i];
                x = hessenbergMatrix[i][i + 1];
                y = hessenbergMatrix[i + 1][i];
                z = hessenbergMatrix[i + 1][i + 1];
                q = (w - z) * 0.5;
                p = x * y + q * q;
                p = Math.abs(p);
                p = Math.sqrt(p);
                z = q + z;
                eigenValues[i] = z;
                imagValues[i] = p;
                eigenValues[i + 1] = z;
                imagValues[i + 1] = -p;
                // Skips i + 1, which this block already filled.
                ++i;
            }
        }

        return hessenbergDecomposition;
    }

    /**
     * Computes (a + bi) / (c + di) through Complex; for example (0 + 2i) / (1 + i) = 1 + i.
     */
    public final Complex complexDivide(final double a, final double b,
                                 final double c, final double d) {
        final Complex complex1 = new Complex(a, b);
        final Complex complex2 = new Complex(c, d);
        return complex1.divide(complex2);
    }

    // 回代求出特征向量，再变换回原矩阵的坐标
    public final void computeEigenvectors(final HessenbergDecomposition
                                             hessenbergDecomposition) throws MathException {

        // The array H receives the back-substituted eigenvector components column by column, and
        // the final loop combines them with V.
        final double[][] H =
                hessenbergDecomposition.getReducedMatrix().getData();
        final double[][] V =
                hessenbergDecomposition.getTransformMatrix().getData();

        double tolerance = 1e-12;

        final int n = H.length;
        double p = 0.0;
        double q = 0.0;
        double r = 0.0;
        double s = 0.0;
        double z = 0.0;
        double t = 0.0;
        double w = 0.0;
        double x = 0.0;
        double y = 0.0;
        double ra;
        double sa;
        double vr;
        double vi;

        double norm = 0.0;

        // norm sums the absolute values of the upper Hessenberg part, from one below the diagonal
        // rightward, and scales the substitutes for zero pivots and degenerate denominators below.
        for (int i = 0; i < n; i++) {
            for (int j = Math.max(i - 1, 0); j < n; j += 1) {
                norm += Math.abs(H[i][j]);
            }
        }

        if (DoubleUtils.equalWithTolerance(norm, 0.0, tolerance)) {
            throw new MathException(LocalizedMessage.ZERO_NORM);
        }

        // Runs from the last eigenvalue to the first; an entry with positive imaginary part
        // matches neither branch, because its column is filled when the loop reaches the second
        // index of its pair.
        for (int idx = n - 1; idx >= 0; idx--) {
            p = eigenValues[idx];
            q = imagValues[idx];

            if (DoubleUtils.nearlyEqual(q, 0.0)) {

                int _l = idx;
                // The component at idx is fixed at 1, and the rows above are solved relative to
                // it.
                H[idx][idx] = 1.0;
                for (int i = idx - 1; i >= 0; i -= 1) {
                    w = H[i][i] - p;
                    r = 0.0;

                    // _l is the lowest row solved so far, so the sum covers only components that
                    // are already known.
                    for (int j = _l; j <= idx; j++) {
                        r = r + H[i][j] * H[j][idx];
                    }

                    // A negative imaginary part marks the second row of a pair, and w and r are
                    // kept as z and s for the 2x2 solve on the next row up.
                    if (DoubleUtils.compareWithTolerance(imagValues[i], 0.0,
                            tolerance) < 0) {
                        z = w;
                        s = r;
                    } else {

                        _l = i;

                        if (DoubleUtils.nearlyEqual(imagValues[i], 0.0)) {
                            // A zero pivot is replaced by EPSILON times norm so that the division
                            // stays finite.
                            if (w != 0.0) {
                                H[i][idx] = -r / w;
                            } else {
                                H[i][idx] = -r / (DoubleUtils.EPSILON * norm);
                            }

                        } else {

                            // Solves the two rows of a complex pair for this real eigenvalue,
                            // dividing by whichever of x and z is larger in magnitude.
                            x = H[i][i + 1];
                            y = H[i + 1][i];
                            q = (eigenValues[i] - p) * (eigenValues[i] - p) +
                                    imagValues[i] * imagValues[i];
                            t = (x * s - z * r) / q;
                            H[i][idx] = t;

                            if (Math.abs(x) > Math.abs(z)) {
                                H[i + 1][idx] = (-r - w * t) / x;
                            } else {
                                H[i + 1][idx] = (-s - y * t) / z;
                            }

                        }

                        // If EPSILON*t*t exceeds 1, the column from row i to idx is divided by t
                        // to keep later products from overflowing.
                        t = Math.abs(H[i][idx]);
                        if ((DoubleUtils.EPSILON * t) * t > 1) {
                            for (int j = i; j <= idx; j++) {
                                H[j][idx] = H[j][idx] / t;
                            }
                        }

                    }
                }

            } else if (q < 0.0) {
                final int _l = idx - 1;
                // The last two components are set by dividing by the larger of the two
                // off-diagonal entries.
                if (Math.abs(H[idx][_l]) > Math.abs(H[_l][idx])) {
                    H[_l][_l] = q / H[idx][_l];
                    H[_l][idx] = -(H[idx][idx] - p) / H[idx][_l];
                } else {
                    final Complex cdiv = complexDivide(0.0, -H[_l][idx],
                            H[_l][_l] - p, q);

                    H[_l][_l] = cdiv.getReal();
                    H[_l][idx] = cdiv.getImaginary();
                }

                H[idx][_l] = 0.0;
                H[idx][idx] = 1.0;
                int rowStart = _l;
                for (int i = idx - 2; i >= 0; i -= 1) {
                    ra = 0.0;
                    sa = 0.0;

                    // ra and sa are the dot products of row i with the real and the imaginary
                    // column over the rows already solved.
                    for (int j = rowStart; j <= idx; j++) {
                        ra = ra + H[i][j] * H[j][_l];
                        sa = sa + H[i][j] * H[j][idx];
                    }

                    w = H[i][i] - p;

                    if (DoubleUtils.compareWithTolerance(imagValues[i], 0.0,
                            tolerance) < 0) {
                        z = w;
                        r = ra;
                        s = sa;
                    } else {
                        Complex cdiv;
                        if (DoubleUtils.nearlyEqual(imagValues[i], 0.0)) {
                            // A single row reduces to the complex division of (-ra - i·sa) by (w +
                            // i·q).
                            cdiv = complexDivide(-ra, -sa, w, q);
                            H[i][_l] = cdiv.getReal();
                            H[i][idx] = cdiv.getImaginary();
                        } else {
                            x = H[i][i + 1];
                            y = H[i + 1][i];
                            // vr + i·vi is the complex denominator of the 2x2 solve; if both parts
                            // are nearly zero, vr is replaced by a small norm-scaled value.
                            vr = (eigenValues[i] - p) * (eigenValues[i] - p) +
                                    imagValues[i] * imagValues[i] - q * q;
                            vi = (eigenValues[i] - p) * 2.0 * q;
                            if (DoubleUtils.nearlyEqual(vr, 0.0) &&
                                    DoubleUtils.nearlyEqual(vi, 0.0)) {
                                vr = DoubleUtils.EPSILON * norm *
                                        (Math.abs(w) + Math.abs(q) +
                                                Math.abs(x) + Math.abs(y) + Math.abs(z));
                            }
                            cdiv = complexDivide(x * r - z * ra + q * sa,
                                    x * s - z * sa - q * ra, vr, vi);
                            H[i][_l] = cdiv.getReal();
                            H[i][idx] = cdiv.getImaginary();
                            // The second unknown comes from whichever equation has the larger
                            // pivot.
                            if (Math.abs(x) > (Math.abs(z) + Math.abs(q))) {
                                H[i + 1][_l] = (-ra - w * H[i][_l] + q * H[i][idx]) / x;
                                H[i + 1][idx] = (-sa - w * H[i][idx] - q * H[i][_l]) / x;
                            } else {
                                cdiv = complexDivide(-r - y * H[i][_l], -s - y * H[i][idx], z, q);
                                H[i + 1][_l] = cdiv.getReal();
                                H[i + 1][idx] = cdiv.getImaginary();
                            }
                        }

                        // The same overflow rescaling as in the real case, driven by the larger of
                        // the two parts.
                        t = Math.max(Math.abs(H[i][_l]), Math.abs(H[i][idx]));
                        if ((DoubleUtils.EPSILON * t) * t > 1) {
                            for (int j = i; j <= idx; j++) {
                                H[j][_l] = H[j][_l] / t;
                                H[j][idx] = H[j][idx] / t;
                            }
                        }

                        rowStart = i;
                    }
                }
            }
        }

        // Forms V times the upper part of H in place; going from the last column down leaves
        // columns below i unmodified when column i is formed.
        for (int i = n - 1; i >= 0; i--) {
            for (int j = 0; j <= n - 1; j++) {
                z = 0.0;
                for (int k = 0; k <= Math.min(i, n - 1); k++) {
                    z = z + V[j][k] * H[k][i];
                }
                V[j][i] = z;
            }
        }

        // Column i of V becomes eigenVectors[i].
        this.eigenVectors = new DoubleArrayData[n];
        final double[] tmp = new double[n];

        for (int i = 0; i < n; ++i) {
            for (int j = 0; j < n; ++j) {
                tmp[j] = V[j][i];
            }

            this.eigenVectors[i] = new DoubleArrayData(tmp);
        }
    }
}
