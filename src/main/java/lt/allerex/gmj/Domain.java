package lt.allerex.gmj;

import java.util.Random;

/**
 * The search region: each coordinate runs from min to max.
 */
public class Domain {

	double[] min;
	double[] max;

	/**
	 * Makes n coordinates, each from 0 to 1.
	 */
	public void CreateArray(int n){
		min = new double[n];
		max = new double[n];
		for(int i=0;i<n;i++){max[i] = 1.;}
	}

	public int dimension(){
		return min.length;
	}

	public Point randomPoint(Random random){
		double[] x = new double[dimension()];
		for(int i=0;i<x.length;i++){x[i] = min[i]+random.nextDouble()*(max[i]-min[i]);}
		return new Point(x);
	}

	public Point centre(){
		double[] x = new double[dimension()];
		for(int i=0;i<x.length;i++){x[i] = (min[i]+max[i])/2.;}
		return new Point(x);
	}

	/**
	 * Moves value into the range of coordinate i.
	 */
	public double bound(int i,double value){
		return Math.max(min[i],Math.min(max[i],value));
	}
}
