package app.shaman.loot;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamansPlugin;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Stopping plugin", priority = 8, register = true)
public class StopPluginTask extends Task
{
	private static int[] constants;
	private static final Logger log;

	static {
		initConstants();
		log = LoggerFactory.getLogger(StopPluginTask.class);
	}

	private final SquireShamansPlugin plugin;
	private final SquireShamanHelper helper;

	@Inject
	public StopPluginTask(SquireShamansPlugin plugin, SquireShamanHelper helper) {
		this.plugin = plugin;
		this.helper = helper;
	}

	@Override
	public boolean run() {
		if (isFalse(this.plugin.getInRoom() ? 1 : 0)) {
			return StopPluginTask.constants[0] != 0;
		}
		if (this.helper.isPlayerInRoom()) {
			return StopPluginTask.constants[0] != 0;
		}
		this.plugin.forceStop();
		return StopPluginTask.constants[1] != 0;
	}

	private static boolean isFalse(final int n) {
		return n == 0;
	}

	private static void initConstants() {
		(constants = new int[2])[0] = "   ".length() & ~"   ".length();
		StopPluginTask.constants[1] = " ".length();
	}
}
