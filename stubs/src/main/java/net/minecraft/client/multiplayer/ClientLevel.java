// Stand-in for Minecraft's ClientLevel: holds the entities, numbering them as a server does, and plays
// local sounds.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class ClientLevel {
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private int lastId;

    public void addEntity(Entity entity) {
        // Ids count up from 1 here, while Minecraft's client keeps the id the server sent.
        entity.setId(++lastId);
        entities.put(entity.getId(), entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.getId());
        entity.discard();
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.values().stream()
                .filter(type::isInstance)
                .map(type::cast)
                .filter(entity -> box.contains(entity.getX(), entity.getY(), entity.getZ()) && filter.test(entity))
                .toList();
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
            float pitch, boolean distanceDelay) {
        // Position, source and distanceDelay are ignored here, unlike Minecraft.
        Minecraft.getInstance().getSoundManager().play(new SoundInstance(sound.location(), volume, pitch));
    }
}
