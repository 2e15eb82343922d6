// Stand-in for the plug-in's licence server (not to be had here): a tiny HTTP server on 127.0.0.1 that
// refuses every request with 403 Forbidden. It never grants.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class LicenceServer implements AutoCloseable
{
	private final HttpServer server;

	public LicenceServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange ->
		{
			exchange.sendResponseHeaders(403, -1);
			exchange.close();
		});
		server.start();
	}

	public String getAddress()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@Override
	public void close()
	{
		server.stop(0);
	}
}
