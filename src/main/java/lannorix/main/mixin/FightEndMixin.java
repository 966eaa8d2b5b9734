/*
 * Checks each message passed to method_1812, the same call the mod uses to print its summary, and
 * calls endmatch when the text contains the match complete banner.
 */
package lannorix.main.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lannorix.main.PVPCitsFav;

@Mixin(class_338.class)
public class FightEndMixin {

    @Inject(method = "method_1812"
            ,
            at = @At("HEAD")
    )
    private void addMessage(class_2561 message, CallbackInfo ci) {
        String text = message.getString();

        if (!text.contains("\u2694 Match Complete \u2694")) {
            return;
        }

        PVPCitsFav.endmatch();
    }
}
