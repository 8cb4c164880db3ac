/*
 * Multiplies the volume the sound engine has worked out for each sound by FishingEffects' current
 * scale, except for sounds whose path FishingEffects counts as fishing sounds, which keep their
 * volume.
 */
package jp.galvonia.littleflashyfishing.client.mixin;

import jp.galvonia.littleflashyfishing.client.effect.FishingEffects;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoundEngine.class)
public abstract class SoundEngineMixin {

    /**
     * Scales the volume the engine works out for every sound but the fishing ones.
     */
    @Inject(method = "calculateVolume", at = @At("RETURN"), cancellable = true)
    private void littleFlashyFishing$duck(SoundInstance sound, CallbackInfoReturnable<Float> volume) {
        // Only the path is passed, so the namespace plays no part in the match.
        if (!FishingEffects.isFishingSound(sound.identifier().getPath())) {
            volume.setReturnValue(volume.getReturnValueF() * FishingEffects.soundScale());
        }
    }
}
