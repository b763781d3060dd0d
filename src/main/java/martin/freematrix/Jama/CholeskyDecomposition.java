/*
 * Jama's Cholesky decomposition (gov.nist.math:jama), with its factor as the app's Matrix.
 */
package martin.freematrix.Jama;

public class CholeskyDecomposition extends Jama.CholeskyDecomposition {
    public CholeskyDecomposition(Matrix Arg) {
        super(Arg);
    }

    @Override
    public Matrix getL() {
        return Matrix.of(super.getL());
    }
}
