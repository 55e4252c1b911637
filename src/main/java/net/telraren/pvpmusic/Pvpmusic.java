/*
 * Common entry point that logs a greeting and fills ModSounds' battle list; its first use of
 * ModSounds also runs that class's sound registration.
 */
package net.telraren.pvpmusic;

import net.fabricmc.api.ModInitializer;

public class Pvpmusic implements ModInitializer {
    public static final String MOD_ID = "pvpmusic";
    public static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
        net.telraren.pvpmusic.ModSounds.registerSounds();
    }
}
