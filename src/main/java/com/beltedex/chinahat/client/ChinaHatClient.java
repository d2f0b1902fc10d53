/*
 * Spawns slowly rising star particles around the local player on client ticks, driven by the live
 * settings in ChinaHatConfig.INSTANCE. Setup binds a client factory to the shared star type, calls
 * ChinaHatRenderer.initialize and hooks the end-of-tick callback. Each tick rereads density and
 * radius, so changes made on the config screen apply without a restart.
 */
package com.beltedex.chinahat.client;

import com.beltedex.chinahat.ChinaHatMod;
import com.beltedex.chinahat.config.ChinaHatConfig;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_310;
import net.minecraft.class_675;
import net.minecraft.class_746;

public final class ChinaHatClient implements ClientModInitializer {
    /**
     * Advances on every end tick, including ticks that spawn nothing, and gates spawning by a
     * modulo with the density interval.
     */
    private int tickCounter;

    @Override
    public void onInitializeClient() {
        ParticleFactoryRegistry.getInstance().register(
                ChinaHatMod.STAR_PARTICLE,
                class_675.class_676::new
        );

        ChinaHatRenderer.initialize();

        ClientTickEvents.END_CLIENT_TICK.register(this::onEndTick);
    }

    private void onEndTick(class_310 client) {
        tickCounter++;

        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null || !ChinaHatConfig.INSTANCE.starsEnabled) {
            return;
        }

        ChinaHatConfig.StarDensity density = ChinaHatConfig.INSTANCE.starDensity;
        // With LOW (interval 7), stars spawn only on ticks 7, 14, 21 and so on.
        if (tickCounter % density.intervalTicks != 0) {
            return;
        }

        ThreadLocalRandom random = ThreadLocalRandom.current();
        double maxRadius = ChinaHatConfig.INSTANCE.starRadius.blocks;

        for (int i = 0; i < density.amount; i++) {
            double angle = random.nextDouble(0.0D, Math.PI * 2.0D);
            // The 0.35 lower bound keeps stars off the player's centre. Every StarRadius value
            // exceeds it, which nextDouble needs because it rejects an origin that is not below
            // its bound.
            double radius = random.nextDouble(0.35D, maxRadius);

            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            double y = player.method_23318() + random.nextDouble(0.15D, player.method_17682() + 0.70D);

            // Zero horizontal speed and a small positive vertical speed make each star drift
            // upward.
            client.field_1687.method_8406(
                    ChinaHatMod.STAR_PARTICLE,
                    x,
                    y,
                    z,
                    0.0D,
                    random.nextDouble(0.001D, 0.008D),
                    0.0D
            );
        }
    }
}
