// STAND-IN for the hosted Java application service: the HTTP server that checks the user and password and answers the client's remote calls.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import oracle.cloud.paas.api.RemoteInvocationHandler;

/**
 * STAND-IN for the hosted Java application service, which is a remote server that cannot be had
 * here. It listens on loopback, checks the user and password it was started with, and answers the
 * calls that the client's RemoteInvocationHandler sends, doing the service's work for real on a
 * folder: one sub-folder per identity domain, one per service instance inside it.
 * <p>
 * Usage: java -cp javacloud.jar:javacloud-standin.jar standin.StandInServer port folder user password
 */
public class StandInServer {

	/**
	 * Makes the root object named by a service interface, for the session properties of a call.
	 */
	public interface Root {
		Object create(Map<String, Object> session) throws Exception;
	}

	private final HttpServer http;
	private final String authorization;
	private final Map<String, Root> roots = new HashMap<String, Root>();
	private final Map<String, Object> objects = new ConcurrentHashMap<String, Object>();
	private final Map<String, ByteArrayOutputStream> streams = new ConcurrentHashMap<String, ByteArrayOutputStream>();
	final Service service;

	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("Usage: standin.StandInServer <port> <folder> <user> <password>");
			System.exit(2);
		}
		StandInServer s = start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3]);
		System.out.println("Stand-in service listening at http://localhost:" + s.getPort() + " on " + new File(args[1]).getAbsolutePath());
	}

	/**
	 * Starts the server on the loopback port (0 for a free one).
	 */
	public static StandInServer start(int port, File folder, String user, String password) throws Exception {
		return new StandInServer(port, folder, user, password);
	}

	private StandInServer(int port, File folder, String user, String password) throws Exception {
		this.service = new Service(folder);
		this.authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
		service.registerRoots(roots);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext(RemoteInvocationHandler.PATH, this::handle);
		http.start();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange ex) throws java.io.IOException {
		try {
			if (!authorization.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
				ex.sendResponseHeaders(HttpURLConnection.HTTP_UNAUTHORIZED, -1);
				return;
			}
			Object[] request;
			try (ObjectInputStream in = new ObjectInputStream(ex.getRequestBody())) {
				request = (Object[]) in.readObject();
			}
			Object[] answer = answer(request);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(body)) {
				out.writeObject(answer);
			}
			ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.size());
			ex.getResponseBody().write(body.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1);
		} finally {
			ex.close();
		}
	}

	/**
	 * Calls the method on the target and gives {output by stream id, failed, result}.
	 */
	@SuppressWarnings("unchecked")
	private Object[] answer(Object[] request) throws Exception {
		String target = (String) request[0];
		String name = (String) request[1];
		String[] types = (String[]) request[2];
		Object[] args = (Object[]) request[3];
		Map<String, Object> session = (Map<String, Object>) request[4];
		List<String> ids = (List<String>) request[5];
		boolean failed = false;
		Object result = null;
		synchronized (service) {
			try {
				Object obj = objects.get(target);
				if (obj == null) {
					if (!roots.containsKey(target)) {
						throw new IllegalArgumentException("No service " + target);
					}
					obj = roots.get(target).create(session);
				}
				if (!name.equals("")) {
					Class<?>[] params = new Class<?>[types.length];
					for (int i = 0; i < types.length; i++) {
						params[i] = type(types[i]);
						if (InputStream.class.isAssignableFrom(params[i]) && args[i] instanceof byte[]) {
							args[i] = new ByteArrayInputStream((byte[]) args[i]);
						} else if (OutputStream.class.isAssignableFrom(params[i]) && args[i] instanceof String) {
							args[i] = new PrintStream(stream((String) args[i]), true);
						}
					}
					Method m = obj.getClass().getMethod(name, params);
					m.setAccessible(true);
					result = m.invoke(obj, args);
					if (result instanceof InputStream) {
						try (InputStream in = (InputStream) result) {
							result = in.readAllBytes();
						}
					} else if (result != null && m.getReturnType().isInterface() && m.getReturnType().getName().startsWith("oracle.")) {
						String id = UUID.randomUUID().toString();
						objects.put(id, result);
						List<String> names = new ArrayList<String>();
						for (Class<?> c = result.getClass(); c != null; c = c.getSuperclass()) {
							for (Class<?> i : c.getInterfaces()) {
								if (i.getName().startsWith("oracle.") && !names.contains(i.getName())) {
									names.add(i.getName());
								}
							}
						}
						result = new RemoteInvocationHandler.Ref(id, names.toArray(new String[0]));
					}
				}
			} catch (InvocationTargetException e) {
				failed = true;
				result = e.getCause();
			} catch (Exception e) {
				failed = true;
				result = e;
			}
		}
		Map<String, byte[]> output = new HashMap<String, byte[]>();
		for (String id : ids) {
			ByteArrayOutputStream b = streams.get(id);
			if (b != null) {
				synchronized (b) {
					if (b.size() > 0) {
						output.put(id, b.toByteArray());
						b.reset();
					}
				}
			}
		}
		return new Object[] { output, failed, result };
	}

	private ByteArrayOutputStream stream(String id) {
		ByteArrayOutputStream b = streams.get(id);
		if (b == null) {
			b = new ByteArrayOutputStream();
			streams.put(id, b);
		}
		return b;
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
		case "boolean": return boolean.class;
		case "int": return int.class;
		default: return Class.forName(name, false, StandInServer.class.getClassLoader());
		}
	}
}
