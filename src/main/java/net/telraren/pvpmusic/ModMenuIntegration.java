/*
 * Gives the mod menu a factory that builds PvpmusicConfig's settings screen on demand, with the
 * given parent screen.
 */
package net.telraren.pvpmusic;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> net.telraren.pvpmusic.PvpmusicConfig.getInstance().createConfigScreen(parent);
    }
}
