package oracle.cloudlogic.javaservice.common.clibase.provider;

import oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor;

/**
 * Creates a new executor of a command for each run, with its no-argument constructor or with a
 * constructor taking one given argument.
 */
public class CliExecutorProvider<T extends CliExecutor> {

	private Class<T> executorClass;
	private Class<?> ctorArgType = null;
	private Object ctorArg = null;

	public CliExecutorProvider(Class<T> executorClass) {
		this.executorClass = executorClass;
	}

	public CliExecutorProvider(Class<T> executorClass, Class<?> ctorArgType, Object ctorArg) {
		this.executorClass = executorClass;
		this.ctorArgType = ctorArgType;
		this.ctorArg = ctorArg;
	}

	public T createExecutor() throws Exception {
		if (ctorArgType == null) {
			// getConstructor finds only a public constructor. Each call gives a new executor.
			return executorClass.getConstructor().newInstance();
		}
		// ctorArgType must equal the declared parameter type exactly; a subtype does not match.
		return executorClass.getConstructor(ctorArgType).newInstance(ctorArg);
	}
}
