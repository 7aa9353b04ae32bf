package lt.allerex.gmj;

import lt.allerex.gmj.ui.ResultSet;

/**
 * An optimization method, loaded by class name from lt.allerex.gmj.methods.
 */
public interface Method {

	/**
	 * initialPoints is -1 when the method has no initial points field.
	 */
	void setParameters(int iterations,int initialPoints);

	void run(ResultSet results,Task task);
}
