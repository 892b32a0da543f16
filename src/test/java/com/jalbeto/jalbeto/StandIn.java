package com.jalbeto.jalbeto;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Starts the stand-in web service (stubs/api/server.py) when nothing answers on its ports. */
public final class StandIn {

	/** Where the stand-in's output, its SMS lines among it, goes when the tests start it. */
	public static final File LOG = new File(System.getProperty("standin.log", "target/stand-in.log"));

	private static Process process;

	private StandIn() {
	}

	public static synchronized void ensureRunning() throws Exception {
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

	private static boolean answers(int port) {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", port), 500);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
