// Stand-in for Fabric API's ParticleFactoryRegistry: keeps each factory.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2394;

public final class ParticleFactoryRegistry {
    public interface PendingParticleFactory {
        Object create(FabricSpriteProvider sprites);
    }

    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    /**
     * Fabric's registry exposes no such map; here the registered factories are read from it.
     */
    public final Map<class_2394, PendingParticleFactory> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public void register(class_2394 type, PendingParticleFactory factory) {
        factories.put(type, factory);
    }
}
