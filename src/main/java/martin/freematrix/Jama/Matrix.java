/*
 * The app's matrix: Jama's Matrix (gov.nist.math:jama) with the operations the screens call
 * returning this class, and a toString that lays the entries out for the monospace text views.
 */
package martin.freematrix.Jama;

/**
 * The arithmetic overrides pass Jama's result through of(), and the decomposition overrides build
 * this package's subclasses, so chained calls keep returning this class and its toString.
 */
public class Matrix extends Jama.Matrix {
    /**
     * A fixed id keeps the matrices that Ui.stored reads back from the "mat" letter files
     * deserializable as this class.
     */
    private static final long serialVersionUID = 1;

    public Matrix(double[][] A) {
        super(A);
    }

    /**
     * Rebuilds Jama's result from its backing array so that it becomes this subclass. It is
     * package-private so that the decomposition wrappers here can convert their factors.
     */
    static Matrix of(Jama.Matrix m) {
        return new Matrix(m.getArray());
    }

    /**
     * Returns an m by n random matrix from Jama as this class.
     */
    public static Matrix random(int m, int n) {
        return of(Jama.Matrix.random(m, n));
    }

    @Override
    public Matrix plus(Jama.Matrix B) {
        return of(super.plus(B));
    }

    @Override
    public Matrix minus(Jama.Matrix B) {
        return of(super.minus(B));
    }

    @Override
    public Matrix times(Jama.Matrix B) {
        return of(super.times(B));
    }

    @Override
    public Matrix times(double s) {
        return of(super.times(s));
    }

    @Override
    public Matrix transpose() {
        return of(super.transpose());
    }

    @Override
    public Matrix inverse() {
        return of(super.inverse());
    }

    /**
     * Each decomposition here is built from this matrix as the app's subclass, so their factor
     * getters also return this class.
     */
    @Override
    public EigenvalueDecomposition eig() {
        return new EigenvalueDecomposition(this);
    }

    @Override
    public CholeskyDecomposition chol() {
        return new CholeskyDecomposition(this);
    }

    @Override
    public QRDecomposition qr() {
        return new QRDecomposition(this);
    }

    @Override
    public SingularValueDecomposition svd() {
        return new SingularValueDecomposition(this);
    }

    //one line per row, entries right-aligned; whole numbers without decimals, others to 4 places
    @Override
    public String toString() {
        double[][] a = getArray();
        String[][] cells = new String[a.length][];
        int width = 0;
        for (int i = 0; i < a.length; i++) {
            cells[i] = new String[a[i].length];
            for (int j = 0; j < a[i].length; j++) {
                double v = a[i][j];
                // An entry is whole when casting it to long loses nothing. For example, 8.0 gives
                // "8". Otherwise it is rounded to four places: 1/3 becomes Math.round(3333.33…) =
                // 3333, then 0.3333.
                cells[i][j] = ((long) v == v) ? Long.toString((long) v)
                        : Double.toString(Math.round(v * 10000) / 10000.0);
                // The width is the widest cell in the whole matrix, so every column shares a
                // single width.
                width = Math.max(width, cells[i][j].length());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String[] row : cells) {
            for (String cell : row) {
                // This loop runs from the cell's length up to and including width, so it adds
                // width − length + 1 spaces and every cell gets at least one space of separation.
                // For example, with width 6, "1" becomes six spaces then "1", and "0.3333" gets
                // one space.
                for (int k = cell.length(); k <= width; k++)
                    sb.append(' ');
                sb.append(cell);
            }
            // Every row ends with a newline, the last one included.
            sb.append('\n');
        }
        return sb.toString();
    }
}
