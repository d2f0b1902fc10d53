/*
 * Registers the mod's star particle type under the id vxv_china_hat:star during initialization. It
 * then loads the saved settings so ChinaHatConfig.INSTANCE holds the file's values before other
 * code reads it.
 */
package com.beltedex.chinahat;

import com.beltedex.chinahat.config.ChinaHatConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ChinaHatMod implements ModInitializer {
    public static final String MOD_ID = "vxv_china_hat";
    /**
     * One shared instance, used both for this registration and for the client factory binding in
     * ChinaHatClient.
     */
    public static final class_2400 STAR_PARTICLE = FabricParticleTypes.simple();

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655(MOD_ID, "star"), STAR_PARTICLE);
        ChinaHatConfig.load();
    }
}
