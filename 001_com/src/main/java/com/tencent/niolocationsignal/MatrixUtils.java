/*
 * Small matrix helpers: a float array to text, nine values to a 3×3 matrix, a quaternion to a
 * rotation matrix, transpose and multiply. The matrix methods work on row-major double[][] and
 * return null on null input. Results can therefore be passed from one method to the next, for
 * example transposing or multiplying a matrix from getRotationMatrix.
 */
package com.tencent.niolocationsignal;

import androidx.annotation.Nullable;

import java.util.List;

import nio.ad.messages.Geometry;

public class MatrixUtils {
    private static final String TAG = "MatrixUtils";

    public static final int THREE_POWER_MATRIX_ITEM_SIZE = 9;

    public static final int MATRIX_HEIGHT_CORRESPOND_LOCQUANTERNION = 3;
    public static final int MATRIX_WIDTH_CORRESPOND_LOCQUANTERNION = 3;

    /**
     * 数组转字符串
     */
    public static String getArrayString(float[] params) {
        // Each value is followed by a colon, so {1.0f, 2.5f} gives "1.0:2.5:" and an empty array
        // gives an empty string.
        if (params == null) {
            return "";
        }
        int dim = params.length;
        StringBuilder strCov = new StringBuilder();
        for (int index = 0; index < dim; index++) {
            strCov.append(params[index]).append(":");
        }

        return strCov.toString();
    }

    @Nullable
    public static double[][] get3PowerMatrixFromList(final List<Double> list) {
        if(list == null) {
            return null;
        }

        // Any size other than exactly nine yields null instead of a partial matrix.
        if(list.size() != THREE_POWER_MATRIX_ITEM_SIZE) {
            return null;
        }

        //通过一维数组重组3*3矩阵
        double[][] retMat = new double[MATRIX_HEIGHT_CORRESPOND_LOCQUANTERNION][MATRIX_WIDTH_CORRESPOND_LOCQUANTERNION];
        for(int row = 0; row < 3; row += 1) {
            for(int col = 0; col < 3; col += 1) {
                // Row-major order: list index 5 lands at row 1, column 2.
                retMat[row][col] = list.get(row * 3 + col);
            }
        }
        return retMat;
    }

    @Nullable
    public static double[][] getRotationMatrix(final Geometry.LocQuaternion q) {
        if(q == null) {
            return null;
        }

        double w = q.getW();
        double x = q.getX();
        double y = q.getY();
        double z = q.getZ();

        // Standard rotation matrix from a unit quaternion: w=1, x=y=z=0 gives the identity. The
        // quaternion is not normalized here, so its components must already describe a unit
        // quaternion for the result to be a rotation.
        double[][] R = new double[3][3];
        double xy = x * y;
        double wz = z * w;

        double xz = x * z;
        double wy = y * w;

        double yz = y * z;
        double wx = x * w;
        R[0][0] = 1 - 2 * Math.pow(y, 2) - 2 * Math.pow(z, 2);
        R[0][1] = 2 * xy - 2 * wz;
        R[0][2] = 2 * xz + 2 * wy;

        R[1][0] = 2 * xy + 2 * wz;
        R[1][1] = 1 - 2 * Math.pow(x, 2) - 2 * Math.pow(z, 2);
        R[1][2] = 2 * yz - 2 * wx;

        R[2][0] = 2 * xz - 2 * wy;
        R[2][1] = 2 * yz + 2 * wx;
        R[2][2] = 1 - 2 * Math.pow(x, 2) - 2 * Math.pow(y, 2);

        return R;
    }

    /**
     * 矩阵转置
     */
    @Nullable
    public static double[][] getTransposeMatrix(final double[][] m) {
        if(m == null) {
            return null;
        }
        int iHeight = m.length;
        // The width comes from the first row, so m must be non-empty and rectangular. A 2×3 input
        // gives a 3×2 result with dstMat[j][i] = m[i][j].
        int iWidth = m[0].length;

        double[][] dstMat = new double[iWidth][iHeight];

        for(int iRow = 0; iRow < iWidth; ++iRow) {
            for(int iCol = 0; iCol < iHeight; ++iCol) {
                dstMat[iRow][iCol] = m[iCol][iRow];
            }
        }

        return dstMat;
    }

    @Nullable
    public static double[][] multiplyMatrices(
        final double[][] m1, final double[][] m2) {
        if ((m2 == null) || (m1 == null)) {
            return null;
        }

        //M*N
        double[][] result = new double[m1.length][m2[0].length];
        for (int i = 0; i < result.length; i++) {
            for (int j = 0; j < result[i].length; j++) {
                result[i][j] = multiplyMatricesCell(m1, m2, i, j);
            }
        }

        return result;
    }

    /**
     * 矩阵乘法中单个元素的计算
     * @param m1 左矩阵
     * @param m2 右矩阵
     * @param row 运算子元素所在矩阵行位置
     * @param col 运算子元素所在矩阵列位置
     * @return 结果矩阵中该位置的元素
     */
    public static double multiplyMatricesCell(
        final double[][] m1,
        final double[][] m2, int row, int col) {
        double cell = 0;

        // Sums over m2's rows, so each row of m1 needs at least m2.length entries.
        for (int i = 0; i < m2.length; i++) {
            cell += m1[row][i] * m2[i][col];
        }

        return cell;
    }

}
