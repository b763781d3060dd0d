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
        return new Matrix(super.getU().getArray());
    }

    @Override
    public Matrix getS() {
        return new Matrix(super.getS().getArray());
    }

    @Override
    public Matrix getV() {
        return new Matrix(super.getV().getArray());
    }
}
