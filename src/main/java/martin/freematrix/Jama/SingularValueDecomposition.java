/*
 * Jama's singular value decomposition (gov.nist.math:jama), with its factors as the app's Matrix.
 */
package martin.freematrix.Jama;

public class SingularValueDecomposition extends Jama.SingularValueDecomposition {
    public SingularValueDecomposition(Matrix Arg) {
        super(Arg);
    }

    @Override
    public Matrix getU() {
        return Matrix.of(super.getU());
    }

    @Override
    public Matrix getS() {
        return Matrix.of(super.getS());
    }

    @Override
    public Matrix getV() {
        return Matrix.of(super.getV());
    }
}
