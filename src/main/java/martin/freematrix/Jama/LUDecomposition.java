/*
 * Jama's LU decomposition (gov.nist.math:jama), with its factors as the app's Matrix.
 */
package martin.freematrix.Jama;

public class LUDecomposition extends Jama.LUDecomposition {
    public LUDecomposition(Matrix A) {
        super(A);
    }

    @Override
    public Matrix getL() {
        return Matrix.of(super.getL());
    }

    @Override
    public Matrix getU() {
        return Matrix.of(super.getU());
    }
}
