// Stand-in for the game client's API (no registry serves it): only what the plug-in calls.
package net.runelite.api;

import java.awt.Canvas;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.eventbus.EventBus;

/**
 * The game client on a small game state that its host fills. It records the chat messages, menu actions
 * and scripts it is given, and turns a press on its canvas into the menu click under the mouse.
 */
@Getter
@Setter
public class Client
{
	/** The menu opcode that performs nothing. */
	public static final int CANCEL = 1006;

	private final Map<Integer, Widget> widgets = new HashMap<>();
	private final Map<Integer, String> itemNames = new HashMap<>();
	private final Map<Integer, String> objectNames = new HashMap<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<GameObject> gameObjects = new ArrayList<>();
	private final Map<Varbits, Integer> varbits = new EnumMap<>(Varbits.class);
	private final Map<Object, Object> clientVars = new HashMap<>();
	private final List<String> chatMessages = new CopyOnWriteArrayList<>();
	private final List<MenuEntry> menuActions = new CopyOnWriteArrayList<>();
	private final List<List<Object>> scripts = new CopyOnWriteArrayList<>();
	private final Canvas canvas = new Canvas();
	private Player localPlayer;
	private GameState gameState = GameState.LOGIN_SCREEN;
	private Point mouseCanvasPosition = new Point(0, 0);
	private boolean stretchedEnabled;
	private boolean showMouseCross;
	private int selectedItemWidget;
	private int selectedItemSlot;
	private int selectedItemID;

	public Client(EventBus eventBus)
	{
		canvas.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent e)
			{
				MenuOptionClicked clicked = new MenuOptionClicked(new MenuEntry("Walk here", "", 0, 23, e.getX(), e.getY(), false));
				eventBus.post(clicked);
				MenuEntry entry = clicked.getMenuEntry();
				if (entry.getOpcode() != CANCEL)
				{
					invokeMenuAction(entry.getParam0(), entry.getParam1(), entry.getOpcode(), entry.getIdentifier(), entry.getOption(), entry.getTarget(), e.getX(), e.getY());
				}
			}
		});
	}

	public Widget getWidget(int groupId, int childId)
	{
		return widgets.get(groupId << 16 | childId);
	}

	public Widget getWidget(WidgetInfo info)
	{
		return getWidget(info.getGroupId(), info.getChildId());
	}

	public void setWidget(int groupId, int childId, Widget widget)
	{
		widgets.put(groupId << 16 | childId, widget);
	}

	public ItemComposition getItemDefinition(int id)
	{
		return new ItemComposition(id, itemNames.getOrDefault(id, "null"));
	}

	public ObjectComposition getObjectDefinition(int id)
	{
		return new ObjectComposition(id, objectNames.get(id));
	}

	public int getVar(Varbits varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void setVar(VarClientInt var, int value)
	{
		clientVars.put(var, value);
	}

	public void setVar(VarClientStr var, String value)
	{
		clientVars.put(var, value);
	}

	public void addChatMessage(ChatMessageType type, String name, String message, String sender)
	{
		chatMessages.add(type + " name='" + name + "' message='" + message + "' sender='" + sender + "'");
	}

	public void invokeMenuAction(int param0, int param1, int opcode, int identifier, String option, String target, int x, int y)
	{
		menuActions.add(new MenuEntry(option, target, identifier, opcode, param0, param1, false));
	}

	public void runScript(Object... args)
	{
		scripts.add(Arrays.asList(args));
	}
}
