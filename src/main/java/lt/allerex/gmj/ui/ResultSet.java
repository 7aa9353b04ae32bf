package lt.allerex.gmj.ui;

import java.util.Vector;

import lt.allerex.gmj.Method;
import lt.allerex.gmj.Point;
import lt.allerex.gmj.Task;

/**
 * The method and task of one count, and the log of the points the method evaluated.
 */
public class ResultSet {

	Method method;
	Task task;
	Vector log;

	public ResultSet(Method method,Task task){
		this.method = method;
		this.task = task;
	}

	public void newLog(){
		log = new Vector();
	}

	/**
	 * Adds an evaluated point; its value holds f at the point.
	 */
	public void addToLog(Point pt){
		log.addElement(pt);
	}
}
