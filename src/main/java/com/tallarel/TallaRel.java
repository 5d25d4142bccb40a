package com.tallarel;

import com.tallarel.config.ModConfig;

import net.fabricmc.api.ModInitializer;

/**
 * Common entry point does nothing; all setup happens in the client initializer.
 */
public class TallaRel implements ModInitializer {
	/**
	 * Settings of the older menu (com.tallarel.config.ConfigScreen), loaded with this class. The
	 * client initializer does not use them.
	 */
	public static final ModConfig CONFIG = ModConfig.load();

	@Override
	public void onInitialize() {
	}
}
