// Stand-in for the app's backend: command-line start, `java -cp <class path> backend.Main [port]`.
package backend;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		Backend backend = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		backend.log = true;
		System.out.println("Backend stand-in listening: " + backend.root() + " (REST " + backend.url() + ", websocket " + backend.webSocketUrl() + ")");
		Thread.currentThread().join();
	}
}
