/*
 * Draws iterations points uniformly from the task's domain, evaluates f at each one and logs it;
 * no point depends on an earlier one.
 */
package lt.allerex.gmj.methods;

import java.util.Random;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;
import lt.allerex.gmj.ui.ResultSet;

/**
 * Monte Carlo search: iterations points drawn uniformly in the domain.
 */
public class Mig1 implements Method {

	int iterations;
	Random random = new Random();

	/**
	 * initialPoints is ignored, and zero or negative iterations evaluate nothing.
	 */
	public void setParameters(int iterations,int initialPoints){
		this.iterations = iterations;
	}

	public void run(ResultSet results,Task task){
		for(int i=0;i<iterations;i++){
			Point pt = task.domain().randomPoint(random);
			pt.value = task.f(pt);
			results.addToLog(pt);
		}
	}
}
