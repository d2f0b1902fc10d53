/*
 * Lets Mod Menu open ChinaHatConfigScreen, passing the current screen as the parent to return to
 * on close.
 */
package com.beltedex.chinahat.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ChinaHatConfigScreen::new;
    }
}
