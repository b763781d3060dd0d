/*
 * Robolectric tests of the Quick matrix screen. It grows a matrix one row at a time and prints it
 * with its rank and, once square, its determinant, inverse and eigenvalues. row types into the row
 * box and clicks Add row. The tests cover a regular, a singular and a rotation matrix, and check
 * that refused rows leave both the box and the printout unchanged.
 */
package martin.freematrix;

import static martin.freematrix.Ui.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickMatrixTest {
    private static matrix quickMatrix() {
        return open(launcher(), "Quick matrix", matrix.class);
    }

    private static void row(matrix m, String row) {
        type(m, R.id.editText3, row);
        click(m, "Add row");
    }

    @Test
    public void showsRankDeterminantInverseAndEigenvalues() {
        matrix m = quickMatrix();
        row(m, "2 0");
        assertEquals(" 2 0\n\nRank: 1\n", text(m, R.id.textView3));
        row(m, "1,3");
        // A comma also separates entries. The inverse of [[2,0],[1,3]] is [[3,0],[−1,2]]/6, giving
        // 0.5, 0, −0.1667 and 0.3333. The matrix is triangular, so its eigenvalues are the
        // diagonal, 2 and 3.
        assertEquals(" 2 0\n 1 3\n\nRank: 2\nDet: 6.0\nInverse: \n     0.5       0\n"
                + " -0.1667  0.3333\n\nReal part of evalues: \n 2 3 ;\n"
                + "Imag part of evalues: \n 0 0 ;", text(m, R.id.textView3));
    }

    @Test
    public void singularMatrixHasNoInverseAndRotationHasImaginaryEigenvalues() {
        matrix m = quickMatrix();
        row(m, "1 2");
        row(m, "2 4");
        // The rows are proportional, so the determinant is 0 and no inverse is printed.
        assertFalse(text(m, R.id.textView3).contains("Inverse"));
        m = quickMatrix();
        // This 90-degree rotation has eigenvalues ±i, so the real parts are 0 and the imaginary
        // parts are 1 and −1.
        row(m, "0 -1");
        row(m, "1 0");
        assertTrue(text(m, R.id.textView3).endsWith("Real part of evalues: \n 0 0 ;\n"
                + "Imag part of evalues: \n 1 -1 ;"));
    }

    @Test
    public void rejectedRowsStayInTheBox() {
        matrix m = quickMatrix();
        row(m, " ,");
        assertEquals(" ,", text(m, R.id.editText3));
        row(m, "1 2");
        String shown = text(m, R.id.textView3);
        for (String bad : new String[] {"1 2 3", "1 x"}) {
            row(m, bad);
            assertEquals(bad, text(m, R.id.editText3));
            assertEquals(shown, text(m, R.id.textView3));
        }
        // Only the "1 2" row was accepted into rows.
        assertEquals(1, m.rows.size());
    }
}
