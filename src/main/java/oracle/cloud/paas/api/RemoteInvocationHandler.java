package oracle.cloud.paas.api;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import oracle.cloudlogic.javaservice.common.api.exception.AuthenticationException;
import oracle.cloudlogic.javaservice.common.api.exception.NotAServiceUrlException;

/**
 * Sends each call of a service interface to the service's admin URL over HTTP (POST to
 * {@link #PATH}, the user and password as Basic authentication) and returns its result.
 * Arguments and results travel by Java serialization; an InputStream travels as its bytes (it is
 * read to its end and closed); an
 * OutputStream argument stands on the server for a stream whose output comes back with each
 * answer and is written to the caller's stream; an interface-typed result comes back as a
 * reference to the server's object, called through another proxy; an exception thrown by the
 * server is thrown here.
 * <p>
 * A request is the array {target, method name, parameter type names, arguments, session
 * properties, stream ids}; an answer is {output by stream id, failed, result or exception}.
 */
public class RemoteInvocationHandler implements InvocationHandler {

	public static final String PATH = "/javacloud/invoke";

	/** The client's streams that server-side streams write to, by id. */
	private static final Map<String, OutputStream> STREAMS = new ConcurrentHashMap<String, OutputStream>();

	/**
	 * A server-side object: its id and the names of its interfaces.
	 */
	public static class Ref implements Serializable {
		/**
		 * Refs come back from the server by serialization, so this value must match the server's
		 * copy of the class.
		 */
		private static final long serialVersionUID = 1L;
		public final String id;
		public final String[] interfaces;

		public Ref(String id, String[] interfaces) {
			this.id = id;
			this.interfaces = interfaces;
		}
	}

	private final URL url;
	private final String authorization;
	private final Map<String, Object> session;
	private final String target;

	private RemoteInvocationHandler(URL url, String authorization, Map<String, Object> session, String target) {
		this.url = url;
		this.authorization = authorization;
		this.session = session;
		this.target = target;
	}

	/**
	 * A proxy of the type for the target at the admin URL: a root target is the name of the
	 * service interface; the session properties go with every call.
	 */
	public static <T> T create(Class<T> type, URL adminUrl, String user, String password, Map<String, Object> session)
			throws IOException {
		// Trailing slashes are stripped first, so an admin URL ending in "/" or "//" and one
		// ending in neither give the same request URL.
		URL url = new URL(adminUrl.toString().replaceAll("/+$", "") + PATH);
		// A null user or password counts as empty. The pair "user:password" is UTF-8 encoded and
		// then Base64 encoded, as Basic authentication requires.
		String authorization = "Basic " + Base64.getEncoder().encodeToString(
				((user == null ? "" : user) + ":" + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8));
		// The root target is the interface name; proxies made from a Ref use the id of the server
		// object instead.
		return type.cast(proxy(new RemoteInvocationHandler(url, authorization, session, type.getName()),
				new String[] { type.getName() }));
	}

	private static Object proxy(RemoteInvocationHandler h, String[] interfaces) throws IOException {
		Class<?>[] types = new Class<?>[interfaces.length];
		try {
			for (int i = 0; i < interfaces.length; i++) {
				// Loaded without initialization through this class's loader, the one the proxy is
				// defined in. An unknown name fails as an IOException.
				types[i] = Class.forName(interfaces[i], false, RemoteInvocationHandler.class.getClassLoader());
			}
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
		return Proxy.newProxyInstance(RemoteInvocationHandler.class.getClassLoader(), types, h);
	}

	/**
	 * Checks that the service answers at the URL and takes the user and password.
	 */
	public static void ping(Object proxy) throws Exception {
		((RemoteInvocationHandler) Proxy.getInvocationHandler(proxy)).call("", new String[0], new Object[0]);
	}

	/**
	 * Turns one interface call into a request. Stream arguments are replaced as the class comment
	 * describes, and the result is mapped back to the method's type.
	 */
	@Override
	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
		// equals, hashCode and toString are answered locally and send no request.
		if (m.getDeclaringClass() == Object.class) {
			if (m.getName().equals("equals")) {
				// Two proxies are equal only when they are the same object, even when both address
				// the same target.
				return proxy == args[0];
			}
			if (m.getName().equals("hashCode")) {
				return System.identityHashCode(proxy);
			}
			return "remote " + target + " at " + url;
		}
		Class<?>[] types = m.getParameterTypes();
		String[] typeNames = new String[types.length];
		Object[] sent = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			typeNames[i] = types[i].getName();
			sent[i] = args[i];
			// The stream is read to its end and closed before the call, so its whole content is
			// held in memory and the caller cannot use it afterwards.
			if (args[i] instanceof InputStream) {
				try (InputStream in = (InputStream) args[i]) {
					sent[i] = in.readAllBytes();
				}
			} else if (args[i] instanceof OutputStream) {
				// The caller's stream is registered under a fresh id; output the server returns
				// for that id is written to it in call().
				String id = UUID.randomUUID().toString();
				STREAMS.put(id, (OutputStream) args[i]);
				sent[i] = id;
			}
		}
		Object result = call(m.getName(), typeNames, sent);
		// The new proxy shares URL, credentials and session, and addresses the server object by
		// its id.
		if (result instanceof Ref) {
			return proxy(new RemoteInvocationHandler(url, authorization, session, ((Ref) result).id),
					((Ref) result).interfaces);
		}
		// Bytes become a stream only when the method returns an InputStream, such as
		// queryServiceInstanceLogs; a byte[] result of any other method is returned as is.
		if (result instanceof byte[] && InputStream.class.isAssignableFrom(m.getReturnType())) {
			return new ByteArrayInputStream((byte[]) result);
		}
		return result;
	}

	/**
	 * Sends one request and returns answer[2]. Throws AuthenticationException on 401,
	 * NotAServiceUrlException on any other non-200 status, and the server's exception when
	 * answer[1] is true.
	 */
	@SuppressWarnings("unchecked")
	private Object call(String method, String[] typeNames, Object[] args) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(body);
		// The ids of all registered client streams go with every request, not only those of this
		// call.
		oos.writeObject(new Object[] { target, method, typeNames, args, session, new ArrayList<String>(STREAMS.keySet()) });
		// Closed before the bytes are taken, so that the serialized array is complete.
		oos.close();

		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Authorization", authorization);
		c.setRequestProperty("Content-Type", "application/x-java-serialized-object");
		c.getOutputStream().write(body.toByteArray());
		int status = c.getResponseCode();
		if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
			throw new AuthenticationException(null);
		}
		if (status != HttpURLConnection.HTTP_OK) {
			throw new NotAServiceUrlException(null);
		}
		Object[] answer;
		try (ObjectInputStream in = new ObjectInputStream(c.getInputStream())) {
			answer = (Object[]) in.readObject();
		}
		// Output for an id not registered here is dropped. Each chunk is flushed before the result
		// is returned.
		for (Map.Entry<String, byte[]> e : ((Map<String, byte[]>) answer[0]).entrySet()) {
			OutputStream out = STREAMS.get(e.getKey());
			if (out != null) {
				out.write(e.getValue());
				out.flush();
			}
		}
		// A checked exception the interface method does not declare reaches the caller wrapped by
		// Proxy in UndeclaredThrowableException.
		if ((Boolean) answer[1]) {
			throw (Exception) answer[2];
		}
		return answer[2];
	}
}
