/*
 * Mixin accessor that exposes FishingHook's private biting field, so client code can read whether
 * the hook has a bite.
 */
package jp.galvonia.littleflashyfishing.client.mixin;

import net.minecraft.world.entity.projectile.FishingHook;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(FishingHook.class)
public interface FishingHookAccessor {

    @Accessor("biting")
    boolean littleFlashyFishing$isBiting();
}
