/*
 * In-place forward radix-2 FFT over separate real and imaginary arrays. Its cosine and sine tables
 * are kept in static fields and rebuilt only when the transform length changes.
 */
package c.t.m.location;

public final class FastFourier {
    public static double[] sinTable;
    public static double[] cosTable;

    public FastFourier() {
    }

    // 原地计算基 2 快速傅里叶变换，数组长度须为 2 的幂
    public static void transform(double[] RealArr, double[] ImageArr) {
        int iLength = RealArr.length;
        int iLength1 = ImageArr.length;
        if (iLength != iLength1) {
            throw new IllegalArgumentException("Mismatched lengths");
        } else {
            // levels is log2 of the length. For 8, numberOfLeadingZeros is 28, so levels is 3 and
            // 1<<3 matches. Length 6 gives levels 2 and fails.
            int levels = 31 - Integer.numberOfLeadingZeros(iLength);
            if (1 << levels != iLength) {
                throw new IllegalArgumentException("Length is not a power of 2");
            } else {
                // The tables hold n/2 twiddle factors at angles 2πj/n and are shared by all calls.
                if (sinTable == null || sinTable.length != iLength / 2) {
                    int half = iLength / 2;
                    cosTable = new double[half];
                    sinTable = new double[half];

                    for(int j = 0; j < half; ++j) {
                        cosTable[j] = Math.cos(6.283185307179586D * (double)j / (double)iLength);
                        sinTable[j] = Math.sin(6.283185307179586D * (double)j / (double)iLength);
                    }
                }

                int iIndex;
                double varTemp;
                for(iIndex = 0; iIndex < iLength; ++iIndex) {
                    // Bit-reversal reorder: with n=8, index 1 (001) pairs with 4 (100). Swapping
                    // only when i > iIndex moves each pair once.
                    int i = Integer.reverse(iIndex) >>> 32 - levels;
                    if (i > iIndex) {
                        varTemp = RealArr[iIndex];
                        RealArr[iIndex] = RealArr[i];
                        RealArr[i] = varTemp;
                        varTemp = ImageArr[iIndex];
                        ImageArr[iIndex] = ImageArr[i];
                        ImageArr[i] = varTemp;
                    }
                }

                // Butterfly stages for block sizes 2, 4, ... n. tablestep picks every (n/size)-th
                // factor so the angles match the block size.
                for(iIndex = 2; iIndex <= iLength; iIndex *= 2) {
                    int halfsize = iIndex / 2;
                    int tablestep = iLength / iIndex;

                    for(int iLoopIdx = 0; iLoopIdx < iLength; iLoopIdx += iIndex) {
                        int k = 0;

                        for(int i = iLoopIdx; i < iLoopIdx + halfsize; ++i) {
                            double tReal = RealArr[i + halfsize] * cosTable[k] + ImageArr[i + halfsize] * sinTable[k];
                            // Multiplying the upper element by cos - i·sin gives the
                            // negative-exponent, forward transform.
                            double tImag = -RealArr[i + halfsize] * sinTable[k] + ImageArr[i + halfsize] * cosTable[k];
                            RealArr[i + halfsize] = RealArr[i] - tReal;
                            ImageArr[i + halfsize] = ImageArr[i] - tImag;
                            RealArr[i] += tReal;
                            ImageArr[i] += tImag;
                            k += tablestep;
                        }
                    }

                    // Leaving at the last size stops iIndex *= 2 from overflowing int when n is
                    // 2^30.
                    if (iIndex == iLength) {
                        break;
                    }
                }

            }
        }
    }
}
