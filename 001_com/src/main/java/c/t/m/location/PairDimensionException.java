/*
 * Signals that two row-and-column dimension pairs differ, handing each pair to the parent as an
 * Integer array with the 2x2 mismatch message key.
 */
package c.t.m.location;

public class PairDimensionException extends MismatchedDimensionsException {

    public PairDimensionException(int rowDimension1, int columnDimension1, int rowDimension2,
            int columnDimension2) {
        super(LocalizedMessage.DIMENSIONS_MISMATCH_2x2, new Integer[]{rowDimension1, columnDimension1},
            new Integer[]{rowDimension2, columnDimension2});

    }

}
