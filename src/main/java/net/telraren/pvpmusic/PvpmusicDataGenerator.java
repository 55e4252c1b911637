/*
 * Fabric data generation entrypoint whose callback is empty, so it registers nothing with the
 * generator it receives.
 */
package net.telraren.pvpmusic;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class PvpmusicDataGenerator implements DataGeneratorEntrypoint {

	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
	}
}
