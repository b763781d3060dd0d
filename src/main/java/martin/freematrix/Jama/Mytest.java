/*
 * Prints a random 3x3 matrix, then a copy scaled by ten with entries truncated to whole numbers,
 * then that copy's eigen decomposition D and V and its real and imaginary eigenvalues.
 */
package martin.freematrix.Jama;

public class Mytest {
	private static String printSt(double[] ar) {
		String outst = " ";
		for (int i = 0; i < ar.length; i++) {

			// whole numbers print without decimals, others are rounded to four places
			if ((long) ar[i] == ar[i])
				outst = outst + ((long) ar[i]) + " ";
			else {
				// For example, 2.345678 becomes 23456.78, which rounds to 23457, giving 2.3457.
				long roundedVal = Math.round(ar[i] * 10000);
				double rv = (double) roundedVal / 10000;
				outst = outst + rv + " ";

			}

		}

		return outst + ";";

	}

	public static void main(String[] args) {
		Matrix b = Matrix.random(3, 3);
		b.print(10, 5);
		double[][] ar = b.times(10).getArrayCopy();
		for (int r = 0; r < ar.length; r++) {
			for (int c = 0; c < ar[0].length; c++) {
				// The int cast truncates toward zero.
				ar[r][c] = (int) (ar[r][c]);

			}

		}

		Matrix nm = new Matrix(ar);
		nm.print(10, 2);

		EigenvalueDecomposition e = nm.eig();
		e.getD().print(10, 5);
		e.getV().print(10, 5);

		double[] r = e.getRealEigenvalues();
		System.out.println(printSt(r));
		double[] i = e.getImagEigenvalues();
		System.out.println(printSt(i));

	}
}
