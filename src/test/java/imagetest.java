/*
 * Checks each image source that a command-line switch picks: the jar, an HTTP server at a given
 * URL, and a local folder that lacks the images. Each test starts a movmap and then polls the
 * message panel's msg field until the expected message shows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class imagetest extends harness {
	@Test
	public void jarImagesLoadBeforeTheRoutes() throws Exception {
		start("-j");
		// The route defaults must still be unloaded while "Images Loaded." shows, so the images
		// come in before the routes.
		waitFor(() -> "Images Loaded.".equals(get(mm.mp, "msg")) && !mm.ld.DefaultsLoaded());
		waitLoaded(39);
	}

	@Test
	public void serverImagesLoadFromTheGivenUrl() throws Exception {
		List<String> served = Collections.synchronizedList(new ArrayList<String>());
		// Port 0 lets the system pick a free port, which is read back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", x -> {
			String name = x.getRequestURI().getPath();
			// Each request path is served from src/main/resources, and the served list records the
			// order of requests.
			byte[] b = Files.readAllBytes(Paths.get("src/main/resources", name));
			served.add(name);
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		try {
			start("-s", "http://localhost:" + server.getAddress().getPort() + "/");
			waitFor(() -> "Images Loaded.".equals(get(mm.mp, "msg")));
			assertEquals(Arrays.asList("/clouds1.png", "/clouds2.png", "/clouds3.png",
					"/clouds4.png"), served);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void localImagesMissingFromTheFolderAreReported() throws Exception {
		start("-f");
		// Asserted straight after start returns, with no wait.
		assertTrue(out.toString().contains("Couldn't load clouds1.png from local directory."));
		waitFor(() -> "Error: couldn't load images.".equals(get(mm.mp, "msg")));
	}
}
