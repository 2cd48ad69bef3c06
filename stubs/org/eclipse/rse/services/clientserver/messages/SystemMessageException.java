// Stand-in for RSE's service exception (Eclipse IDE host).
package org.eclipse.rse.services.clientserver.messages;

public class SystemMessageException extends Exception {

	private static final long serialVersionUID = 1L;

	public SystemMessageException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
