/*
 * Jama's QR decomposition (gov.nist.math:jama), with its factors as the app's Matrix.
 */
package martin.freematrix.Jama;

public class QRDecomposition extends Jama.QRDecomposition {
    public QRDecomposition(Matrix A) {
        super(A);
    }

    @Override
    public Matrix getQ() {
        return new Matrix(super.getQ().getArray());
    }

    @Override
    public Matrix getR() {
        return new Matrix(super.getR().getArray());
    }
}
