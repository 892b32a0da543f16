package com.jalbeto.jalbeto;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Starts the stand-in web service (stubs/api/server.py) when nothing answers on its ports. */
public final class StandIn {

	/** Where the stand-in's output, its SMS lines among it, goes when the tests start it. */
	public static final File LOG = new File(System.getProperty("standin.log", "target/stand-in.log"));

	private static Process process;

	/** Every URI the app asked for since the tests began, in order. */
	public static final List<URI> REQUESTED = Collections.synchronizedList(new ArrayList<URI>());

	private static volatile boolean offline;

	private StandIn() {
	}

	public static synchronized void ensureRunning() throws Exception {
		if (!(ProxySelector.getDefault() instanceof Network))
			ProxySelector.setDefault(new Network());
		if (answers(80) && answers(443))
			return;
		LOG.getParentFile().mkdirs();
		process = new ProcessBuilder("python3", "stubs/api/server.py").redirectErrorStream(true)
				.redirectOutput(LOG).start();
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			public void run() {
				process.destroy();
			}
		}));
		for (int i = 0; i < 100 && !(answers(80) && answers(443)); i++)
			Thread.sleep(100);
		if (!answers(80))
			throw new IllegalStateException("the stand-in did not start; see " + LOG);
	}

	/** Runs the step as when the network is down: every request fails to connect. */
	public static <T> T offline(Callable<T> step) throws Exception {
		offline = true;
		try {
			return step.call();
		} finally {
			offline = false;
		}
	}

	/** The app's last call to this operation of its web service. */
	public static URI lastSent(String operation) {
		synchronized (REQUESTED) {
			for (int i = REQUESTED.size() - 1; i >= 0; i--)
				if (REQUESTED.get(i).getPath().endsWith("/" + operation))
					return REQUESTED.get(i);
		}
		throw new AssertionError(operation + " was never sent");
	}

	/** Whether the app's last call to this operation of its web service went over https. */
	public static boolean secure(String operation) {
		return "https".equals(lastSent(operation).getScheme());
	}

	/** Sees each request the app sends: records it, and while offline sends it to a closed port. */
	private static final class Network extends ProxySelector {
		private final InetSocketAddress closed;

		Network() throws IOException {
			try (ServerSocket s = new ServerSocket(0)) {
				closed = new InetSocketAddress("127.0.0.1", s.getLocalPort());
			}
		}

		@Override
		public List<Proxy> select(URI uri) {
			REQUESTED.add(uri);
			return Collections.singletonList(offline ? new Proxy(Proxy.Type.HTTP, closed) : Proxy.NO_PROXY);
		}

		@Override
		public void connectFailed(URI uri, SocketAddress address, IOException e) {
		}
	}

	private static boolean answers(int port) {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", port), 500);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
