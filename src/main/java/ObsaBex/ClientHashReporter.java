package ObsaBex;

import java.io.IOException;

import javax.inject.Inject;

import net.runelite.api.Client;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks the licence server whether this client may run; {@link VersionCheckCallback} takes the answer.
 */
public class ClientHashReporter {
    /**
     * The system property that gives the licence server's address.
     */
    public static final String ADDRESS_PROPERTY = "bankstander.licence.url";

    static final Logger logger = LoggerFactory.getLogger(ClientHashReporter.class);
    static boolean initialized;

    final BankStanderPlugin plugin;
    final Client client;
    private final OkHttpClient httpClient = new OkHttpClient();

    @Inject
    ClientHashReporter(BankStanderPlugin plugin, Client client) {
        this.plugin = plugin;
        this.client = client;
    }

    public void reset() {
        VersionCheckCallback callback = new VersionCheckCallback(this);
        String address = System.getProperty(ADDRESS_PROPERTY);
        if (address == null) {
            callback.onFailure(null, new IOException("no licence server address in " + ADDRESS_PROPERTY));
            return;
        }
        httpClient.newCall(new Request.Builder().url(address).build()).enqueue(callback);
    }
}
