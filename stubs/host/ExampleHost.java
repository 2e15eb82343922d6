// Stand-in for the host program, the game client (not rebuilt here): it does the host's part and no more.
// It loads the plug-in as the client does, starts it, changes two settings, posts game ticks, presses the
// toggle hotkey, waits for the licence server's answer and prints what the client received.
package host;

import ObsaBex.BankStanderPlugin;
import ObsaBex.ClientHashReporter;
import ObsaBex.ItemType;
import ObsaBex.ObsaBexConfig;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import net.runelite.client.ui.overlay.OverlayManager;

public final class ExampleHost
{
	public static final String GROUP = ObsaBexConfig.class.getAnnotation(ConfigGroup.class).value();

	public final EventBus eventBus = new EventBus();
	public final Client client = new Client(eventBus);
	public final ConfigManager configManager = new ConfigManager(eventBus);
	public final KeyManager keyManager = new KeyManager();
	public final OverlayManager overlayManager = new OverlayManager();
	public final BankStanderPlugin plugin = new BankStanderPlugin();

	/**
	 * Builds the injector as the client does: the plug-in bound to itself in a child injector that installs it
	 * as a module, its members injected and its subscriptions registered on the event bus.
	 */
	public ExampleHost()
	{
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(KeyManager.class).toInstance(keyManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		injector.createChildInjector(binder ->
		{
			binder.bind(BankStanderPlugin.class).toInstance(plugin);
			binder.install(plugin);
		});
		eventBus.register(plugin);
		// the scheduler reads the bounds of the game view each tick
		client.setWidget(160, 2, new Widget().setBounds(new Rectangle(0, 0, 512, 334)));
	}

	public void pressHotkey()
	{
		keyManager.processKeyPressed(new KeyEvent(client.getCanvas(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
			plugin.getConfig().toggleHotkey().getKeyCode(), KeyEvent.CHAR_UNDEFINED));
	}

	public static void main(String[] args) throws Exception
	{
		try (LicenceServer licenceServer = new LicenceServer())
		{
			System.setProperty(ClientHashReporter.ADDRESS_PROPERTY, licenceServer.getAddress());
			ExampleHost host = new ExampleHost();
			Client client = host.client;
			client.setGameState(GameState.LOGGED_IN);
			client.setLocalPlayer(new Player("player", new WorldPoint(3200, 3200, 0)));
			client.getObjectNames().put(10355, "Bank booth");
			client.getGameObjects().add(new GameObject(10355, new WorldPoint(3201, 3200, 0), new Point(50, 50)));
			client.setWidget(WidgetInfo.INVENTORY.getGroupId(), WidgetInfo.INVENTORY.getChildId(), Widget.container(new WidgetItem(1755, 1, 0)));

			host.plugin.startUp();
			host.configManager.setConfiguration(GROUP, "mode", ItemType.HERB_CLEANING);
			host.configManager.setConfiguration(GROUP, "targetDelay", 70);
			System.out.println("started in mode " + host.plugin.getConfig().mode() + ", mean delay "
				+ host.plugin.getActionQueue().getMeanDelay() + " ms, overlays: " + host.overlayManager.getOverlays().size());
			for (int i = 0; i < 3; i++)
			{
				host.eventBus.post(new GameTick());
			}
			host.pressHotkey();
			for (int i = 0; i < 100 && client.getChatMessages().isEmpty(); i++)
			{
				Thread.sleep(100);
			}

			System.out.println("chat messages: " + client.getChatMessages());
			System.out.println("menu actions: " + client.getMenuActions());
			System.out.println("scripts: " + client.getScripts());
			host.plugin.shutDown();
			System.out.println("stopped: running " + host.plugin.isRunning() + ", overlays: " + host.overlayManager.getOverlays().size());
		}
		System.exit(0);
	}
}
