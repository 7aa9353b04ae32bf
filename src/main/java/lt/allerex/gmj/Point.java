package lt.allerex.gmj;

/**
 * A point of the domain and the value f took there.
 */
public class Point {

	public double[] x;
	public double value;

	public Point(double[] x){
		this.x = x;
	}
}
