/*
 * Hooks method_7290 on the player class so that dropping the item held at slot index 0, when it is
 * the configured item, sends a queue command for the favourite kit.
 */
package lannorix.main.mixin;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import lannorix.main.PVPCFConfig;
import lannorix.main.PVPCitsFav;

@Mixin(class_746.class)
public class DropItemMixin {

    @Unique
    private PVPCFConfig config =
            AutoConfig.getConfigHolder(PVPCFConfig.class).getConfig();

    /**
     * Injected at HEAD without cancelling, so the drop itself still goes ahead after the command
     * is sent.
     */
    @Inject(
            at = @At("HEAD"),
            method = "method_7290")
    private void onDropItem(boolean entireStack, CallbackInfoReturnable<Boolean> info) {

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        if (config.debugmode) {
            PVPCitsFav.LOGGER.info(player.method_31548().method_67532() + "-slot");
        }

        // Dropping the iron sword from the first slot queues the favourite kit
        if (player.method_31548().method_67532() == 0) {

            // Any other item in that slot sends nothing; the enum name is lowercased for the
            // command, so Pot becomes queue pot.
            if (!player.method_31548().method_7391().method_31574(class_1802.field_8371)) return;

            String favkit = config.favkit.toString().toLowerCase();

            player.field_3944.method_45730("queue " + favkit);
        }
    }
}
