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
        return Matrix.of(super.getQ());
    }

    @Override
    public Matrix getR() {
        return Matrix.of(super.getR());
    }
}
