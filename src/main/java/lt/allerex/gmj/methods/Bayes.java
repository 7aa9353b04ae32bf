package lt.allerex.gmj.methods;

import java.util.Random;
import java.util.Vector;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Method;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.ui.ResultSet;

/**
 * Bayesian search: initialPoints points drawn uniformly, then, up to iterations evaluations in
 * all, the candidate of a uniform batch with the highest expected improvement. The model of f at a
 * candidate has the inverse distance weighted mean of the values seen and an uncertainty growing
 * with the distance to the nearest point seen.
 */
public class Bayes implements Method {

	int iterations;
	int initialPoints;
	int candidates = 100;
	Random random = new Random();

	public void setParameters(int iterations,int initialPoints){
		this.iterations = iterations;
		this.initialPoints = initialPoints;
	}

	public void run(ResultSet results,Task task){
		Domain domain = task.domain();
		Vector seen = new Vector();
		double min = 0., max = 0.;
		for(int i=0;i<iterations;i++){
			Point pt = domain.randomPoint(random);
			if(i >= initialPoints){
				double bestImprovement = -1.;
				for(int c=0;c<candidates;c++){
					Point candidate = domain.randomPoint(random);
					double improvement = Improvement(candidate,seen,min,max-min);
					if(improvement > bestImprovement){bestImprovement = improvement; pt = candidate;}
				}
			}
			pt.value = task.f(pt);
			results.addToLog(pt);
			if(i == 0 || pt.value < min){min = pt.value;}
			if(i == 0 || pt.value > max){max = pt.value;}
			seen.addElement(pt);
		}
	}

	/**
	 * Expected improvement on best at candidate under the model fitted to the points seen.
	 */
	double Improvement(Point candidate,Vector seen,double best,double spread){
		double sumW = 0., sumWY = 0., nearest = Double.MAX_VALUE;
		for(int k=0;k<seen.size();k++){
			Point pt = (Point)seen.elementAt(k);
			double d2 = 0.;
			for(int j=0;j<pt.x.length;j++){d2 += (pt.x[j]-candidate.x[j])*(pt.x[j]-candidate.x[j]);}
			nearest = Math.min(nearest,d2);
			double w = 1./(d2+1e-12);
			sumW += w;
			sumWY += w*pt.value;
		}
		double mean = sumWY/sumW;
		double sigma = spread*Math.sqrt(nearest/candidate.x.length);
		if(sigma <= 0.){return Math.max(best-mean,0.);}
		double z = (best-mean)/sigma;
		// normal distribution function by its logistic approximation, and density
		double Phi = 1./(1.+Math.exp(-1.702*z));
		double phi = Math.exp(-z*z/2.)/Math.sqrt(2.*Math.PI);
		return (best-mean)*Phi+sigma*phi;
	}
}
