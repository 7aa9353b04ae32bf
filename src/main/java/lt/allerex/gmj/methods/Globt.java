package lt.allerex.gmj.methods;

import java.util.Random;

import lt.allerex.gmj.Domain;
import lt.allerex.gmj.Method;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.ui.ResultSet;

/**
 * Global search with local refinement, 3*iterations+1 evaluations: the domain's centre first,
 * then each iteration one point drawn uniformly and two trial points a step either way from the
 * best point in a random direction. The step is halved when neither trial improves.
 */
public class Globt implements Method {

	int iterations;
	Random random = new Random();

	public void setParameters(int iterations,int initialPoints){
		this.iterations = iterations;
	}

	public void run(ResultSet results,Task task){
		Domain domain = task.domain();
		int n = domain.dimension();
		double step = 0.25;
		Point best = evaluate(domain.centre(),results,task);
		for(int i=0;i<iterations;i++){
			Point pt = evaluate(domain.randomPoint(random),results,task);
			// A better uniform point starts the refinement afresh around it.
			if(pt.value < best.value){best = pt; step = 0.25;}
			double[] direction = new double[n];
			double norm = 0.;
			for(int j=0;j<n;j++){direction[j] = random.nextGaussian(); norm += direction[j]*direction[j];}
			norm = Math.sqrt(norm);
			boolean improved = false;
			Point centre = best;
			for(int sign=1;sign>=-1;sign-=2){
				double[] x = new double[n];
				for(int j=0;j<n;j++){x[j] = domain.bound(j,centre.x[j]+sign*step*direction[j]/norm);}
				pt = evaluate(new Point(x),results,task);
				if(pt.value < best.value){best = pt; improved = true;}
			}
			if(!improved){step/=2.;}
		}
	}

	Point evaluate(Point pt,ResultSet results,Task task){
		pt.value = task.f(pt);
		results.addToLog(pt);
		return pt;
	}
}
