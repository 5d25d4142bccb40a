package com.tallarel;

import net.fabricmc.api.ModInitializer;

/**
 * Common entry point does nothing; all setup happens in the client initializer.
 */
public class TallaRel implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}
