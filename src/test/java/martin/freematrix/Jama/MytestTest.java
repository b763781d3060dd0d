/*
 * Runs Mytest.main with System.out captured and checks its printout. There must be fourteen
 * non-blank lines. The diagonal of the integer matrix is read to get the trace. The real-part
 * eigenvalue line must sum to that trace, and both eigenvalue lines must end in ";".
 */
package martin.freematrix.Jama;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MytestTest {
    @Test
    public void printsIntegerMatrixAndEigenvaluesThatSumToItsTrace() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output goes to an auto-flushing buffer, and the finally block restores the real stream
        // even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Mytest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        List<String> lines = new ArrayList<String>();
        for (String line : printed.toString().split("\n"))
            if (!line.trim().isEmpty()) lines.add(line.trim());
        // the random matrix, the integer matrix, D, V, then the real and imaginary eigenvalues
        assertEquals(14, lines.size());
        double trace = 0, sum = 0;
        for (int r = 0; r < 3; r++) {
            double entry = Double.parseDouble(lines.get(3 + r).split("\\s+")[r]);
            assertEquals(Math.rint(entry), entry, 0);
            trace += entry;
        }
        for (int k = 12; k < 14; k++) {
            String[] values = lines.get(k).split(" ");
            // Each eigenvalue line holds three values followed by a lone ";".
            assertEquals(4, values.length);
            assertEquals(";", values[3]);
            if (k == 12)
                for (int v = 0; v < 3; v++) sum += Double.parseDouble(values[v]);
        }
        // The eigenvalues of a matrix sum to its trace. The 1e-3 tolerance allows for the rounding
        // in the printed values.
        assertEquals(trace, sum, 1e-3);
    }
}
