/*
 * Jama's eigenvalue decomposition (gov.nist.math:jama), under the app's package.
 */
package martin.freematrix.Jama;

public class EigenvalueDecomposition extends Jama.EigenvalueDecomposition {
    public EigenvalueDecomposition(Matrix Arg) {
        super(Arg);
    }
}
